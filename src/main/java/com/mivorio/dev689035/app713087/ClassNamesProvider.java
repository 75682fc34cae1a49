package com.mivorio.dev689035.app713087;

import android.content.Context;

/**
 * Callers index the result from 0, reading the class names through the given context.
 */
public interface ClassNamesProvider
{
    /** Returns the 0-based array of class names */
    String[] getClassNamesArray(Context context);
}

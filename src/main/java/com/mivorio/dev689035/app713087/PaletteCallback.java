/*
 * Receives a Palette once loading has finished, as PaletteTarget delivers it.
 */
package com.mivorio.dev689035.app713087;

public interface PaletteCallback
{
	void onPaletteReady(android.support.v7.graphics.Palette palette);
}

/*
 * Adds no members, so an implementer supplies only getClassNamesArray.
 */
package com.mivorio.dev689035.app713087;

public interface ExtendedClassNamesProvider extends ClassNamesProvider
{
}

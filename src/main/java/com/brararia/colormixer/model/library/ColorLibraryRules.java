/*
 * Reports every color library as writable: isReadOnly returns false for any library given.
 */
package com.brararia.colormixer.model.library;

public abstract class ColorLibraryRules {
    public static boolean isReadOnly(ColorLibrary library) {
        return false;
    }
}

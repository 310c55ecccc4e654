/*
 * Shared constants: the composition mode codes stored in arguments and compositions, the mixing
 * method ids, the picker argument keys, and the name COLOR, which serves both as a preferences
 * file name and as a key inside it.
 */
package com.brararia.colormixer;

public class Constants {
    /**
     * Modes are compared by value in if chains and a switch, so each code must stay distinct.
     */
    public static final int MODE_UNMIX = 0;
    public static final int MODE_MIX = 1;
    public static final int MODE_CONVERT = 2;
    public static final int MODE_EXPERT = 3;

    public static final int METHOD_AVERAGE_ABSORB = 0;
    public static final int METHOD_BEER_LAMBERT = 1;

    public static final String PICKER_LIBRARY_ID = "PICKER_LIBRARY_ID";
    public static final String PICKER_LIBRARY_POSITION = "PICKER_LIBRARY_POSITION";
    public static final String COLOR = "color";

}

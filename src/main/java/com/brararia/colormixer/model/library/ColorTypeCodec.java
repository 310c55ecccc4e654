/*
 * Converts paint type and reflectiveness names to int codes and back. The string switches are
 * case-sensitive, and null or unknown names map to 0. Code 0 converts back to "Generic" or
 * "Normal", so such names do not survive a round trip.
 */
package com.brararia.colormixer.model.library;

class ColorTypeCodec {
    public ColorTypeCodec() {}

    public static int typeFromString(String type) {
        // The null check comes first because a switch on a null String throws
        // NullPointerException.
        if (type == null) return 0;
        switch (type) {
            case "Enamel": return 1;
            case "Acrylic": return 2;
            case "Lacquer": return 3;
            case "ArtOil": return 4;
            case "ArtAcrylic": return 5;
            default: return 0;
        }
    }

    public static String typeToString(int type) {
        // Cases are matched by value, so their order here does not matter.
        switch (type) {
            case 5: return "ArtAcrylic";
            case 1: return "Enamel";
            case 2: return "Acrylic";
            case 3: return "Lacquer";
            case 4: return "ArtOil";
            default: return "Generic";
        }
    }

    public static int reflectivenessFromString(String reflectiveness) {
        if (reflectiveness == null) return 0;
        switch (reflectiveness) {
            case "Metallic": return 1;
            case "Pearl": return 2;
            case "Fluorescent": return 3;
            default: return 0;
        }
    }

    public static String reflectivenessToString(int reflectiveness) {
        switch (reflectiveness) {
            case 1: return "Metallic";
            case 2: return "Pearl";
            case 3: return "Fluorescent";
            default: return "Normal";
        }
    }
}

/*
 * Finds the named library color closest to a packed RGB value and returns that color, its name or
 * its localized string. getBestMatch scores each entry in NamedColorLibrary.colors by its diff
 * against the red, green and blue channels and the hue. A score of zero returns at once; otherwise
 * the lowest score below 255 wins, and earlier entries win ties. If no entry scores under 255, the
 * result is null.
 */
package com.brararia.colormixer.utils;

import android.content.Context;

import com.brararia.colormixer.model.HSLSpace;
import com.brararia.colormixer.model.library.NamedColor;
import com.brararia.colormixer.model.library.NamedColorLibrary;
import com.brararia.colormixer.model.library.PaintColor;

public class ColorName {

    public static PaintColor getBestMatch(int rgb) {

        int r = ColorUtils.red(rgb);
        int g = ColorUtils.green(rgb);
        int b = ColorUtils.blue(rgb);
        int hue = new HSLSpace(rgb).getHuei();

        // Starting at 255 makes it the cut-off: an entry scoring 255 or more is never chosen.
        int best = 255;
        PaintColor bestColor = null;
        for (PaintColor color : NamedColorLibrary.colors) {
            int diff = color.diff(r, g, b, hue);
            if (diff == 0)
                return color;
            else if (diff < best) {
                bestColor = color;
                best = diff;
            }
        }
        return bestColor;
    }

    public static String getColorName(int rgb) {
        // A null match passes through as a null name.
        NamedColor ncolor = getBestMatch(rgb);
        if (ncolor != null)
            return ncolor.name;

        return null;
    }

    public static String getLocalColorName(int rgb, Context context) {
        NamedColor ncolor = getBestMatch(rgb);
        // Uses the color's string resource, so the name follows the context's locale.
        if (ncolor != null)
            return context.getString(ncolor.resId);
        return null;
    }
}

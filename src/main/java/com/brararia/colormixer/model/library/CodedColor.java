/*
 * Extends a named color with a full code and a short code. ColorUtils derives both from the color
 * value unless the caller supplies them. Static helpers sort color arrays in place, in ascending
 * order, by brightness, code, hue or saturation. The three HSL-based sorts recompute each key from
 * the RGB value on every comparison.
 */
package com.brararia.colormixer.model.library;

import com.brararia.colormixer.model.HSLSpace;
import com.brararia.colormixer.utils.ColorUtils;

import java.util.Arrays;
import java.util.Comparator;

public class CodedColor extends NamedColor {
    public static final String NONE = "NONE";
    public final String code;
    public final String shortCode;

    public CodedColor(int color) {
        super(color);
        this.code = ColorUtils.getColorCode(color);
        this.shortCode = ColorUtils.getShortCode(color);
    }

    public CodedColor(int color, String name, int nameResId) {
        super(color, name, nameResId);
        code = ColorUtils.getColorCode(color);
        shortCode = ColorUtils.getShortCode(color);
    }

    /**
     * Takes code and shortCode exactly as given, with no check that they match color.
     */
    public CodedColor(String code, String shortCode, int color, String name, int nameResId) {
        super(color, name, nameResId);
        this.code = code;
        this.shortCode = shortCode;
    }

    /**
     * Darkest first. Arrays.sort on objects is stable, so colors of equal brightness keep their
     * prior order.
     */
    public static void sortByBrightness(CodedColor[] colors) {
        Arrays.sort(colors, new Comparator<CodedColor>() {
            @Override
            public int compare(CodedColor codedColor, CodedColor t1) {
                return Float.compare(HSLSpace.getBrightness(codedColor.getRgb()), HSLSpace.getBrightness(t1.getRgb()));
            }
        });
    }

    public static void sortByCode(CodedColor[] colors) {
        Arrays.sort(colors, new Comparator<CodedColor>() {
            @Override
            public int compare(CodedColor codedColor, CodedColor t1) {
                // Plain String order is case-sensitive and goes character by character, so "B10"
                // sorts before "B9".
                return codedColor.code.compareTo(t1.code);
            }
        });
    }

    public static void sortByHue(CodedColor[] colors) {
        Arrays.sort(colors, new Comparator<CodedColor>() {
            @Override
            public int compare(CodedColor codedColor, CodedColor t1) {
                return Float.compare(HSLSpace.getHue(codedColor.getRgb()), HSLSpace.getHue(t1.getRgb()));
            }
        });
    }

    public static void sortBySaturation(CodedColor[] colors) {
        Arrays.sort(colors, new Comparator<CodedColor>() {
            @Override
            public int compare(CodedColor codedColor, CodedColor t1) {
                return Float.compare(HSLSpace.getSaturation(codedColor.getRgb()), HSLSpace.getSaturation(t1.getRgb()));
            }
        });
    }
}

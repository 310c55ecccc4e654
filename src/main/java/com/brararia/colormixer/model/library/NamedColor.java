/*
 * Adds a display name and an optional string resource id to a base color, plus distance measures
 * between colors. Names come either from the caller or from ColorName's best match for the color.
 * getLocalName later replaces the stored name with the localized resource string when one is
 * found.
 */
package com.brararia.colormixer.model.library;

import android.content.Context;
import android.content.res.Resources;

import com.brararia.colormixer.model.BaseColor;
import com.brararia.colormixer.utils.ColorName;
import com.brararia.colormixer.utils.ColorUtils;

public class NamedColor extends BaseColor {
    public String name;
    public final int resId;

    public NamedColor(int color) {
        this(color, ColorName.getBestMatch(color));
    }

    public NamedColor(int color, String name, int nameResId) {
        super(color);
        this.name = name;
        // A positive nameResId is used as given. A nameResId of 0 triggers a best-match lookup
        // only when color is positive as a signed int; any other case leaves resId at 0.
        if (nameResId > 0) {
            this.resId = nameResId;
        } else if (color > 0 && nameResId == 0) {
            this.resId = ColorName.getBestMatch(color).resId;
        } else {
            this.resId = 0;
        }
    }

    public NamedColor(int color, NamedColor match) {
        this(color, match.name, match.resId);
    }

    public int diff(int red, int green, int blue, int hue) {
        // Hue wraps around at 255, so the shorter way round the circle is taken.
        int hd = Math.abs(hue - getHSLSpace().getHuei());
        // The result is the larger of the biggest channel gap and twice the hue gap. For example,
        // hue 250 against 5 gives hd 245, the short way round is 10, and the hue term is 20.
        return Math.max(
                ColorUtils.maxi(Math.abs(red - getRed()),
                        Math.abs(green - getGreen()),
                        Math.abs(blue - getBlue())),
                Math.min(hd, 255 - hd) * 2
        );
    }

    /**
     * Sum of absolute channel gaps: (10, 20, 30) against (13, 18, 30) gives 3 + 2 + 0 = 5.
     */
    public int sumRGBDiff(NamedColor color) {
        return Math.abs(color.getRed() - getRed()) + Math.abs(color.getGreen() - getGreen()) + Math.abs(color.getBlue() - getBlue());
    }

    public String getLocalName(Context context) {
        if (resId > 0) {
            try {
                // This overwrites the stored name. If the resource is missing, the previous name
                // is kept and returned.
                name = context.getString(resId);
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return name;
    }

    /**
     * Maximum RGB difference from color
     *
     * @param color The color
     * @return difference
     */
    public int maxRGBDiff(NamedColor color) {
        // Example: (10, 20, 30) against (13, 18, 30) gives 3.
        return ColorUtils.maxi(
                Math.abs(color.getRed() - getRed()),
                Math.abs(color.getGreen() - getGreen()),
                Math.abs(color.getBlue() - getBlue())
        );
    }
}

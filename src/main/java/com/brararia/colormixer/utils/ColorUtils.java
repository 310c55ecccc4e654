/*
 * Static helpers for packed 0xRRGGBB ints: reading channels, converting between 0–255 ints and 0–1
 * fractions, distances by channel and hue, contrast choices from perceived brightness, hex code
 * text, parsing, and tag chips that show a paint color's properties. The channel readers mask off
 * the alpha byte, and toRGB adds none.
 */
package com.brararia.colormixer.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.brararia.colormixer.R;
import com.brararia.colormixer.model.HSLSpace;
import com.brararia.colormixer.model.library.PaintColor;

public class ColorUtils {
    public static final int DARK_BG = 0xFF303030;
    public static final int DARK_FG = 0xFF000000;
    public static final int BRIGHT_BG = 0xFFD0D0D0;
    public static final int BRIGHT_FG = 0xFFFFFFFF;

    /**
     * Maps 0–255 onto 0–1, so 255 becomes 1.0 and 128 becomes about 0.502.
     */
    public static double i2d(int component) {
        return component / 255.0;
    }

    public static float i2f(int component) {
        return (float) i2d(component);
    }

    public static int f2i(double component) {
        // Rounds to the nearest int: 0.5 × 255 = 127.5, plus 0.5 gives 128. Values outside 0–1 are
        // not clamped.
        return (int) Math.floor(component * 255.0 + 0.5);
    }

    public static int mini(int a, int b, int c) {
        return Math.min(Math.min(a, b), c);
    }

    public static double minf(double a, double b, double c) {
        return Math.min(Math.min(a, b), c);
    }

    public static int maxi(int a, int b, int c) {
        return Math.max(Math.max(a, b), c);
    }

    public static double maxf(double a, double b, double c) {
        return Math.max(Math.max(a, b), c);
    }

    public static int toRGB(int r, int g, int b) {
        // Channels are not masked, so each must already be 0–255; (255, 128, 0) gives 0xFF8000.
        return (r << 16) | (g << 8) | b;
    }

    public static int toRGB(float r, float g, float b) {
        return toRGB(f2i(r), f2i(g), f2i(b));
    }

    public static double clamp(double value) {
        if (value < 0)
            return 0;
        else if (value > 1)
            return 1;
        return value;
    }

    public static float clamp(float value, float min, float max) {
        if (value < min)
            return min;
        else if (value > max)
            return max;
        return value;
    }


    public static int red(int rgb) {
        // The 0xFF mask drops the alpha byte and any sign bits that the arithmetic shift brings
        // in.
        return (rgb >> 16) & 0xFF;
    }

    public static int green(int rgb) {
        return (rgb >> 8) & 0xFF;
    }

    public static int blue(int rgb) {
        return (rgb) & 0xFF;
    }

    public static double redf(int rgb) {
        return i2d(red(rgb));
    }

    public static double greenf(int rgb) {
        return i2d(green(rgb));
    }

    public static double bluef(int rgb) {
        return i2d(blue(rgb));
    }

    public static int uiColor(int rgb) {
        // Forces full alpha so Android views draw the color opaque.
        return rgb | 0xFF00_0000;
    }

    /**
     * The distance is the largest single-channel gap: 0x102030 against 0x182010 has gaps 8, 0 and
     * 32, so the result is 32.
     */
    public static int diff(int rgb1, int rgb2) {
        int d1 = Math.abs(red(rgb1) - red(rgb2));
        int d2 = Math.abs(green(rgb1) - green(rgb2));
        int d3 = Math.abs(blue(rgb1) - blue(rgb2));
        return maxi(d1, d2, d3);
    }

    public static int diffPrioritiseHue(int rgb1, int rgb2) {
        int hd = Math.abs(new HSLSpace(rgb1).getHuei() - new HSLSpace(rgb2).getHuei());
        // Hue wraps around at 255, so the shorter way round the circle is taken.
        hd = Math.min(hd, 255 - hd);
        // Hues 10 and 250 differ by 240, which wraps to 15; doubled that is 30, and the result is
        // the larger of 30 and the channel distance.
        return Math.max(diff(rgb1, rgb2), hd * 2);
    }

    public static double perceivedBrightness(int rgb) {
        double r = redf(rgb);
        double g = greenf(rgb);
        double b = bluef(rgb);
        // A weighted root-mean-square of the channel fractions: white gives 1.0, and pure red
        // gives √0.299 ≈ 0.547.
        return Math.sqrt(0.299 * r * r + 0.587 * g * g + 0.114 * b * b);
    }

    public static int contrastBGColor(int rgb) {
        double i = perceivedBrightness(rgb);
        // Colors brighter than 0.5, such as pure red, get the dark background.
        return i > 0.5 ?
                DARK_BG : BRIGHT_BG;
    }

    public static int contrastUIColor(int rgb) {
        double i = perceivedBrightness(rgb);
        return i > 0.5 ?
                DARK_FG : BRIGHT_FG;
    }

    /**
     * Text that parses as a decimal integer is read as a packed RGB value, so "16711680" is red.
     * Any other text goes to PaintColor.decode, which may throw FormatException.
     */
    public static PaintColor parseColor(String text) throws PaintColor.FormatException {

        try {
            return PaintColor.createGeneric(Integer.parseInt(text));
        }
        catch (NumberFormatException e) {
            return PaintColor.decode(text);
        }
    }

    public static void createTags(LinearLayout container, PaintColor color) {
        // bg_color is black or white, picked against the color. fg_color is picked against that:
        // black gives BRIGHT_FG (white), white gives DARK_FG (black).
        int bg_color = contrastUIColor(color.getRgb());
        int fg_color = contrastUIColor(bg_color);

        // Old tags are removed first, so calling this again rebuilds the chips rather than adding
        // more.
        container.removeAllViews();

        // Generic colors get no tags at all.
        if (color.type != PaintColor.Type.Generic) {
            addTag(container, PaintColor.getTypeText(color.type), bg_color, fg_color);
            addTag(container, PaintColor.getSmoothnessText(color.smoothness), bg_color, fg_color);
            // A transparency tag is shown only for clear colors.
            if (color.isClear())
                addTag(container, PaintColor.getTransparencyText(color.alpha), bg_color, fg_color);
            addTag(container, PaintColor.getReflectivenessText(color.reflectiveness), bg_color, fg_color);
        }
    }

    private static void addTag(LinearLayout container, int resId, int backColor, int foreColor) {
        // A resource id of 0 means the property has no text, so no chip is added.
        if (resId == 0)
            return;
        Context context = container.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.color_tag_view, container, false);
        TextView tagText = view.findViewById(R.id.tag_view);

        ViewCompat.setBackgroundTintList(tagText, ColorStateList.valueOf(backColor));
        tagText.setTextColor(foreColor);
        tagText.setText(resId);

        container.addView(tagText);
    }

    public static String getColorCode(int color) {

        // -1 stands for no color
        if (color == -1)
            return "NONE";
        // Drops the alpha byte: 0xFFFF8000 becomes "FF8000".
        return String.format("%06X", (0xFFFFFF & color));
    }

    public static String getShortCode(int color) {
        if (color == -1)
            return "NONE";
        String fullCode = getColorCode(color);
        // Keeps the high digit of each channel: "FF8000" becomes "F80". parseColorCode turns that
        // back into "F08000", with each low digit set to zero.
        return String.format("%s%s%s", fullCode.charAt(0), fullCode.charAt(2), fullCode.charAt(4));
    }
}

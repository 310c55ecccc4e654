package com.brararia.colormixer.model;

import com.brararia.colormixer.utils.ColorUtils;

import java.util.Locale;

import static java.lang.Math.max;
import static java.lang.Math.min;
import static java.lang.Math.round;

public class RGBColor {

    private final int red;
    private final int green;
    private final int blue;
    private final double transparency;

    /**
     * The alpha bits of rgb are ignored, and transparency is always 1.0.
     */
    public RGBColor(int rgb) {
        red = ColorUtils.red(rgb);
        green = ColorUtils.green(rgb);
        blue = ColorUtils.blue(rgb);
        transparency = 1.0;
    }

    /**
     * Creates a color based on RGB values.
     * @param red int value 0-255
     * @param green int value 0-255
     * @param blue int value 0-255
     */
    public RGBColor(int red, int green, int blue) {
        // Out-of-range channels are clamped, not rejected: 300 becomes 255 and -5 becomes 0.
        this.red = max(0, min(255, red));
        this.green = max(0, min(255, green));
        this.blue = max(0, min(255, blue));
        this.transparency = 1.0;
    }

    /**
     * Creates a color based on RGBA values.
     * @param red int value 0-255
     * @param green int value 0-255
     * @param blue int value 0-255
     * @param transparency double value 0-1
     */
    public RGBColor(int red, int green, int blue, double transparency) {
        this.red = max(0, min(255, red));
        this.green = max(0, min(255, green));
        this.blue = max(0, min(255, blue));
        this.transparency = max(0.0, min(1.0, transparency));
    }

    /**
     * Creates a color based on RGB values.
     * @param red double value 0-1
     * @param green double value 0-1
     * @param blue double value 0-1
     */
    public RGBColor(double red, double green, double blue) {
        // Clamped to 0-1, then scaled with Math.round, so 0.5 gives round(127.5) = 128.
        // getRedNormalized then returns about 0.502, not 0.5.
        this.red = (int) round(255 * max(0.0, min(1.0, red)));
        this.green = (int) round(255 * max(0.0, min(1.0, green)));
        this.blue = (int) round(255 * max(0.0, min(1.0, blue)));
        this.transparency = 1.0;
    }

    /**
     * Creates a color based on RGBA values.
     * @param red double value 0-1
     * @param green double value 0-1
     * @param blue double value 0-1
     * @param transparency double value 0-1
     */
    public RGBColor(double red, double green, double blue, double transparency) {
        this.red = (int) round(255 * max(0.0, min(1.0, red)));
        this.green = (int) round(255 * max(0.0, min(1.0, green)));
        this.blue = (int) round(255 * max(0.0, min(1.0, blue)));
        this.transparency = max(0.0, min(1.0, transparency));
    }

    public int getBlue() {
        return blue;
    }

    public double getBlueNormalized() {
        return blue / 255.0;
    }

    public int getGreen() {
        return green;
    }

    public double getGreenNormalized() {
        return green / 255.0;
    }

    public int getRed() {
        return red;
    }

    public double getRedNormalized() {
        return red / 255.0;
    }

    public double getTransparency() {
        return transparency;
    }

    /**
     * Returns the argb int value for the color, always fully opaque.
     * @return an int color representation, like 0xFF9933
     */
    public int toArgb() {
        // Transparency is not encoded and alpha is always 0xFF, e.g. 255, 153, 51 gives
        // 0xFFFF9933. Clamping keeps each channel within its own 8 bits.
        int alpha = 0xFF;
        return alpha << 24 | red << 16 | green << 8 | blue;
    }

    /** Returns a String formatted color information */
    public static String getRGBValue(int color) {
        RGBColor rgbColor = new RGBColor(color);
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale.
        return String.format(Locale.ENGLISH, "RGB: R %d, G %d, B %d", rgbColor.getRed(), rgbColor.getGreen(), rgbColor.getBlue());
    }
}

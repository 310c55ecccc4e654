/*
 * Converts packed RGB integers into hue, saturation and brightness, and converts those three
 * values back to RGB. The int constructor takes the largest channel as brightness and normalises
 * hue to the range 0 up to but not including 1. hslToRGB reverses this, and the static helpers
 * each build a temporary instance to read one value.
 */
package com.brararia.colormixer.model;

import com.brararia.colormixer.utils.ColorUtils;

import java.util.Locale;

/**
 * A class that holds the HSL color space values for a RGB color.
 */
public class HSLColor {
    private final float hue;
    private final float saturation;
    private final float brightness;


    public HSLColor(float h, float s, float bright) {
        hue = h;
        saturation = s;
        brightness = bright;
    }

    public HSLColor(int rgb) {
        float r = ColorUtils.red(rgb);
        float g = ColorUtils.green(rgb);
        float b = ColorUtils.blue(rgb);

        // The channels are whole numbers, so the casts back to int lose nothing; max and diff stay
        // in the channel scale until brightness is converted below.
        float max = ColorUtils.maxi((int) r, (int) g, (int) b);

        float diff = max - ColorUtils.mini((int) r, (int) g, (int) b);
        float h = 0, s;
        // A grey colour has diff 0, which leaves hue 0 and also avoids dividing by zero.
        if (diff > 0) {
            if (max == r)
                h = (g - b) / diff;
            else if (max == g)
                h = 2 + (b - r) / diff;
            else if (max == b)
                h = 4 + (r - g) / diff;
            // Hue is first found in sextant units: red-dominant colours fall in -1..1,
            // green-dominant in 1..3 and blue-dominant in 3..5. Wrapping negatives by 6 and then
            // dividing by 6 maps them into 0..1.
            if (h < 0) h += 6;
            h /= 6;
        }
        hue = h;
        s = 0;
        if (max > 0) {
            s = diff / max;
        }
        saturation = s;
        // Brightness is the largest channel passed through i2f, not an average of the channels.
        brightness = ColorUtils.i2f((int) max);
    }

    public static float getBrightness(int rgb) {
        return new HSLColor(rgb).brightness;
    }

    public static String getHSLValue(int rgb) {
        HSLColor hslColor = new HSLColor(rgb);
        // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale is.
        return String.format(Locale.ENGLISH, "HSL: H %d, S %.2f, L %.2f", (int)(hslColor.hue*360), hslColor.saturation, hslColor.brightness);
    }

    public static float getHue(int rgb) {
        return new HSLColor(rgb).hue;
    }

    public static HSLColor getRandomHueColor() {
        return getRandomHueColor(.75f, .9f);
    }

    public static float getSaturation(int rgb) {
        return new HSLColor(rgb).saturation;
    }

    public static int hslToRGB(float hue, float saturation, float brightness) {
        // The span c runs from the lowest channel, brightness - c, up to brightness. Example: hue
        // 0.5, saturation 1, brightness 1 gives sextant 3, so g = 1, b = min + c = 1 and r = min =
        // 0.
        hue *= 6;
        float r, g, b;
        float c = brightness * saturation;
        float x = c;

        // lowest channel value
        float min = brightness - c;
        // Shifting 5..6 down to -1..0 lets the red sector handle both sides of pure red.
        if (hue >= 5) hue -= 6;

        if (hue <= 1) {
            r = brightness;
            if (hue > 0) {
                x *= hue;
                g = min + x;
                b = min;
            } else {
                x *= -hue;
                g = min;
                b = min + x;
            }
        } else if (hue <= 3) {
            g = brightness;
            if (hue > 2) {
                x *= hue - 2;
                r = min;
                b = min + x;
            } else {
                x *= -(hue - 2);
                r = min + x;
                b = min;
            }
        } else {
            b = brightness;
            if (hue > 4) {
                x *= (hue - 4);
                r = min + x;
                g = min;
            } else {
                x *= -(hue - 4);
                r = min;
                g = min + x;
            }
        }
        return ColorUtils.toRGB(r, g, b);
    }


    public float getBrightness() {
        return brightness;
    }

    public int getBrightnessi() {
        return ColorUtils.f2i(brightness);
    }

    public float getHue() {
        return hue;
    }

    public int getHuei() {
        return ColorUtils.f2i(hue);
    }

    public float getSaturation() {
        return saturation;
    }

    public int getSaturationi() {
        return ColorUtils.f2i(saturation);
    }

    public int toRGB() {
        return hslToRGB(hue, saturation, brightness);
    }

    public static HSLColor getRandomHueColor(float sat, float light) {
        // Math.random gives a hue in 0 up to but not including 1, which matches the range of the
        // int constructor.
        return new HSLColor((float) Math.random(), sat, light);
    }
}

/*
 * Converts between packed RGB ints and hue, saturation and brightness values, each from 0 to 1.
 * The int constructor derives them from the channels, with brightness taken from the largest
 * channel, and hslToRGB maps them back. Static helpers wrap a one-off conversion, and the random
 * helpers pick a hue while keeping saturation and brightness fixed.
 */
package com.brararia.colormixer.model;

import com.brararia.colormixer.utils.ColorUtils;

import java.util.Locale;

public class HSLSpace {
    private final float brightness;
    private final float hue;
    private final float saturation;

    public static float getBrightness(int rgb) {
        return new HSLSpace(rgb).brightness;
    }

    public static String getHSLValue(int rgb) {
        HSLSpace hsl = new HSLSpace(rgb);
        return String.format(Locale.ENGLISH, "HSL: H %d, S %.2f, L %.2f",
                (int)(360 * hsl.hue), hsl.saturation, hsl.brightness);
    }

    public static float getHue(int rgb) {
        return new HSLSpace(rgb).hue;
    }

    public static HSLSpace getRandomHueColor() {
        return getRandomHueColor(0.75f, 0.9f);
    }

    public static float getSaturation(int rgb) {
        return new HSLSpace(rgb).saturation;
    }

    public HSLSpace(int rgb) {
        int red = ColorUtils.red(rgb);
        int green = ColorUtils.green(rgb);
        int blue = ColorUtils.blue(rgb);
        int max = ColorUtils.maxi(red, green, blue);
        // delta is the spread between the largest and smallest channel; zero means a gray, which
        // gets hue 0.
        float delta = (max - ColorUtils.mini(red, green, blue)) * 1f;
        if (delta > 0) {
            float h;
            if (max == red) {
                // The dominant channel picks a sector base of 0, 2 or 4, and the other two
                // channels shift the hue within it; pure green gives (0 - 0) / 255 + 2 = 2, so hue
                // 1/3.
                h = (green - blue) / delta;
            } else if (max == green) {
                h = (blue - red) / delta + 2;
            } else if (max == blue) {
                h = (red - green) / delta + 4;
            } else {
                h = 0;
            }
            // Red-dominant values below zero wrap to between 5 and 6, and dividing by 6 maps every
            // sector into 0 up to 1.
            hue = (h < 0 ? h + 6 : h) / 6;
        } else {
            hue = 0;
        }
        saturation = max > 0 ? delta / max : 0;
        brightness = ColorUtils.i2f(max);
    }

    public HSLSpace(float hue, float saturation, float brightness) {
        this.hue = hue;
        this.saturation = saturation;
        this.brightness = brightness;
    }

    public static int hslToRGB(float h, float s, float l) {
        // l acts as the largest channel, chroma as the spread, and min as the smallest channel.
        float chroma = s * l;
        float min = l - chroma;
        // hue sector in range (-1, 5)
        float sector = h * 6;
        // Sectors from 5 upward are moved below zero, so red-dominant hues on both sides of 0
        // share the first branch.
        if (sector >= 5) {
            sector -= 6;
        }
        float r, g, b;
        // Example: h = 1/3 gives sector 2, so g = l and r = b = min, a green.
        if (sector <= 1) {
            r = l;
            if (sector > 0) {
                g = chroma * sector + min;
                b = min;
            } else {
                g = min;
                b = min - chroma * sector;
            }
        } else if (sector <= 3) {
            g = l;
            if (sector > 2) {
                r = min;
                b = (sector - 2) * chroma + min;
            } else {
                r = min - (sector - 2) * chroma;
                b = min;
            }
        } else {
            b = l;
            if (sector > 4) {
                r = (sector - 4) * chroma + min;
                g = min;
            } else {
                r = min;
                g = min - (sector - 4) * chroma;
            }
        }
        return ColorUtils.toRGB(r, g, b);
    }

    public int getBrightnessi() {
        return ColorUtils.f2i(brightness);
    }

    public int getHuei() {
        return ColorUtils.f2i(hue);
    }

    public int getSaturationi() {
        return ColorUtils.f2i(saturation);
    }

    public int toRGB() {
        return hslToRGB(hue, saturation, brightness);
    }

    public static HSLSpace getRandomHueColor(float saturation, float brightness) {
        return new HSLSpace((float) Math.random(), saturation, brightness);
    }

    public float getBrightness() {
        return brightness;
    }

    public float getHue() {
        return hue;
    }

    public float getSaturation() {
        return saturation;
    }

}

/*
 * Checks conversions between RGB and other colour models. HSL must round-trip in both HSLSpace and
 * HSLColor, and CMYK must truncate its components yet convert back exactly. RGBColor must clamp
 * its channels and stay opaque. ColorUtils is checked for rounding, hex codes, contrast choice and
 * hue-aware distance, and HexUtils for mapping the RGB cube onto a flat hexagon and back.
 */
package com.brararia.colormixer.model;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;

import com.brararia.colormixer.utils.ColorName;
import com.brararia.colormixer.utils.ColorUtils;
import com.brararia.colormixer.utils.HexUtils;

import org.junit.Test;

public class ColorSpaceTest {
    /**
     * Plain 24-bit values without alpha: a mixed colour, primaries and secondaries, a grey and a
     * pinkish red.
     */
    private static final int[] COLORS = {0x804020, 0xff00ff, 0x0000ff, 0x20c0a0, 0x808080, 0xff0080};

    @Test
    public void hslSpacesRoundTripAndWrapHue() {
        for (int rgb : COLORS) {
            // Each round trip must be exact, and the hex string in the message names the colour
            // that failed.
            assertEquals(Integer.toHexString(rgb), rgb, new HSLSpace(rgb).toRGB());
            assertEquals(Integer.toHexString(rgb), rgb, new HSLColor(rgb).toRGB());
        }
        // Magenta's sector -1 wraps to 5/6; blue is 4/6; greys have no hue or saturation.
        assertEquals(5 / 6f, HSLSpace.getHue(0xff00ff), 1e-6);
        assertEquals(4 / 6f, HSLColor.getHue(0x0000ff), 1e-6);
        assertEquals(0f, HSLSpace.getSaturation(0x808080), 0);
        assertEquals(0f, HSLColor.getSaturation(0x000000), 0);
        // A hue argument of 0.5 with both other arguments at 1 is expected to give cyan.
        assertEquals(0x00ffff, HSLColor.hslToRGB(0.5f, 1, 1));
    }

    @Test
    public void cmykTruncatesAndConvertsBack() {
        // For 0x804020 (r 128, g 64, b 32), K is 255-128 = 127, magenta is 64/128*255 = 127.5
        // truncated to 127, and yellow is 96/128*255 = 191.25 truncated to 191.
        CMYKColor cmyk = new CMYKColor(0x804020);
        assertEquals(0, cmyk.getCyan());
        assertEquals(127, cmyk.getMagenta());
        assertEquals(191, cmyk.getYellow());
        assertEquals(127, cmyk.getBlack());
        assertEquals(0x804020, cmyk.toRGB());
        // All black gives full K and zero cyan, and it still converts back to 0.
        CMYKColor black = new CMYKColor(0x000000);
        assertEquals(255, black.getBlack());
        assertEquals(0, black.getCyan());
        assertEquals(0, black.toRGB());
    }

    @Test
    public void rgbColorClampsAndIsAlwaysOpaque() {
        // Integer channels outside 0..255 clamp to the nearest bound.
        RGBColor clamped = new RGBColor(300, -5, 128);
        assertEquals(255, clamped.getRed());
        assertEquals(0, clamped.getGreen());
        // Double arguments are read as fractions of 255: 0.5 gives 127.5, rounded to 128.
        assertEquals(128, new RGBColor(0.5, 0.5, 0.5).getRed());
        assertEquals(0xFFFF9933, new RGBColor(255, 153, 51).toArgb());
        // The ARGB constructor takes red from bits 16 to 23 and ignores the alpha byte.
        assertEquals(0x12, new RGBColor(0xFF123456).getRed());
    }

    @Test
    public void colorUtilsRoundAndCodeColours() {
        // f2i rounds value*255 without clamping, so 1.2 gives 306.
        assertEquals(128, ColorUtils.f2i(0.5));
        assertEquals(306, ColorUtils.f2i(1.2));
        assertEquals("12AB34", ColorUtils.getColorCode(0xFF12AB34));
        // -1 is also opaque white as ARGB, yet it yields "NONE" rather than a hex code.
        assertEquals("NONE", ColorUtils.getColorCode(-1));
        // The short code takes the high nibble of each channel: 0x12, 0xAB and 0x34 give 1, A and
        // 3.
        assertEquals("1A3", ColorUtils.getShortCode(0x12AB34));
        // A white background gets the dark foreground, and black gets the bright one.
        assertEquals(ColorUtils.DARK_FG, ColorUtils.contrastUIColor(0xffffff));
        assertEquals(ColorUtils.BRIGHT_FG, ColorUtils.contrastUIColor(0x000000));
        assertEquals(0x000000, BaseColor.black.getRgb());
        // Reds either side of hue 0 are close.
        assertEquals(10, ColorUtils.diffPrioritiseHue(0xff0a00, 0xff000a));
        assertEquals("Prime Red", ColorName.getColorName(0xff0001));
    }

    @Test
    public void hexTransformMapsTheColourHexagonBothWays() {
        // The grey diagonal (1,1,1) projects onto the centre.
        HexUtils.Vector2 white = HexUtils.hexTransform(new HexUtils.Vector3(1, 1, 1));
        assertEquals(0, white.x, 1e-6);
        assertEquals(0, white.y, 1e-6);
        // Red lands at (-1/√2, 1/√6), and invHexTransform recovers (1,0,0) from it.
        HexUtils.Vector2 red = HexUtils.hexTransform(new HexUtils.Vector3(1, 0, 0));
        assertEquals(-0.7071, red.x, 1e-4);
        assertEquals(0.4082, red.y, 1e-4);
        HexUtils.Vector3 back = HexUtils.invHexTransform(red);
        assertEquals(1, back.x, 1e-5);
        assertEquals(0, back.y, 1e-5);
        assertEquals(0, back.z, 1e-5);
        // A corner at distance 1 and an edge midpoint at √3/2 both give radius 1, so the hexagon's
        // edge measures 1 in both directions.
        assertEquals(1, HexUtils.hexRadius(1, 0), 1e-6);
        assertEquals(1, HexUtils.hexRadius(0, 0.8660254f), 1e-6);
        assertEquals(0.25f, HexUtils.getHue(0, 1), 1e-6);
        // Straight up, a hexagon of corner radius 10 reaches its top edge at 8.66.
        Point top = HexUtils.hexPoint(10, 2.5 * Math.PI);
        assertEquals(0, top.x);
        assertEquals(8, top.y);
    }
}

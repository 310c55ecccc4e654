/*
 * Converts a packed RGB color into integer cyan, magenta, yellow and black components on a 0..255
 * scale, taking black as the smallest inverted channel. It can format those components as
 * percentages and convert them back to packed RGB with integer arithmetic.
 */
package com.brararia.colormixer.model;

import com.brararia.colormixer.utils.ColorUtils;

import java.util.Locale;

public class CMYKColor
{
    private final int cyan;
    private final int magenta;
    private final int yellow;
    private final int black;

    public CMYKColor(int cyan, int magenta, int yellow, int black)
    {
        this.cyan = cyan;
        this.magenta = magenta;
        this.yellow = yellow;
        this.black = black;
    }

    public CMYKColor(int rgbColor)
    {
        int r1 = 255 - ColorUtils.red(rgbColor);
        int g1 = 255 - ColorUtils.green(rgbColor);
        int b1 = 255 - ColorUtils.blue(rgbColor);

        int k = ColorUtils.mini(r1, g1, b1);

        // Pure black would make 255 - k zero, so it is assigned directly.
        if (k == 255)
        {
            cyan = 0;
            magenta = 0;
            yellow = 0;
            black = 255;
        }
        else
        {
            // Example: RGB (255, 128, 0) inverts to (0, 127, 255) with k = 0, giving C 0, M 127, Y
            // 255, K 0.
            cyan = (r1 - k) * 255 / (255 - k);
            magenta = (g1 - k) * 255 / (255 - k);
            yellow = (b1 - k) * 255 / (255 - k);
            black = k;
        }
    }

    public static String getCMYKValue(int color)
    {
        CMYKColor c = new CMYKColor(color);

        // The casts truncate, so a fractional percentage is always rounded down.
        return String.format(Locale.ENGLISH, "CMYK: C %d%%, M %d%%, Y %d%%, K %d%%",
                (int) (ColorUtils.i2f(c.cyan) * 100.f), (int) (ColorUtils.i2f(c.magenta) * 100.f),
                (int) (ColorUtils.i2f(c.yellow) * 100.f), (int) (ColorUtils.i2f(c.black) * 100.f));
    }

    public int toRGB()
    {
        // Integer division truncates: M 127 with K 0 gives (255*128*255)/65025 = 128, recovering
        // the original green.
        int r = (255 * (255 - cyan) * (255 - black)) / (255 * 255);
        int g = (255 * (255 - magenta) * (255 - black)) / (255 * 255);
        int b = (255 * (255 - yellow) * (255 - black)) / (255 * 255);

        return ColorUtils.toRGB(r, g, b);
    }

    public int getBlack()
    {
        return black;
    }

    public int getCyan()
    {
        return cyan;
    }

    public int getMagenta()
    {
        return magenta;
    }

    public int getYellow()
    {
        return yellow;
    }
}

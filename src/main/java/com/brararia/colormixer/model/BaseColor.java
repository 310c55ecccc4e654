/*
 * Holds an immutable color as sRGB-encoded channels plus a transparency factor and converts it to
 * the forms the mixers need. getInvSpace gives 1 minus each channel for AverageAbsorbMix, and
 * fromAbsorbValues reverses it. getLogSpace gives linear-light optical depth for BeerLambertMix,
 * and fromLinearEmission converts back. Packing into an int goes through
 * AverageAbsorbMix.emissionToRGB, which the hex, HSL and string forms build on.
 */
package com.brararia.colormixer.model;

import androidx.annotation.NonNull;

import com.brararia.colormixer.utils.ColorUtils;

public class BaseColor
{
    public static final BaseColor black = new BaseColor(0, 0, 0);

    public static class InvSpace
    {
        public final double r;
        public final double g;
        public final double b;

        public InvSpace(double r, double g, double b)
        {
            this.r = r;
            this.g = g;
            this.b = b;
        }

        public double[] createElementArray()
        {
            return new double[]{r, g, b};
        }
    }

    public static class LogSpace
    {
        public final double r;
        public final double g;
        public final double b;

        public LogSpace(double r, double g, double b)
        {
            this.r = r;
            this.g = g;
            this.b = b;
        }

        public double[] createElementArray()
        {
            return new double[]{r, g, b};
        }
    }

    /**
     * Thrown by AverageAbsorbMix when an absorb channel falls outside its tolerance band.
     */
    public static class ColorComponentException extends Exception
    {
        public ColorComponentException(String e)
        {
            super(e);
        }
    }

    // sRGB-encoded channels in [0..1]
    public final double sr;
    public final double sg;
    public final double sb;

    public final double transparency;

    public BaseColor(double sr, double sg, double sb)
    {
        this(sr, sg, sb, 1.0);
    }

    /**
     * Channels are stored unchecked, so values outside [0, 1] from unclamped mixing are kept as
     * given.
     */
    public BaseColor(double sr, double sg, double sb, double transparency)
    {
        this.sr = sr;
        this.sg = sg;
        this.sb = sb;
        this.transparency = transparency;
    }

    /**
     * Construct from packed sRGB (0xRRGGBB)
     */
    public BaseColor(int rgb)
    {
        sr = ColorUtils.redf(rgb);
        sg = ColorUtils.greenf(rgb);
        sb = ColorUtils.bluef(rgb);
        transparency = 1;
    }

    public static BaseColor fromAbsorbValues(double absorbR, double absorbG, double absorbB)
    {
        // Exact inverse of getInvSpace: absorb 0.25 gives channel 0.75 and back.
        return new BaseColor(1.0 - absorbR, 1.0 - absorbG, 1.0 - absorbB);
    }

    public static BaseColor fromLinearEmission(double linearR_01, double linearG_01, double linearB_01)
    {
        // linear01ToSrgb clamps its input to [0, 1] first, so these channels always land in range.
        return new BaseColor(
                BeerLambertMix.linear01ToSrgb(linearR_01),
                BeerLambertMix.linear01ToSrgb(linearG_01),
                BeerLambertMix.linear01ToSrgb(linearB_01)
        );
    }

    public int getBlue()
    {
        return ColorUtils.f2i(sb);
    }

    public int getGreen()
    {
        return ColorUtils.f2i(sg);
    }

    public HSLSpace getHSLSpace()
    {
        return new HSLSpace(getRgb());
    }

    public String getHex()
    {
        return ColorUtils.getColorCode(getRgb());
    }

    public InvSpace getInvSpace()
    {
        return new InvSpace(1 - sr, 1 - sg, 1 - sb);
    }

    public LogSpace getLogSpace()
    {
        // Optical depth -ln(T) of each channel in linear light, scaled by transparency.
        //
        // Use a tiny epsilon to avoid log(0).
        final double eps = 1e-6;
        double rLin = BeerLambertMix.srgbToLinear01(sr);
        double gLin = BeerLambertMix.srgbToLinear01(sg);
        double bLin = BeerLambertMix.srgbToLinear01(sb);

        // The epsilon caps depth at -ln(1e-6), about 13.8, times transparency. Example: sRGB 0.5
        // is linear about 0.214, giving depth about 1.54 at transparency 1.
        return new LogSpace(-Math.log(Math.max(rLin, eps)) * transparency,
                -Math.log(Math.max(gLin, eps)) * transparency,
                -Math.log(Math.max(bLin, eps)) * transparency);
    }

    public int getRed()
    {
        return ColorUtils.f2i(sr);
    }

    /**
     * Packed 0xRRGGBB value of the sRGB channels.
     */
    public int getRgb()
    {
        return AverageAbsorbMix.emissionToRGB(sr, sg, sb);
    }

    @NonNull
    @Override
    public String toString()
    {
        return getHex();
    }

}

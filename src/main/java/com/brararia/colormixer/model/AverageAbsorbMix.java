/*
 * Mixes and subtracts colors by working on each channel's inverted value (1 minus the sRGB
 * channel), which BaseColor.getInvSpace supplies and BaseColor.fromAbsorbValues turns back into a
 * color. The two-color and array overloads take weighted averages of these inverted values. The
 * BaseColor results are not range checked, while the packed-int results go through
 * checkAbsorbValues and return -1 when a channel falls outside tolerance. Subtraction pushes the
 * first color away from the second, and getSubtractionPortion bounds how far it may go.
 */
package com.brararia.colormixer.model;

import com.brararia.colormixer.utils.ColorUtils;

public class AverageAbsorbMix
{
    // Tolerance allowed around the [0..1] absorb range
    private static final float DELTA = 0.005f;

    /**
     * Each channel must lie within [-DELTA, 1 + DELTA], that is [-0.005, 1.005]: 1.004 passes,
     * 1.01 throws, and the message reports all three channels.
     */
    private static void checkAbsorbValues(double absorbR, double absorbG, double absorbB) throws BaseColor.ColorComponentException
    {
        if (absorbR > 1f + DELTA)
            throw new BaseColor.ColorComponentException(String.format("Color component error R:%f G:%f B:%f", absorbR, absorbG, absorbB));
        if (absorbR < -DELTA)
            throw new BaseColor.ColorComponentException(String.format("Color component error R:%f G:%f B:%f", absorbR, absorbG, absorbB));
        if (absorbG > 1f + DELTA)
            throw new BaseColor.ColorComponentException(String.format("Color component error R:%f G:%f B:%f", absorbR, absorbG, absorbB));
        if (absorbG < -DELTA)
            throw new BaseColor.ColorComponentException(String.format("Color component error R:%f G:%f B:%f", absorbR, absorbG, absorbB));
        if (absorbB > 1f + DELTA)
            throw new BaseColor.ColorComponentException(String.format("Color component error R:%f G:%f B:%f", absorbR, absorbG, absorbB));
        if (absorbB < -DELTA)
            throw new BaseColor.ColorComponentException(String.format("Color component error R:%f G:%f B:%f", absorbR, absorbG, absorbB));
    }

    public static int absorbToRGB(double rf, double gf, double bf) throws BaseColor.ColorComponentException
    {
        // The range check runs before clamping, so only small rounding overshoots are clamped away
        // and larger errors surface as exceptions.
        checkAbsorbValues(rf, gf, bf);

        // Absorb values are inverted back to emission before packing.
        double r = 1 - ColorUtils.clamp(rf);
        // Example: absorb (0.2, 0, 1) becomes emission (0.8, 1, 0) before packing.
        double g = 1 - ColorUtils.clamp(gf);
        double b = 1 - ColorUtils.clamp(bf);

        return emissionToRGB(r, g, b);
    }

    public static BaseColor add(BaseColor baseColor1, BaseColor baseColor2, double weight1, double weight2)
    {
        return getMixColor(baseColor1, baseColor2, weight1, weight2);
    }

    public static BaseColor add(BaseColor baseColor1, BaseColor baseColor2, double weight2)
    {
        // The first weight is fixed at 1, so weight2 is relative to it: weight2 = 3 gives a 1:3
        // mix.
        return add(baseColor1, baseColor2, 1, weight2);
    }

    public static int emissionToRGB(double r, double g, double b)
    {
        // r/g/b are sRGB-encoded 0..1.
        // Return packed sRGB.
        return (ColorUtils.f2i(r) << 16) | (ColorUtils.f2i(g) << 8) | ColorUtils.f2i(b);
    }

    /**
     * Returns the largest portion p for which getSubtractColor keeps every channel at or above
     * zero, since c1 - p*c2 >= 0 means p <= c1/c2. Channels the second color does not absorb yield
     * Float.MAX_VALUE and never limit. Example: inv1 (0.5, 0.6, 0.2) and inv2 (1, 0.3, 0) give
     * min(0.5, 2, MAX) = 0.5.
     */
    public static double getMaxSubtractionPortion(BaseColor baseColor1, BaseColor baseColor2)
    {
        // Works in Inv space
        BaseColor.InvSpace baseColor1Inv = baseColor1.getInvSpace();
        BaseColor.InvSpace baseColor2Inv = baseColor2.getInvSpace();

        return ColorUtils.minf(
                baseColor2Inv.r > 0 ? baseColor1Inv.r / baseColor2Inv.r : Float.MAX_VALUE,
                baseColor2Inv.g > 0 ? baseColor1Inv.g / baseColor2Inv.g : Float.MAX_VALUE,
                baseColor2Inv.b > 0 ? baseColor1Inv.b / baseColor2Inv.b : Float.MAX_VALUE);
    }

    /**
     * Upper bound counterpart: p <= (1 - c1)/(1 - c2) keeps every subtracted channel at or below
     * 1. Channels where the second color fully absorbs are skipped via Float.MAX_VALUE.
     */
    private static double getMaxValidPortion(BaseColor baseColor1, BaseColor baseColor2)
    {
        BaseColor.InvSpace baseColor1Inv = baseColor1.getInvSpace();
        BaseColor.InvSpace baseColor2Inv = baseColor2.getInvSpace();

        return ColorUtils.minf(
                baseColor2Inv.r < 1.f ? (1 - baseColor1Inv.r) / (1 - baseColor2Inv.r) : Float.MAX_VALUE,
                baseColor2Inv.g < 1.f ? (1 - baseColor1Inv.g) / (1 - baseColor2Inv.g) : Float.MAX_VALUE,
                baseColor2Inv.b < 1.f ? (1 - baseColor1Inv.b) / (1 - baseColor2Inv.b) : Float.MAX_VALUE);
    }

    public static BaseColor getMixColor(BaseColor baseColor1, BaseColor baseColor2, double weight1, double weight2)
    {
        // Weighted average in inverted (absorb) space.
        double sumWeight = weight1 + weight2;
        // A zero sum is replaced by 1 to avoid dividing by zero; with both weights zero every
        // channel is 0, giving white.
        if (sumWeight == 0) sumWeight = 1;

        BaseColor.InvSpace c1 = baseColor1.getInvSpace();
        BaseColor.InvSpace c2 = baseColor2.getInvSpace();

        // Example: absorb 0.8 and 0.2 with weights 1 and 3 give (0.8 + 0.6) / 4 = 0.35.
        double mixedR = (c1.r * weight1 + c2.r * weight2) / sumWeight;
        double mixedG = (c1.g * weight1 + c2.g * weight2) / sumWeight;
        double mixedB = (c1.b * weight1 + c2.b * weight2) / sumWeight;

        return BaseColor.fromAbsorbValues(mixedR, mixedG, mixedB);
    }

    public static int getMixRGB(BaseColor baseColor1, BaseColor baseColor2, double weight1, double weight2)
    {
        // Weighted average in inverted (absorb) space.
        double sumWeight = weight1 + weight2;
        if (sumWeight == 0) sumWeight = 1;

        BaseColor.InvSpace c1 = baseColor1.getInvSpace();
        BaseColor.InvSpace c2 = baseColor2.getInvSpace();

        double mixedR = (c1.r * weight1 + c2.r * weight2) / sumWeight;
        double mixedG = (c1.g * weight1 + c2.g * weight2) / sumWeight;
        double mixedB = (c1.b * weight1 + c2.b * weight2) / sumWeight;

        try
        {
            return absorbToRGB(mixedR, mixedG, mixedB);
        }
        catch (BaseColor.ColorComponentException e)
        {
            // -1 is the failure sentinel, reached for example with negative weights that push a
            // channel past tolerance; callers must test for it.
            return -1;
        }
    }

    public static BaseColor getSubtractColor(BaseColor baseColor1, BaseColor baseColor2, double subtractionPortion)
    {
        // The portion is converted to an extrapolation ratio: p = 0.5 gives ratio 1 and channels
        // 2*c1 - c2; p = 1 divides by zero.
        double ratio = subtractionPortion / (1 - subtractionPortion);

        BaseColor.InvSpace c1 = baseColor1.getInvSpace();
        BaseColor.InvSpace c2 = baseColor2.getInvSpace();

        // Subtract in inverted (absorb) space and clamp at zero.
        double mixedR = c1.r * (1.f + ratio) - c2.r * ratio;
        double mixedG = c1.g * (1.f + ratio) - c2.g * ratio;
        double mixedB = c1.b * (1.f + ratio) - c2.b * ratio;

        // Only the lower bound is clamped, so portions above getMaxValidPortion yield absorb
        // values over 1 and negative sRGB channels.
        return BaseColor.fromAbsorbValues(Math.max(mixedR, 0.f), Math.max(mixedG, 0.f), Math.max(mixedB, 0.f));
    }

    public static int getSubtractRGB(BaseColor baseColor1, BaseColor baseColor2, double subtractionPortion)
    {
        return getSubtractColor(baseColor1, baseColor2, subtractionPortion).getRgb();
    }

    public static BaseColor subtract(BaseColor baseColor1, BaseColor baseColor2, double subtractionPortion)
    {
        return getSubtractColor(baseColor1, baseColor2, subtractionPortion);
    }

    public static BaseColor subtractRatio(BaseColor baseColor1, BaseColor baseColor2, double ratio)
    {
        // get subtraction portion based of subtracted ink ratio
        double subtractionPortion = ratio / (1 + ratio);
        return subtract(baseColor1, baseColor2, subtractionPortion);
    }

    public static double getSubtractionPortion(BaseColor baseColor1, BaseColor baseColor2)
    {
        // Taking the smaller of both limits keeps every channel of the subtracted color within [0,
        // 1].
        return Math.min(getMaxSubtractionPortion(baseColor1, baseColor2), getMaxValidPortion(baseColor1, baseColor2));
    }

    /**
     * Channels whose mask entry is false always pass.
     */
    private static boolean isDarkerThan(BaseColor baseColor1, BaseColor baseColor2, boolean[] rgbMask)
    {
        BaseColor.InvSpace baseColor1Inv = baseColor1.getInvSpace();
        BaseColor.InvSpace baseColor2Inv = baseColor2.getInvSpace();

        // returns true if the first color absorbs at least as much as the second in every RGB area specified
        return  (!rgbMask[0] || baseColor2Inv.r <= baseColor1Inv.r) &&
                (!rgbMask[1] || baseColor2Inv.g <= baseColor1Inv.g) &&
                (!rgbMask[2] || baseColor2Inv.b <= baseColor1Inv.b);
    }

    public static boolean isDarkerThan(BaseColor baseColor1, BaseColor baseColor2)
    {
        return isDarkerThan(baseColor1, baseColor2, new boolean[]{true, true, true});
    }

    /**
     * The weights are not guarded here: if they sum to zero, every division is by zero. Only
     * weights.length entries are read, so baseColors must have at least that many.
     */
    public static BaseColor getMixColor(BaseColor[] baseColors, double[] weights)
    {
        int i;
        double sumWeight = 0;

        // With empty arrays the sum stays 0, but no division runs and the result is absorb zero,
        // white.
        for (i = 0; i < weights.length; i++) sumWeight += weights[i];

        double finalR = 0;
        double finalG = 0;
        double finalB = 0;

        for (i = 0; i < weights.length; i++)
        {
            BaseColor.InvSpace c = baseColors[i].getInvSpace();

            // Dividing each term inside the loop means the weights need not be pre-normalized:
            // weights {2, 2} contribute half each.
            finalR += c.r * weights[i] / sumWeight;
            finalG += c.g * weights[i] / sumWeight;
            finalB += c.b * weights[i] / sumWeight;
        }

        return BaseColor.fromAbsorbValues(finalR, finalG, finalB);
    }

    public static int getMixRGB(BaseColor[] baseColors, double[] weights)
    {
        int i;
        double sumWeight = 0;

        for (i = 0; i < weights.length; i++) sumWeight += weights[i];

        double finalR = 0;
        double finalG = 0;
        double finalB = 0;

        for (i = 0; i < weights.length; i++)
        {
            BaseColor.InvSpace c = baseColors[i].getInvSpace();

            finalR += c.r * weights[i] / sumWeight;
            finalG += c.g * weights[i] / sumWeight;
            finalB += c.b * weights[i] / sumWeight;
        }

        try
        {
            // Same accumulation as the BaseColor overload, but packed with range checking,
            // returning -1 when a channel exceeds tolerance.
            return absorbToRGB(finalR, finalG, finalB);
        }
        catch (BaseColor.ColorComponentException e)
        {
            return -1;
        }
    }
}

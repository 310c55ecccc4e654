package com.brararia.colormixer.model;

/**
 * Physically-inspired pigment mixing using Beer–Lambert (additive in absorbance/mass).
 *
 * Colors are stored in sRGB (0..1). This mixer performs mixing
 * in LINEAR space internally and converts back to sRGB for BaseColor.
 *
 * Beer–Lambert-style additive model:
 *   A = -ln(T)
 *   A_mix = Σ (w_i * A_i)
 *   T_mix = exp(-A_mix)
 */
public class BeerLambertMix
{
    private static double clamp01(final double v)
    {
        return Math.min(1.0, Math.max(0.0, v));
    }

    /**
     * Every '#' is removed. A 3-digit form doubles each digit, so "f80" becomes "ff8800". Non-hex
     * text makes parseInt throw NumberFormatException.
     */
    public static BaseColor hexToRgb(String colorStr)
    {
        // accepts #RGB or #RRGGBB
        String s = colorStr.replace("#", "");
        if (s.length() == 3) {
            StringBuilder sb = new StringBuilder();
            for (char c : s.toCharArray()) { sb.append(c).append(c); }
            s = sb.toString();
        }
        int val = Integer.parseInt(s, 16);
        int r = (val >> 16) & 0xFF;
        int g = (val >> 8) & 0xFF;
        int b = val & 0xFF;

        return new BaseColor(r / 255.0, g / 255.0, b / 255.0);
    }

    /**
     * Convert linear (0..1) back into sRGB (0..1).
     */
    public static double linear01ToSrgb(final double x)
    {
        final double clamped = clamp01(x);
        if (clamped <= 0.0031308) return clamped * 12.92;
        return 1.055 * Math.pow(clamped, 1.0 / 2.4) - 0.055;
    }

    /**
     * Convert sRGB (0..1) into linear (0..1).
     */
    public static double srgbToLinear01(final double x)
    {
        if (x <= 0.04045) return x / 12.92;
        return Math.pow((x + 0.055) / 1.055, 2.4);
    }

    /**
     * Subtracts in optical-depth (log) space and renormalises by the remaining portion.
     */
    public static BaseColor subtract(BaseColor a, BaseColor b, double subtractionPortion)
    {
        BaseColor.LogSpace aLog = a.getLogSpace();
        BaseColor.LogSpace bLog = b.getLogSpace();

        double subRA = aLog.r - bLog.r * subtractionPortion;
        double subGA = aLog.g - bLog.g * subtractionPortion;
        subRA /= 1. - subtractionPortion;
        subGA /= 1. - subtractionPortion;

        double subBA = aLog.b - bLog.b * subtractionPortion;
        subBA /= 1. - subtractionPortion;

        return BaseColor.fromLinearEmission(Math.exp(-subRA), Math.exp(-subGA), Math.exp(-subBA));
    }

    public static BaseColor mix(BaseColor a, BaseColor b, double wa, double wb)
    {
        return mix(new BaseColor[]{a, b}, new double[]{wa, wb});
    }

    /**
     * Mix n pigments by weights in subtractive terms.
     *
     * @param colors  array of colors (must match weights length)
     * @param weights array of weights for each color (will be normalized)
     */
    public static BaseColor mix(BaseColor[] colors, double[] weights)
    {
        if (colors.length != weights.length) {
            throw new IllegalArgumentException("Colors and weights arrays must have the same length");
        }
        if (colors.length == 0) {
            throw new IllegalArgumentException("At least one color must be provided");
        }
        if (colors.length == 1) {
            return colors[0];
        }

        // Normalize weights to ensure they sum to 1.0
        double totalWeight = 0.0;
        for (double weight : weights) {
            totalWeight += weight;
        }
        // All-zero weights leave every depth at 0, so the result is white.
        if (totalWeight == 0.0) {
            totalWeight = 1.0; // Avoid division by zero
        }

        // Calculate weighted average of log values
        double logR = 0.0;
        double logG = 0.0;
        double logB = 0.0;

        for (int i = 0; i < colors.length; i++) {
            double normalizedWeight = weights[i] / totalWeight;
            final double transparency = colors[i].transparency;
            BaseColor.LogSpace log = colors[i].getLogSpace();

            logR += log.r * normalizedWeight * transparency;
            logG += log.g * normalizedWeight * transparency;
            logB += log.b * normalizedWeight * transparency;
        }

        // Transmission space is linear 0..1.
        return BaseColor.fromLinearEmission(Math.exp(-logR), Math.exp(-logG), Math.exp(-logB));
    }
}

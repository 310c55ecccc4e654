package com.brararia.colormixer.model;

import androidx.annotation.NonNull;

import com.brararia.colormixer.utils.ColorUtils;

/**
 * Paint colour kept as per-channel absorbance, where 0 absorbs nothing and 1 absorbs everything.
 * Mixing averages absorbance, and rgb is derived as 1 minus absorbance per channel.
 */
public class AbsorbColor {
    public static class ColorComponentException extends Exception {
        public ColorComponentException(String message) {
            super(message);
        }
    }


    /**
     * Full absorbance on every channel; toRGB inverts it to zero light, so the RGB channels are
     * all zero.
     */
    public static final AbsorbColor black = new AbsorbColor(1, 1, 1);

    protected float absorbRed;
    protected float absorbGreen;
    protected float absorbBlue;
    protected int rgb;

    public AbsorbColor(float r, float g, float b) {
        r = (float) ColorUtils.clamp(r);
        g = (float) ColorUtils.clamp(g);
        b = (float) ColorUtils.clamp(b);
        absorbRed = r;
        absorbGreen = g;
        absorbBlue = b;
        try {
            rgb = toRGB(r, g, b);
        } catch (ColorComponentException e) {
            // force white for invalid input
            rgb = 0xFFFFFFFF;
        }
    }

    /**
     * Absorbance is 1 minus each channel's light fraction. The int is stored exactly as passed,
     * without going through toRGB.
     */
    public AbsorbColor(int rgb) {

        this.rgb = rgb;

        absorbRed = 1.0f - ColorUtils.i2f(ColorUtils.red(rgb));
        absorbGreen = 1.0f - ColorUtils.i2f(ColorUtils.green(rgb));
        absorbBlue = 1.0f - ColorUtils.i2f(ColorUtils.blue(rgb));

    }

    /**
     * Allows 0.005 of slack past 0 and 1 so float rounding in mixes does not throw; callers clamp
     * afterwards.
     */
    private static void checkAbsorbValues(float r, float g, float b) throws ColorComponentException {

        if (r > 1.005f || r < -0.005f ||
                g > 1.005f || g < -0.005f ||
                b > 1.005f || b < -0.005f)
            throw new ColorComponentException(String.format("Color component error R:%f G:%f B:%f", r, g, b));
    }




    /**
     * Per channel, the ratio of this colour's light to subtrahend's light. A channel where subtrahend absorbs
     * fully sets no limit. Example: this red 0.6, subtrahend red 0.2 gives 0.4 / 0.8 = 0.5. The smallest
     * channel ratio wins.
     */
    private float getMaxValidPortion(AbsorbColor subtrahend) {
        float maxr = subtrahend.absorbRed < 1 ? (1 - absorbRed) / (1 - subtrahend.absorbRed) : Float.MAX_VALUE;
        float maxg = subtrahend.absorbGreen < 1 ? (1 - absorbGreen) / (1 - subtrahend.absorbGreen) : Float.MAX_VALUE;
        float maxb = subtrahend.absorbBlue < 1 ? (1 - absorbBlue) / (1 - subtrahend.absorbBlue) : Float.MAX_VALUE;

        return (float) ColorUtils.minf(maxr, maxg, maxb);

    }

    /**
     * Mixes a list of paints together according to their percent portion
     *
     * @param ac Paint colors to mix
     * @param p  The percent of each portion to use
     * @return The resulting paint color
     */
    public static AbsorbColor getMixColor(AbsorbColor[] ac, float[] p) {
        float ar = 0;
        float ag = 0;
        float ab = 0;

        float totPercent = 0;

        for (int i = 0; i < p.length; i++)
            totPercent += p[i];


        // Weighted average of absorbance; p drives the loop, so ac needs at least p.length
        // entries. Example: p {1,3}, reds 0.2 and 0.6 give 0.2*0.25 + 0.6*0.75 = 0.5.
        for (int i = 0; i < p.length; i++) {
            ar += ac[i].absorbRed * p[i] / totPercent;
            ag += ac[i].absorbGreen * p[i] / totPercent;
            ab += ac[i].absorbBlue * p[i] / totPercent;
        }

        return new AbsorbColor(ar, ag, ab);

    }

    /**
     * Mixes a list of paints together according to their percent portion
     *
     * @param ac Paint colors to mix
     * @param p  The percent of each portion to use
     * @return The resulting paint color RGB value
     */
    public static int getMixRGB(AbsorbColor[] ac, float[] p) {
        float ar = 0;
        float ag = 0;
        float ab = 0;

        float totPercent = 0;

        for (int i = 0; i < p.length; i++)
            totPercent += p[i];


        // Same averaging as getMixColor; toRGB rejects the result only if it lies outside the
        // tolerance band.
        for (int i = 0; i < p.length; i++) {
            ar += ac[i].absorbRed * p[i] / totPercent;
            ag += ac[i].absorbGreen * p[i] / totPercent;
            ab += ac[i].absorbBlue * p[i] / totPercent;
        }
        try {
            return toRGB(ar, ag, ab);
        } catch (ColorComponentException e) {
            return 0xFFFFFFFF;
        }

    }

    /**
     * Mixes two paints together into a new paint.
     *
     * @param ac1     The base color in the mixture
     * @param ac2     The mixed in color
     * @param weight1 The weight to give ac1
     * @param weight2 The weight to give ac2 greater values giving more weight to ac2
     * @return The resulting paint color.
     */
    public static AbsorbColor getMixColor(AbsorbColor ac1, AbsorbColor ac2, float weight1, float weight2) {
        // A zero total is replaced by 1, so two zero weights yield zero absorbance instead of NaN.
        float totWeight = weight1 + weight2;
        if (totWeight == 0)
            totWeight = 1;

        float ar;
        float ag;
        float ab;

        ar = (ac1.absorbRed * weight1 + ac2.absorbRed * weight2) / totWeight;
        ag = (ac1.absorbGreen * weight1 + ac2.absorbGreen * weight2) / totWeight;
        ab = (ac1.absorbBlue * weight1 + ac2.absorbBlue * weight2) / totWeight;

        return new AbsorbColor(ar, ag, ab);
    }

    /**
     * Mixes two paints together into a new paint.
     *
     * @param ac1     The base color in the mixture
     * @param ac2     The mixed in color
     * @param weight1 The weight to give ac1
     * @param weight2 The weight to give ac2 greater values giving more weight to ac2
     * @return The RGB value of the resulting paint color
     */
    public static int getMixRGB(AbsorbColor ac1, AbsorbColor ac2, float weight1, float weight2) {
        // A zero total is replaced by 1, so two zero weights yield zero absorbance instead of NaN.
        float totWeight = weight1 + weight2;
        if (totWeight == 0)
            totWeight = 1;

        float ar;
        float ag;
        float ab;

        ar = (ac1.absorbRed * weight1 + ac2.absorbRed * weight2) / totWeight;
        ag = (ac1.absorbGreen * weight1 + ac2.absorbGreen * weight2) / totWeight;
        ab = (ac1.absorbBlue * weight1 + ac2.absorbBlue * weight2) / totWeight;

        try {
            return toRGB(ar, ag, ab);
        } catch (ColorComponentException e) {
            // force invalid combos to white
            return 0xFFFFFFFF;
        }
    }

    /**
     * portion is the share of ac2 in ac1. Solving ac1 = (1-p)*result + p*ac2 gives result =
     * ac1*(k+1) - ac2*k with k = p/(1-p). Example: p 0.5 gives k 1; red 0.5 minus red 0.4 gives
     * 0.6. Throws when any channel leaves the tolerance band.
     */
    public static AbsorbColor getSubtractColor(AbsorbColor ac1, AbsorbColor ac2, float portion) throws ColorComponentException {
        portion /= (1 - portion);
        float resultAr = ac1.absorbRed * (portion + 1) - ac2.absorbRed * portion;
        float resultAg = ac1.absorbGreen * (portion + 1) - ac2.absorbGreen * portion;
        float resultAb = ac1.absorbBlue * (portion + 1) - ac2.absorbBlue * portion;
        checkAbsorbValues(resultAr, resultAg, resultAb);
        return new AbsorbColor(resultAr, resultAg, resultAb);
    }

    public static int getSubtractRGB(AbsorbColor ac1, AbsorbColor ac2, float portion) throws ColorComponentException {
        return getSubtractColor(ac1, ac2, portion).getRgb();
    }


    /**
     * Converts a paint ABSORBANCE to RGB for display
     */
    public static int toRGB(float ar, float ag, float ab) throws ColorComponentException {

        checkAbsorbValues(ar, ag, ab);

        ar = (float) ColorUtils.clamp(ar);
        ag = (float) ColorUtils.clamp(ag);
        ab = (float) ColorUtils.clamp(ab);

        ar = 1 - ar;
        ag = 1 - ag;
        ab = 1 - ab;

        return ColorUtils.f2i(ar) << 16 |
                ColorUtils.f2i(ag) << 8 |
                ColorUtils.f2i(ab) << 0;
    }

    public AbsorbColor add(AbsorbColor ac2, float weight2) {
        return add(ac2, 1, weight2);
    }

    public AbsorbColor add(AbsorbColor ac2, float weight1, float weight2) {
        return AbsorbColor.getMixColor(this, ac2, weight1, weight2);
    }


    public float[] createElementArray() {
        return new float[]{absorbRed, absorbGreen, absorbBlue};
    }

    public float getAbsorbBlue() {
        return absorbBlue;
    }

    public float getAbsorbGreen() {
        return absorbGreen;
    }

    public float getAbsorbRed() {
        return absorbRed;
    }

    public String getHex() {
        return ColorUtils.getColorCode(rgb);
    }


    /**
     * The maximum portion of subtrahend that can be removes before the resulting madder color
     * goes below zero and becomes invalid.
     *
     * @param subtrahend Paint to be subtracted from this
     * @return The maximum ratio of subtrahend to this to subtract from this (may be greater than one)
     */
    public float getMaxSubtractionPortion(AbsorbColor subtrahend) {
        // Per-channel ratio of this absorbance to the subtrahend's. A channel the subtrahend does
        // not absorb is excluded, so if all three are zero the result is Float.MAX_VALUE.
        float portion1 = (subtrahend.absorbRed > 0 ? (absorbRed / subtrahend.absorbRed) : Float.MAX_VALUE);
        float portion2 = (subtrahend.absorbGreen > 0 ? (absorbGreen / subtrahend.absorbGreen) : Float.MAX_VALUE);
        float portion3 = (subtrahend.absorbBlue > 0 ? (absorbBlue / subtrahend.absorbBlue) : Float.MAX_VALUE);
        return (float) ColorUtils.minf(portion1, portion2, portion3);
    }

    public int getRgb() {
        return rgb;
    }


    /**
     * The portion of subtrahend that can be removed before the paint becomes clear on one or more of the RGB axes.
     */
    public float getSubtractionPortion(AbsorbColor subtrahend) {
        // Takes the stricter of the absorbance limit and the light-ratio limit.
        return Math.min(getMaxSubtractionPortion(subtrahend), getMaxValidPortion(subtrahend));
    }

    /**
     * Tests if this color is at least as dark as the test color on each of the R,G,B value axes.
     * Equal values count as darker.
     *
     * @return boolean value true if no component is lighter than the test color
     */
    public boolean isDarkerThan(AbsorbColor testColor) {
        return isDarkerThan(testColor, new boolean[]{true, true, true});
    }


    /**
     * checkRGB masks channels: a false entry always passes. Higher absorbance counts as darker.
     */
    private boolean isDarkerThan(AbsorbColor testColor, boolean[] checkRGB) {
        boolean darker;
        darker = !checkRGB[0] || testColor.getAbsorbRed() <= getAbsorbRed();
        darker &= !checkRGB[1] || testColor.getAbsorbGreen() <= getAbsorbGreen();
        darker &= !checkRGB[2] || testColor.getAbsorbBlue() <= getAbsorbBlue();
        return darker;
    }

    public AbsorbColor subtract(AbsorbColor subtrahend, float ratio) throws ColorComponentException {
        return getSubtractColor(this, subtrahend, ratio);
    }

    /**
     * A ratio of subtrahend to result becomes its share of the mixture, r/(1+r), which
     * getSubtractColor turns back into r. Example: ratio 1 gives portion 0.5.
     */
    public AbsorbColor subtractRatio(AbsorbColor subColor, float ratio) throws ColorComponentException {
        return subtract(subColor, ratio / (1 + ratio));
    }


    @Override
    @NonNull
    public String toString() {
        return getHex();
    }
}

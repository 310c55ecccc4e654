package com.brararia.colormixer.model;

import com.brararia.colormixer.model.library.PaintColor;

import java.util.ArrayList;

/**
 * A composition of ratios for the available prime colors.
 */
public class PrimeColorComposition {

    /**
     * Always eight entries, one per prime in Prime.colors order; toComposition relies on that
     * order.
     */
    float[] primeRatios; // ratio of each of the prime colors

    public PrimeColorComposition(float r, float g, float b, float w, float c, float m, float y, float k) {
        primeRatios = new float[]{r, g, b, w, c, m, y, k};
    }

    /**
     * Sets one ratio among the first three primes, one among primes 4-6 and the ratios at indices 3 and 7.
     * @param firstIndex index 0-2 of the first prime.
     * @param firstRatio ratio of the first prime.
     * @param secondIndex index 0-2 of the second prime, counted from index 4.
     * @param secondRatio ratio of the second prime.
     * @param white ratio at index 3.
     * @param black ratio at index 7.
     */
    public PrimeColorComposition(int firstIndex, float firstRatio, int secondIndex, float secondRatio, float white, float black) {
        // Unset slots stay 0 and toComposition drops them. firstIndex 0-2 fills slots 0-2, and
        // secondIndex 0-2 fills slots 4-6.
        primeRatios = new float[8];
        primeRatios[firstIndex] = firstRatio;
        primeRatios[3] = white;
        primeRatios[secondIndex + 4] = secondRatio;
        primeRatios[7] = black;
    }

    /**
     * Mix the target composition into this one.
     * @param target target composition to mix in.
     * @param ratio how much from target to add to this.
     */
    public void mix(PrimeColorComposition target, float ratio) {
        for (int i=0; i < primeRatios.length; i++) {
            // Adds without normalizing, so totals can pass 1: 0.5 plus 0.2 at ratio 0.5 gives 0.6.
            primeRatios[i] = primeRatios[i] + target.primeRatios[i] * ratio;
        }
    }

    /**
     * Creates a {@link Composition} object based on the current prime color composition.
     * @param targetColor Color object of the resulting mixed color.
     */
    public Composition toComposition(PaintColor targetColor) {
        ArrayList<Element> elements = new ArrayList<>();
        // Only positive ratios become elements. Indices other than 3 and 7 are inserted at the
        // front, so they end up reversed: positive 0, 1, 5 and 3 give the order 5, 1, 0, 3.
        for (int i=0; i<primeRatios.length; i++) {
            if (primeRatios[i] > 0) {
                // indices 3 and 7 are added at the end
                if (i==3 || i==7) {
                    elements.add(new Element(Prime.colors[i], primeRatios[i]));
                } else {
                    elements.add(0, new Element(Prime.colors[i], primeRatios[i]));
                }
            }
        }
        return new Composition(targetColor, elements, MixSettings.legacySettings);
    }
}

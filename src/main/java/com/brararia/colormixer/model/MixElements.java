/*
 * Builds up a paint mix from a base colour, keeping a list of ratio-weighted elements and a
 * running total of their ratios. Each mixForComponent call works out how much of a pigment must be
 * added to move one absorbance channel to a target value, then appends that pigment. The list can
 * be exported as is, or with the added pigments first resolved into prime colours.
 */
package com.brararia.colormixer.model;

import com.brararia.colormixer.utils.MixResolver;

import java.util.ArrayList;

public class MixElements {


    private final AbsorbColor color;
    private final float components[];
    ArrayList<Element> elements = new ArrayList<>();
    /**
     * This total starts at 1 because the base element is seeded with ratio 1 in the constructor.
     */
    float totalRatio = 1;

    public MixElements(AbsorbColor color) {
        this.color = color;
        elements.add(new Element(color.getRgb(), 1.0));
        components = color.createElementArray();

    }

    public void addElement(Element element) {
        elements.add(element);
        totalRatio += (element.ratio);
    }

    public Composition breakdownToPrimes() {
        PrimeColorComposition primeColorComposition = new PrimeColorComposition(0, 0,
                0, 0, 0, 0, 0, 0);
        // The loop starts at 1 so that the base element, index 0, is kept as it is and is not
        // resolved.
        for (int i = 1; i < elements.size(); i++) {
            primeColorComposition.mix(MixResolver.resolvePrime(elements.get(i).color), (float) elements.get(i).ratio);
        }

        ArrayList<Element> primes = new ArrayList<>();
        primes.add(elements.get(0));
        for (int i = 0; i < 8; i++) {
            float ratio = primeColorComposition.primeRatios[i];
            if (ratio > 0) {
                primes.add(new Element(Prime.colors[i], ratio));
            }
        }

        return new Composition(primes, MixSettings.legacySettings);
    }

    public void mixForComponent(int choice, float newVal) {

        float oldVal = components[choice];
        float addVal;
        if (newVal > oldVal)
            addVal = 1;
        else
            addVal = 0;

        // solve and enable addition of pigment to adjust
        float ratio = elementRatio(oldVal, newVal);

        // The pigment matches the current mix on the other two channels, so only the chosen
        // channel moves.
        float newElements[] = new float[3];
        for (int i = 0; i < 3; i++)
            newElements[i] = components[i];
        newElements[choice] = addVal;
        int newColor = new AbsorbColor(newElements[0], newElements[1], newElements[2]).getRgb();
        // The ratio is scaled by totalRatio before addElement increases it, so it is measured
        // against the whole existing mix.
        addElement(new Element(newColor, ratio * totalRatio));

        // save the new values in this object model
        components[choice] = newVal;
    }

    /**
     * Mixing x parts of absorbance a into one part of absorbance o gives (o + x·a)/(1 + x). With a
     * = 1, x = (n - o)/(1 - n); for example o 0.2 and n 0.6 give x = 1. With a = 0, x = o/n - 1.
     */
    private float elementRatio(float oldVal, float newVal) {
        if (newVal > oldVal) {
            // A target of 1 or more would need an infinite amount, so it is capped to keep the
            // denominator positive.
            if (newVal >= 1) {
                newVal = .999f;
            }
            return (newVal - oldVal) / (1 - newVal);
        } else {
            if (oldVal <= 0) oldVal = .001f;
            if (newVal <= 0) newVal = .001f;
            return oldVal / newVal - 1;
        }
    }

    public Composition toComposition() {
        return new Composition(elements, MixSettings.legacySettings);
    }
}

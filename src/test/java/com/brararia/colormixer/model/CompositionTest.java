/*
 * Exercises Composition, mostly on a red and blue mix built with a copy of the legacy settings.
 * The tests follow how part counts and ratios drive each other when colours are added, removed or
 * reweighted. They check that dragging a ratio keeps a 1% floor, and that conversions keep their
 * source as the first element. They also check that an unmix keeps its target while a slice moves,
 * and that encode and decode round-trip a composition.
 */
package com.brararia.colormixer.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.utils.MixResolver;

import org.junit.Test;

import java.util.Arrays;

public class CompositionTest {
    /**
     * The settings are copied so that any change through this composition leaves the shared
     * legacySettings as they are.
     */
    private static Composition redAndBlue() {
        return new Composition(PaintColor.createGeneric(0xff0000), PaintColor.createGeneric(0x0000ff),
                MixSettings.legacySettings.copy());
    }

    private static void assertRatios(Composition composition, double... ratios) {
        for (int i = 0; i < ratios.length; i++) assertEquals(ratios[i], composition.getRatio(i), 1e-6);
    }

    /**
     * Besides each element's parts, the total must equal their sum.
     */
    private static void assertParts(Composition composition, int... parts) {
        int total = 0;
        for (int i = 0; i < parts.length; i++) {
            assertEquals(parts[i], composition.getElement(i).numOfParts);
            total += parts[i];
        }
        assertEquals(total, composition.getTotalParts());
    }

    @Test
    public void ratiosFollowPartsAndPartsFollowRatios() {
        Composition composition = redAndBlue();
        // A fresh two-colour composition starts at 10 parts each.
        assertRatios(composition, 0.5, 0.5);
        assertParts(composition, 10, 10);
        // An existing colour gains exactly one part; a new one goes to the front.
        assertFalse(composition.addColor(0x0000ff, 7));
        assertTrue(composition.addColor(0xffff00, 9));
        assertEquals(0xffff00, composition.getElement(0).color.getRgb());
        assertRatios(composition, 9 / 30.0, 10 / 30.0, 11 / 30.0);
        // The raw weights 2:1:1 are normalised into ratios and become the part counts as given.
        composition.updateRatio(2, 1, 1);
        assertRatios(composition, 0.5, 0.25, 0.25);
        assertParts(composition, 2, 1, 1);
    }

    @Test
    public void changeRatioMovesShareToNeighboursKeepingOnePercentEach() {
        Composition composition = redAndBlue();
        composition.addColor(0x00ff00, 1, 2);
        composition.updateRatio(0.5f, 0.3f, 0.2f);
        // Element 0 would reach 1.1, so it is held at 0.98 and each other element keeps 0.01.
        composition.changeRatio(0, 0.6f);
        assertRatios(composition, 0.98, 0.01, 0.01);
        composition.updateRatio(0.5f, 0.3f, 0.2f);
        // The 0.1 taken from element 1 goes to element 2: 0.3 becomes 0.2, and 0.2 becomes 0.3.
        composition.changeRatio(1, -0.1f);
        assertRatios(composition, 0.5, 0.2, 0.3);
        assertFalse(composition.isUpdated());
        // The last element has no next one to take a share.
        composition.changeRatio(2, -0.1f);
        assertRatios(composition, 0.5, 0.2, 0.3);
    }

    @Test
    public void removingAColourSharesOutItsParts() {
        Composition composition = redAndBlue();
        // Green joins with 20 parts beside red's and blue's 10 each.
        composition.addColor(0x00ff00, 20, 2);
        composition.removeColor(0xff0000);
        // The remaining 10 and 20 parts give ratios 1/3 and 2/3 and a total of 30.
        assertRatios(composition, 1 / 3.0, 2 / 3.0);
        assertEquals(30, composition.getTotalParts());
    }

    @Test
    public void conversionScalesPartsByTheFirstElement() {
        Composition composition = new Composition(PaintColor.createGeneric(0xff0000), PaintColor.createGeneric(0x800080),
                Arrays.asList(new Element(0xff0000, 0.3), new Element(0x0000ff, 0.7)), MixSettings.legacySettings);
        // Computed as a mix: the smallest ratio gets the fewest parts that fit.
        assertParts(composition, 3, 7);
        assertTrue(composition.isConversion());
        // The first element is scaled to 10 parts, and blue gets 0.7/0.3*10 = 23.3, rounded down
        // to 23.
        composition.updateNumOfPartsFromRatio();
        assertParts(composition, 10, 23);
        // An added colour comes after the source.
        assertTrue(composition.addColor(0x00ff00, 1));
        // The source colour stays at index 0.
        assertEquals(0xff0000, composition.getElement(0).color.getRgb());
    }

    @Test
    public void anUnmixKeepsItsTargetWhenASliceIsDragged() {
        Composition unmix = MixResolver.unmixPrime(PaintColor.createGeneric(0x4DCC80));
        // Element 0 is shifted by 0.05, after which the target colour must read back unchanged.
        unmix.changeRatio(0, 0.05f);
        assertEquals(0x4DCC80, unmix.getTarget().getRgb());
    }

    @Test
    public void encodeDecodeKeepsTheComposition() {
        Composition composition = redAndBlue();
        // A non-default mode and a 1:3 ratio are set so that the round trip has to carry both
        // fields.
        composition.mode = 2;
        composition.updateRatio(1, 3);
        Composition decoded = Composition.decode(Composition.encode(composition));
        assertEquals(composition, decoded);
        // 1 + 3 parts give 4, and the legacy settings decode with physical mixing off.
        assertEquals(4, decoded.getTotalParts());
        assertFalse(decoded.settings.usePhysical);
    }
}

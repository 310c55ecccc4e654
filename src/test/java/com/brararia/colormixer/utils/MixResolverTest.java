/*
 * Tests MixResolver's three ways of building a Composition. unmixPrime splits a colour into cyan,
 * green, white and black parts from its absorbance. bruteForceUnmix searches mixes of palette
 * colours under given settings, and only the first four palette colours take part.
 * resolveConversion finds how much of a source colour to add to reach a target, and canConvert
 * tells beforehand whether that is possible. assertColor compares colours by ColorUtils.diff
 * within a tolerance and shows the hex on failure.
 */
package com.brararia.colormixer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.brararia.colormixer.model.BaseColor;
import com.brararia.colormixer.model.Composition;
import com.brararia.colormixer.model.Element;
import com.brararia.colormixer.model.MixSettings;
import com.brararia.colormixer.model.library.PaintColor;

import org.junit.Test;

import java.util.Arrays;

public class MixResolverTest {
    private static final PaintColor LIGHT_GREY = PaintColor.createGeneric(0xC0C0C0);
    private static final PaintColor BROWN = PaintColor.createGeneric(0x604020);

    private static void assertColor(int expected, PaintColor actual, int tolerance) {
        assertTrue(actual.getHex(), ColorUtils.diff(expected, actual.getRgb()) <= tolerance);
    }

    @Test
    public void unmixToPrimesSplitsAbsorbanceAndMixesBack() {
        // Absorbance r 178, g 51, b 127 (of 255): smallest g, then b, then r.
        PaintColor paint = PaintColor.createGeneric(0x4DCC80);
        Composition primes = MixResolver.unmixPrime(paint);
        assertTrue(primes.isUnmix());
        assertEquals(paint, primes.getTarget());
        int[] colors = {0x00ffff, 0x00ff00, 0xffffff, 0x000000};
        // The parts are cyan 51, green 76, white 77 and black 51, each out of 255, and together
        // they sum to 255/255, which is 1.
        double[] ratios = {(178 - 127) / 255.0, (127 - 51) / 255.0, (255 - 178) / 255.0, 51 / 255.0};
        assertEquals(4, primes.getSize());
        for (int i = 0; i < 4; i++) {
            assertEquals(colors[i], primes.getElement(i).color.getRgb());
            assertEquals(ratios[i], primes.getRatio(i), 1e-6);
        }
        // Mixing the parts back lands within a diff of 1 of the original.
        assertColor(paint.getRgb(), primes.getResultColor(), 1);
    }

    @Test
    public void bruteForceFindsTheGridMixClosestInRgb() {
        PaintColor[] palette = {PaintColor.createGeneric(0xff0000), PaintColor.createGeneric(0x0000ff), PaintColor.createGeneric(0xffffff)};
        MixSettings settings = MixSettings.legacySettings;
        // The target is the legacy mixer's own 0.2, 0.3, 0.5 mix of the palette, so an exact grid
        // answer exists and is ranked first.
        PaintColor paint = PaintColor.createGeneric(settings.getMixer().mix(palette, new double[]{0.2, 0.3, 0.5}).getRgb());
        Composition[] results = MixResolver.bruteForceUnmix(paint, palette, settings);
        assertEquals(5, results.length);
        for (int i = 0; i < 3; i++) assertEquals(new double[]{0.2, 0.3, 0.5}[i], results[0].getRatio(i), 1e-6);
        // Only the first four colours take part.
        PaintColor green = PaintColor.createGeneric(0x00ff00);
        PaintColor[] five = {palette[0], palette[1], palette[2], PaintColor.createGeneric(0x000000), green};
        // Black and green are appended as a fourth and fifth colour, and no result ever uses
        // green.
        for (Composition result : MixResolver.bruteForceUnmix(paint, five, settings)) assertFalse(result.containsColor(green.getRgb()));
    }

    @Test
    public void canConvertOnlyWhenTheSourceIsPartOfTheTarget() {
        assertTrue(MixResolver.canConvert(LIGHT_GREY.getRgb(), BROWN.getRgb()));
        // White holds no black; a colour is all of itself (portion 1).
        assertFalse(MixResolver.canConvert(0x000000, 0xffffff));
        assertFalse(MixResolver.canConvert(0x604020, 0x604020));
    }

    @Test
    public void resolveConversionStartsFromTheSourceAndReachesTheTarget() throws Exception {
        Composition conversion = MixResolver.resolveConversion(LIGHT_GREY, BROWN, MixSettings.legacySettings);
        assertTrue(conversion.isConversion());
        assertEquals(LIGHT_GREY, conversion.getSource1());
        assertEquals(LIGHT_GREY, conversion.getElement(0).color);
        // The light bound of the blue channel: 32 / 63 of the source's light.
        assertEquals(32 / 192.0, conversion.getRatio(0), 0.01);
        // The resulting colour comes within a diff of 3 of brown.
        assertColor(BROWN.getRgb(), conversion.getResultColor(), 3);
    }

    @Test
    public void impossibleConversionThrowsAndResetClearsTheElements() {
        PaintColor black = PaintColor.createGeneric(0x000000);
        PaintColor white = PaintColor.createGeneric(0xffffff);
        // canConvert already says black cannot reach white, and resolveConversion signals that by
        // throwing ColorComponentException.
        assertThrows(BaseColor.ColorComponentException.class,
                () -> MixResolver.resolveConversion(black, white, MixSettings.legacySettings));
        Composition composition = new Composition(black, white,
                Arrays.asList(new Element(0x000000, 0.5), new Element(0xffffff, 0.5)), MixSettings.legacySettings);
        // reset removes every element, including ones that were supplied explicitly.
        composition.reset();
        assertEquals(0, composition.getSize());
    }
}

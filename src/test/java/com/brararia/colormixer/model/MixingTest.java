package com.brararia.colormixer.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MixingTest {
    private static final BaseColor WHITE = new BaseColor(0xffffff);
    private static final BaseColor BLACK = new BaseColor(0x000000);
    private static final BaseColor[] SOURCES = {new BaseColor(0xC03020), new BaseColor(0x2040A0), new BaseColor(0xF0F0F0)};

    private static BaseColor grey(double absorb) {
        return BaseColor.fromAbsorbValues(absorb, absorb, absorb);
    }

    @Test
    public void averageAbsorbMixAveragesAbsorbanceByWeight() throws Exception {
        // "absorb 0.2 and 0.8 with weights 1 and 3 give 0.65"
        BaseColor mix = AverageAbsorbMix.getMixColor(grey(0.2), grey(0.8), 1, 3);
        assertEquals(0.65, mix.getInvSpace().r, 1e-9);
        assertEquals(0.65, AverageAbsorbMix.getMixColor(new BaseColor[]{grey(0.2), grey(0.8)}, new double[]{1, 3}).getInvSpace().g, 1e-9);
        assertEquals(0xffffff, AverageAbsorbMix.getMixColor(BLACK, BLACK, 0, 0).getRgb());
        // Absorbance beyond the 0.005 band is rejected: -1, or an exception; inside it is clamped.
        assertEquals(-1, AverageAbsorbMix.getMixRGB(new BaseColor(1.5, 0, 0), BLACK, 1, 0));
        assertEquals(0x00ffff, AverageAbsorbMix.absorbToRGB(1.004, 0, -0.004));
        assertThrows(BaseColor.ColorComponentException.class, () -> AverageAbsorbMix.absorbToRGB(1.01, 0, 0));
    }

    @Test
    public void averageAbsorbSubtractionUndoesAMix() {
        BaseColor a = new BaseColor(0x806040);
        BaseColor b = new BaseColor(0x2040C0);
        BaseColor mix = AverageAbsorbMix.getMixColor(a, b, 3, 1);
        assertEquals(a.getRgb(), AverageAbsorbMix.subtract(mix, b, 0.25).getRgb());
        assertEquals(a.getRgb(), AverageAbsorbMix.subtractRatio(mix, b, 1 / 3.0).getRgb());
        // Taking out more than is there clamps that channel at zero absorbance.
        assertEquals(1.0, AverageAbsorbMix.subtract(grey(0.2), grey(0.8), 0.5).sr, 1e-9);
    }

    @Test
    public void subtractionPortionIsTheStricterOfBothBounds() {
        BaseColor c1 = BaseColor.fromAbsorbValues(0.5, 0.3, 0.2);
        // Absorbance bound 0.5 (red and green), light bound 0.8 (blue): 0.5.
        assertEquals(0.5, AverageAbsorbMix.getSubtractionPortion(c1, BaseColor.fromAbsorbValues(1, 0.6, 0)), 1e-6);
        // White absorbs nothing, so only the light bound 0.8 / 1 applies.
        assertEquals(Float.MAX_VALUE, AverageAbsorbMix.getMaxSubtractionPortion(grey(0.2), WHITE), 0);
        assertEquals(0.8, AverageAbsorbMix.getSubtractionPortion(grey(0.2), WHITE), 1e-6);
    }

    @Test
    public void beerLambertMixesDepthsSoLightMultiplies() {
        double quarterLight = BeerLambertMix.linear01ToSrgb(0.25);
        BaseColor quarter = new BaseColor(quarterLight, quarterLight, quarterLight);
        // Equal weights give the geometric mean of the linear light: sqrt(1 * 0.25) = 0.5.
        BaseColor mix = BeerLambertMix.mix(WHITE, quarter, 2, 2);
        assertEquals(0.5, BeerLambertMix.srgbToLinear01(mix.sr), 1e-9);
        // A colour with transparency 0 adds no depth; zero weights give white.
        assertEquals(0xffffff, BeerLambertMix.mix(new BaseColor(0, 0, 0, 0), WHITE, 1, 1).getRgb());
        assertEquals(0xffffff, BeerLambertMix.mix(BLACK, BLACK, 0, 0).getRgb());
        assertEquals(1.0, BeerLambertMix.linear01ToSrgb(2), 1e-9);
        assertThrows(IllegalArgumentException.class, () -> BeerLambertMix.mix(new BaseColor[]{WHITE}, new double[]{1, 1}));
        assertThrows(IllegalArgumentException.class, () -> BeerLambertMix.mix(new BaseColor[0], new double[0]));
    }

    @Test
    public void beerLambertSubtractionUndoesAMix() {
        BaseColor a = new BaseColor(0x806040);
        BaseColor mix = BeerLambertMix.mix(a, SOURCES[1], 0.75, 0.25);
        assertEquals(a.getRgb(), BeerLambertMix.subtract(mix, SOURCES[1], 0.25).getRgb());
    }

    @Test
    public void hexToRgbDoublesShortFormsAndRejectsOtherText() {
        assertEquals(0xff8800, BeerLambertMix.hexToRgb("#f80").getRgb());
        assertEquals(0x12ab34, BeerLambertMix.hexToRgb("12AB34").getRgb());
        assertThrows(NumberFormatException.class, () -> BeerLambertMix.hexToRgb("#zz0"));
    }

    @Test
    public void settingsPickTheirMixerOnEveryCall() {
        MixSettings settings = MixSettings.legacySettings.copy();
        assertEquals(0x808080, settings.getMixer().mix(WHITE, BLACK, 1, 1).getRgb());
        settings.usePhysical = true;
        // Beer-Lambert: half black still blocks almost all light.
        assertTrue(settings.getMixer().mix(WHITE, BLACK, 1, 1).getRed() < 16);
    }

    @Test
    public void physicalUnmixAndConvertRecoverTheWeightsOfAMix() {
        double[] weights = {0.2, 0.5, 0.3};
        BaseColor target = MixSettings.physicalMixer.mix(SOURCES, weights);
        assertArrayEquals(weights, MixSettings.physicalMixer.unmix(target, SOURCES), 0.005);
        // convert puts the base first.
        double[] converted = MixSettings.physicalMixer.convert(SOURCES[0], target, new BaseColor[]{SOURCES[1], SOURCES[2]});
        assertArrayEquals(weights, converted, 0.005);
    }

    @Test
    public void unmixKeepsWeightsOnTheSimplex() {
        // Every weight is pushed below zero, so the projection restarts from uniform weights.
        Unmix.UnmixLoss loss = new Unmix.InvSpaceLoss(WHITE, new BaseColor[]{BLACK, BLACK});
        loss.initWeightsOneHot(0);
        assertArrayEquals(new double[]{0.5, 0.5}, Unmix.unmix(loss, 1, 1), 0);
        // A free fit of a 1:3 mix ends with non-negative weights summing to 1.
        BaseColor[] bases = {new BaseColor(0xff0000), new BaseColor(0x0000ff), WHITE};
        BaseColor target = AverageAbsorbMix.getMixColor(bases[0], bases[1], 1, 3);
        assertArrayEquals(new double[]{0.25, 0.75, 0}, Unmix.unmix(new Unmix.InvSpaceLoss(target, bases), 5000, 0.05), 0.01);
        // The brightest colour is the highest mean; the first wins a tie.
        assertEquals(1, Unmix.findBrightest(new BaseColor[]{BLACK, WHITE, WHITE}));
    }

    @Test
    public void mixElementsKeepTheBaseColourAtWeightOne() {
        // Absorbance 0.2 raised to 0.6 on red needs an equal share of full red absorbance.
        MixElements elements = new MixElements(new AbsorbColor(0.2f, 0.5f, 0.5f));
        elements.mixForComponent(0, 0.6f);
        Composition composition = elements.toComposition();
        assertEquals(0.5, composition.getRatio(0), 1e-6);
        assertEquals(0.6, composition.getResultColor().getInvSpace().r, 0.003);
        assertEquals(0.5, composition.getResultColor().getInvSpace().g, 0.003);
    }
}

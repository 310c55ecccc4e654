/*
 * Finds paint recipes for a target color. bruteForceUnmix steps mix ratios in hundredths over up
 * to four palette colors and mixes each set with the settings' mixer. It keeps the best set under
 * five distance measures, each held in its own CompareResult: RGB, scaled hue alone, hue with
 * saturation, hue with lightness, and all three. resolvePrime splits a color's ranked inverse
 * channels into prime amounts, which unmixPrime and resolveConversionAnalytical turn into
 * Compositions. The findMixCandidates methods reorder the caller's candidate array in place,
 * moving chosen colors to the front.
 */
package com.brararia.colormixer.utils;

import com.brararia.colormixer.Constants;
import com.brararia.colormixer.R;
import com.brararia.colormixer.model.AverageAbsorbMix;
import com.brararia.colormixer.model.BaseColor;
import com.brararia.colormixer.model.Composition;
import com.brararia.colormixer.model.Element;
import com.brararia.colormixer.model.HSLSpace;
import com.brararia.colormixer.model.MixSettings;
import com.brararia.colormixer.model.PrimeColorComposition;
import com.brararia.colormixer.model.library.PaintColor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Attempts to unmix/convert a color, using various search methods.
 */
public class MixResolver {

	private MixResolver() {
		// static class
	}

	/**
	 * Attempts to break a color down to a closest possible mix of up to four
	 * other colors, by brute force search.
	 */
	public static Composition[] bruteForceUnmix(PaintColor paint, PaintColor[] elements, MixSettings settings) {
		HSLSpace hsl = new HSLSpace(paint.getRgb());
		// Hue is multiplied by 6 here and in compareMixRatio, so a hue difference counts six times
		// as much as the same difference in saturation or brightness in the combined trackers.
		float h = hsl.getHue() * 6;
		float s = hsl.getSaturation();
		float l = hsl.getBrightness();

		// rgb_comp is compared on red, green and blue. The other four trackers use the scaled hue,
		// saturation and brightness.
		CompareResult rgb_comp = new CompareResult(paint.getRed(), paint.getGreen(), paint.getBlue());
		CompareResult h_comp = new CompareResult(h);
		CompareResult hs_comp = new CompareResult(h, s);
		CompareResult hl_comp = new CompareResult(h, l);
		CompareResult hsl_comp = new CompareResult(h, s, l);

		// Only the first four palette colors are searched, and ratios holds one weight per
		// remaining color.
		elements = Arrays.copyOf(elements, Math.min(elements.length, 4));
		double[] ratios = new double[Math.min(elements.length, 4)];
		// Each nested loop runs only up to what the earlier weights leave, and the last weight
		// takes the remainder, so every tried set sums to 1; with four colors that is 176,851
		// mixes, with three 5,151.
		for (int a = 0; a <= 100; a++) {
			ratios[0] = a * 0.01f;
			// Two colors need a single loop, while three and four colors share the b loop.
			if (elements.length != 2) {
				for (int b = 0; b <= 100 - a; b++) {
					ratios[1] = b * 0.01f;
					if (elements.length == 3) {
						ratios[2] = (1 - ratios[0] - ratios[1]);
						compareMixRatio(elements, h_comp, hs_comp, hl_comp, hsl_comp, rgb_comp, ratios, settings);
					} else {
						for (int c = 0; c <= 100 - a - b; c++) {
							ratios[2] = c * 0.01f;
							ratios[3] = (1 - ratios[0] - ratios[1] - ratios[2]);
							compareMixRatio(elements, h_comp, hs_comp, hl_comp, hsl_comp, rgb_comp, ratios, settings);
						}
					}
				}
			} else {
				ratios[1] = (1 - ratios[0]);
				compareMixRatio(elements, h_comp, hs_comp, hl_comp, hsl_comp, rgb_comp, ratios, settings);
			}
		}

		Composition prime = unmixPrime(paint);
		prime.descRes = R.string.unmix_primes;

		// Results come in a fixed order (RGB, HSL, hue, hue with lightness, hue with saturation),
		// each built from the ratios its tracker kept.
		return new Composition[] { rgb_comp.createComposition(paint, elements, R.string.unmix_rgb, settings),
				hsl_comp.createComposition(paint, elements, R.string.unmix_hsl, settings),
				h_comp.createComposition(paint, elements, R.string.unmix_h, settings),
				hl_comp.createComposition(paint, elements, R.string.unmix_hl, settings),
				hs_comp.createComposition(paint, elements, R.string.unmix_hs, settings) };
	}

	/**
	 * Mixes once per ratio set and feeds the same result to all five trackers. The caller
	 * overwrites ratios on the next step, which is why CompareResult.process copies it.
	 */
	private static void compareMixRatio(PaintColor[] elements, CompareResult h, CompareResult hs, CompareResult hl, CompareResult hsl, CompareResult rgb, double[] ratios, MixSettings settings) {
		int mixed = settings.getMixer().mix(elements, ratios).getRgb();
		HSLSpace hslSpace = new HSLSpace(mixed);
		float h1 = hslSpace.getHue() * 6;
		float s1 = hslSpace.getSaturation();
		float l1 = hslSpace.getBrightness();

		h.process(ratios, h1);
		hs.process(ratios, h1, s1);
		hl.process(ratios, h1, l1);
		hsl.process(ratios, h1, s1, l1);
		rgb.process(ratios, ColorUtils.red(mixed), ColorUtils.green(mixed), ColorUtils.blue(mixed));
	}

	public static boolean canConvert(int trg, int orig) {
		double subtraction = AverageAbsorbMix.getSubtractionPortion(new BaseColor(orig), new BaseColor(trg));
		// resolveConversion passes to and then from, so this is the same portion that
		// resolveConversionAnalytical goes on to use.
		return subtraction > 0 && subtraction < 1;
	}

	public static PaintColor findMatchingColor(PaintColor color, boolean[] mixChannels, PaintColor[] candidates, int startIndex) {
		// Sorts the slice from startIndex in place, with the highest score first. Per channel the
		// score is the inverse value plus four times its distance from the source color's, added
		// on mixed channels and taken away on the others, so 5*inv - 4*target on a mixed channel
		// and 4*target - 3*inv otherwise.
		Arrays.sort(candidates, startIndex, candidates.length, new Comparator<BaseColor>() {
			@Override
			public int compare(BaseColor rgbColor1, BaseColor rgbColor2) {
				double r1 = rgbColor1.getInvSpace().r + 4 * (mixChannels[0] ? 1 : -1) * (rgbColor1.getInvSpace().r - color.getInvSpace().r);
				double g1 = rgbColor1.getInvSpace().g + 4 * (mixChannels[1] ? 1 : -1) * (rgbColor1.getInvSpace().g - color.getInvSpace().g);
				double b1 = rgbColor1.getInvSpace().b + 4 * (mixChannels[2] ? 1 : -1) * (rgbColor1.getInvSpace().b - color.getInvSpace().b);

				double r2 = rgbColor2.getInvSpace().r + 4 * (mixChannels[0] ? 1 : -1) * (rgbColor2.getInvSpace().r - color.getInvSpace().r);
				double g2 = rgbColor2.getInvSpace().g + 4 * (mixChannels[1] ? 1 : -1) * (rgbColor2.getInvSpace().g - color.getInvSpace().g);
				double b2 = rgbColor2.getInvSpace().b + 4 * (mixChannels[2] ? 1 : -1) * (rgbColor2.getInvSpace().b - color.getInvSpace().b);
				return ColorUtils.f2i(r2 + g2 + b2 - r1 - g1 - b1);
			}
		});
		return candidates[startIndex];
	}

	public static PaintColor findMatchingColor2(PaintColor color, boolean[] mixChannels, PaintColor[] candidates, int startIndex) {
		// Highest score first, where the score adds the inverse channels that are marked for
		// mixing and subtracts the rest, so the first candidate is strongest on the mixed channels
		// and weakest on the others.
		Arrays.sort(candidates, startIndex, candidates.length, new Comparator<BaseColor>() {
			@Override
			public int compare(BaseColor rgbColor1, BaseColor rgbColor2) {
				double r1 = (mixChannels[0] ? 1 : -1) * (rgbColor1.getInvSpace().r);
				double g1 = (mixChannels[1] ? 1 : -1) * (rgbColor1.getInvSpace().g);
				double b1 = (mixChannels[2] ? 1 : -1) * (rgbColor1.getInvSpace().b);
				return ColorUtils.f2i((mixChannels[0] ? 1 : -1) * rgbColor2.getInvSpace().r + (mixChannels[1] ? 1 : -1) * rgbColor2.getInvSpace().g + (mixChannels[2] ? 1 : -1) * rgbColor2.getInvSpace().b - r1
						- g1 - b1);
			}
		});
		return candidates[startIndex];
	}

	/**
	 * Each pick sorts only the slice after the earlier picks, so those stay in place at the front.
	 * Slots of mixPalette stay null when there are fewer than four candidates.
	 */
	public static PaintColor[] findMixCandidates(PaintColor source, PaintColor[] candidates) {
		PaintColor[] mixPalette = new PaintColor[4];
		double[] invChannels = source.getInvSpace().createElementArray();
		int[] colorRanks = sortIndices(invChannels);

		boolean[] mixChannels = new boolean[] { true, true, true };
		if (candidates.length > 0) {
			mixPalette[0] = findMatchingColor2(source, mixChannels, candidates, 0);
		}
		// Channels are switched off from lowest to highest inverse value, so the second pick
		// favors the source's two strongest inverse channels, the third only its strongest, and
		// the fourth none.
		mixChannels[colorRanks[0]] = false;
		if (candidates.length > 1) {
			mixPalette[1] = findMatchingColor2(source, mixChannels, candidates, 1);

		}
		mixChannels[colorRanks[1]] = false;
		if (candidates.length > 2) {
			mixPalette[2] = findMatchingColor2(source, mixChannels, candidates, 2);
		}
		mixChannels[colorRanks[2]] = false;
		if (candidates.length > 3) {
			mixPalette[3] = findMatchingColor2(source, mixChannels, candidates, 3);
		}
		if (candidates.length > 4) {
			// Candidates that were not picked follow in code order.
			sortByCode(candidates, 4, candidates.length);
		}
		return mixPalette;
	}

	public static PaintColor[] findMixCandidatesFromClosestColor(PaintColor source, PaintColor[] candidates) {
		List<PaintColor> mixPalette = new ArrayList<PaintColor>();
		mixPalette.add(getClosestColor(source, candidates, 0));
		HSLSpace srcHSV = new HSLSpace(source.getRgb());
		HSLSpace close1HSV = new HSLSpace(mixPalette.get(0).getRgb());
		// The sign of h0 tells on which side of the source hue the closest color lies; if h0 is 0,
		// the product below is never negative, so no hue slot is filled.
		float h0 = close1HSV.getHue() - srcHSV.getHue();
		boolean h1Covered = false;
		boolean s1Covered = false;
		boolean s2Covered = false;

		// Because of the else-if chain, each candidate fills at most one slot: the first with a
		// hue on the other side, the first more saturated, and the first less saturated. The
		// result therefore holds at most four colors.
		for (int i = 1; i < candidates.length; i++) {
			HSLSpace hsl = new HSLSpace(candidates[i].getRgb());
			if (!h1Covered && (hsl.getHue() - srcHSV.getHue()) * h0 < 0) {
				h1Covered = true;
				mixPalette.add(candidates[i]);
			} else if (!s1Covered && hsl.getSaturation() > srcHSV.getSaturation()) {
				s1Covered = true;
				mixPalette.add(candidates[i]);
			} else if (!s2Covered && hsl.getSaturation() < srcHSV.getSaturation()) {
				s2Covered = true;
				mixPalette.add(candidates[i]);
			}
		}

		// Picked colors go to the front of the array, ordered by code among themselves, while the
		// returned array keeps selection order; contains relies on PaintColor equality.
		sortBySelectedThenCode(candidates, mixPalette);

		return mixPalette.toArray(new PaintColor[mixPalette.size()]);
	}

	public static PaintColor[] findMixCandidatesFromPrimeUnmix(PaintColor source, PaintColor[] candidates) {
		Composition comp = resolvePrime(source).toComposition(source);
		PaintColor[] mixPalette = new PaintColor[Math.min(candidates.length, comp.elements.size())];
		for (int i = 0; i < comp.elements.size(); i++) {
			Element el = comp.elements.get(i);
			if (i < candidates.length) {
				// Searching from index i means a candidate already placed for an earlier element
				// cannot be chosen again.
				mixPalette[i] = getClosestColor(el.color, candidates, i);
			}
		}
		if (candidates.length > comp.elements.size()) {
			sortByCode(candidates, comp.elements.size(), candidates.length);
		}

		return mixPalette;
	}

	/**
	 * Sorts candidate colors from startIndex on by closeness to a requested
	 * color, and returns the closest one.
	 */
	private static PaintColor getClosestColor(PaintColor source, PaintColor[] candidates, int startIndex) {
		// maxRGBDiff is ascending here, so index startIndex holds the smallest difference.
		sortByDiff(source, candidates, startIndex, candidates.length);
		return candidates[startIndex];
	}

	/**
	 * Attempts to match a color to a combination of base and primary mix
	 * candidate(s).
	 */
	public static Composition resolveConversion(PaintColor to, PaintColor from, MixSettings settings) throws BaseColor.ColorComponentException {
		if (!canConvert(to.getRgb(), from.getRgb()))
			throw new BaseColor.ColorComponentException("Colors cannot be converted");
		return resolveConversionAnalytical(to, from, settings);
	}

	/**
	 * Attempts to match a color to a combination of base and primary mix
	 * candidate(s), using an analytical (subtractive) approach.
	 */
	public static Composition resolveConversionAnalytical(PaintColor to, PaintColor from, MixSettings settings) {
		// subtraction is the share of to in the recipe, and sub is what remains of from once that
		// share is taken out. sub's prime breakdown fills the other 1 - subtraction.
		double subtraction = AverageAbsorbMix.getSubtractionPortion(from, to);
		BaseColor sub = AverageAbsorbMix.subtract(from, to, subtraction);
		Composition comp = unmixPrime(PaintColor.createGeneric(sub.getRgb()));

		ArrayList<Element> elements = new ArrayList<Element>();
		elements.add(new Element(to, subtraction));
		for (Element el : comp.getElements()) {
			// Parts of 1% or less of the whole are dropped, so with subtraction 0.7 a prime ratio
			// of 0.02 gives 0.006 and is left out.
			if (el.ratio * (1 - subtraction) > 0.01) {
				elements.add(new Element(el.color.getRgb(), el.ratio * (1 - subtraction)));
			}
		}
		// The recipe is worked out with the absorbance model, so its result is mixed with it too.
		return new Composition(to, from, elements, MixSettings.create(false, settings.showPercentages));
	}

	/**
	 * Gets a prime color value breakdown of a color.
	 */
	public static PrimeColorComposition resolvePrime(BaseColor color) {
		double[] invChannels = color.getInvSpace().createElementArray();
		int[] colorRanks = sortIndices(invChannels);

		// With sorted inverse values lo <= mid <= hi, the amounts are mid - lo, hi - mid, 1 - hi
		// and lo, which always add to 1. For inverse channels (0.2, 0.5, 0.9) the call gets (0,
		// 0.3, 2, 0.4, 0.1, 0.2).
		return new PrimeColorComposition(colorRanks[0], (float) (invChannels[colorRanks[1]] - invChannels[colorRanks[0]]), colorRanks[2], (float) (invChannels[colorRanks[2]] - invChannels[colorRanks[0]]
				- (invChannels[colorRanks[1]] - invChannels[colorRanks[0]])), (float) (1 - invChannels[colorRanks[0]] - (invChannels[colorRanks[1]] - invChannels[colorRanks[0]])
				- (invChannels[colorRanks[2]] - invChannels[colorRanks[0]] - (invChannels[colorRanks[1]] - invChannels[colorRanks[0]]))), (float) invChannels[colorRanks[0]]);
	}

	private static void sortByCode(PaintColor[] mixCandidates, int startIndex, int endIndex) {
		Arrays.sort(mixCandidates, startIndex, endIndex, new Comparator<PaintColor>() {

			@Override
			public int compare(PaintColor color1, PaintColor color2) {
				// Codes must be non-null.
				return color1.code.compareTo(color2.code);
			}
		});
	}

	/**
	 * Sorts candidate colors closest to a requested color.
	 */
	public static void sortByDiff(PaintColor base, PaintColor[] candidates, int fromIndex, int toIndex) {
		Arrays.sort(candidates, fromIndex, toIndex, new Comparator<PaintColor>() {

			@Override
			public int compare(PaintColor color1, PaintColor color2) {
				// Ascending by maxRGBDiff, which uses an int difference as the comparison result.
				return (base.maxRGBDiff(color1) - base.maxRGBDiff(color2));
			}
		});
	}

	private static void sortBySelectedThenCode(PaintColor[] candidates, final List<PaintColor> selected) {
		Arrays.sort(candidates, new Comparator<PaintColor>() {
			@Override
			public int compare(PaintColor c1, PaintColor c2) {
				if (selected.contains(c1) && !selected.contains(c2)) {
					return -1;
				} else if (selected.contains(c2) && !selected.contains(c1)) {
					return 1;
				} else {
					return c1.code.compareTo(c2.code);
				}
			}
		});
	}

	/**
	 * Returns indices ordered by ascending value, so [0.7, 0.2, 0.5] gives [1, 2, 0]. Arrays.sort
	 * on objects is stable, so tied values keep their index order.
	 */
	private static int[] sortIndices(final double[] array) {
		Integer[] indices = new Integer[array.length];
		for (int i = 0; i < array.length; i++) {
			indices[i] = i;
		}
		Arrays.sort(indices, new Comparator<Integer>() {
			@Override
			public int compare(Integer a, Integer b) {
				if (array[a.intValue()] == array[b.intValue()]) {
					return 0;
				} else if (array[a.intValue()] > array[b.intValue()]) {
					return 1;
				} else {
					return -1;
				}
			}
		});
		int[] order = new int[array.length];
		for (int i = 0; i < array.length; i++) {
			order[i] = indices[i].intValue();
		}
		return order;
	}

	public static Composition unmixPrime(PaintColor paint) {
		Composition composition = resolvePrime(paint).toComposition(paint);

		composition.mode = Constants.MODE_UNMIX;
		// Marks the composition as an unmix of paint so callers can tell it from a conversion.
		composition.setTarget(paint);
		return composition;
	}

	private static float conversionRatio(float sourceColor, float goalColor) {
		if (goalColor > 0) {
			return sourceColor / goalColor;
		} else {
			return 100;
		}
	}

	/**
	 * Keeps the ratio set whose measured values came nearest, by Euclidean distance, to a fixed
	 * target vector. ratios stays null until the first process call, and values is reused scratch
	 * space sized to target.
	 */
	public static class CompareResult {
		double[] ratios;
		double minDist = Double.MAX_VALUE;
		double[] target;
		double[] values;

		/**
		 * The last weight is taken as 1 minus the earlier ones, which removes float rounding: kept
		 * ratios (0.3, 0.5, 0.2) end with 1 - 0.8. Weights of zero or less are left out of the
		 * composition.
		 */
		private Composition createComposition(PaintColor paint, PaintColor[] palette, int descRes, MixSettings settings) {
			// The last ratio is set to whatever remains of the whole.

			double total = 0;
			double[] fixedRatios = new double[palette.length];
			for (int i = 0; i < palette.length; i++) {
				if (i < palette.length - 1) {
					fixedRatios[i] = ratios[i];
				} else {
					fixedRatios[i] = (1 - total);
				}
				total += ratios[i];
			}

			ArrayList<Element> elements = new ArrayList<Element>();
			for (int i = 0; i < palette.length; i++) {
				if (fixedRatios[i] > 0) {
					Element element = new Element(palette[i], fixedRatios[i]);
					elements.add(element);
				}
			}

			Composition comp = new Composition(elements, settings);
			comp.descRes = descRes;
			return comp;
		}

		private CompareResult(double v1) {
			this(new double[] { v1 });
		}

		private CompareResult(double[] target) {
			this.target = target;
			this.values = new double[target.length];
		}

		private CompareResult(double v1, double v2) {
			this(new double[] { v1, v2 });
		}

		private CompareResult(double v1, double v2, double v3) {
			this(new double[] { v1, v2, v3 });
		}

		private void process(double[] ratios, double[] values) {
			double tempNorm = 0;
			for (int i = 0; i < values.length; i++) {
				tempNorm += (values[i] - target[i]) * (values[i] - target[i]);
			}
			tempNorm = Math.sqrt(tempNorm);
			// The strict comparison keeps the first of two equally close sets, so the earliest in
			// loop order wins ties. The copy is needed because the caller reuses its array.
			if (tempNorm < minDist) {
				minDist = tempNorm;
				this.ratios = new double[ratios.length];
				for (int i = 0; i < ratios.length; i++) {
					this.ratios[i] = ratios[i];
				}
			}
		}

		/**
		 * Each overload must match the arity the tracker was built with, since values has target's
		 * length.
		 */
		private void process(double[] ratios, double value) {
			values[0] = value;
			process(ratios, values);
		}

		private void process(double[] ratios, double value1, double value2) {
			values[0] = value1;
			values[1] = value2;
			process(ratios, values);
		}

		private void process(double[] ratios, double value1, double value2, double value3) {
			values[0] = value1;
			values[1] = value2;
			values[2] = value3;
			process(ratios, values);
		}
	}
}

/*
 * Keeps a paint recipe as an ordered list of elements, each holding a color, a fraction of the
 * whole (ratio) and an integer recipe count (numOfParts), and keeps those two forms in step. Edits
 * that work in parts call updateRatioFromNumOfParts, while edits that work in fractions call
 * updateNumOfPartsFromRatio, which searches for small whole numbers close to the fractions. The
 * mode decides what target means: in mix modes it is recomputed from the elements through the
 * settings' mixer, while unmix and conversion keep a given target and reset rebuilds their
 * elements through MixResolver. Instances round-trip through Gson as JSON.
 */
package com.brararia.colormixer.model;

import static com.brararia.colormixer.Constants.MODE_CONVERT;
import static com.brararia.colormixer.Constants.MODE_EXPERT;
import static com.brararia.colormixer.Constants.MODE_MIX;
import static com.brararia.colormixer.Constants.MODE_UNMIX;

import com.google.gson.Gson;
import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.utils.MixResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Composition {
    /**
     * Largest per-element gap between ratio and parts share that ends the parts search early;
     * ratios at or below it are also skipped when picking the smallest ratio.
     */
    public static final float DEFAULT_APPROXIMATION_ACCURACY = 0.005f;
    public MixSettings settings = MixSettings.physicalSettings;
    public PaintColor source1 = PaintColor.NONE;
    public PaintColor source2 = PaintColor.NONE;
    public PaintColor target = PaintColor.NONE;
    public String targetLabel;
    // 0 = unmix, 1 and 3 = mix, 2 = conversion
    public int mode = MODE_MIX;
    public int descRes = 0;
    public ArrayList<Element> elements = new ArrayList<>();

    /**
     * Sum of all numOfParts, written by updateRatioFromNumOfParts and calculateNumOfParts and
     * copied into each element.
     */
    private int totalParts;

    public Composition() {
    }

    /**
     * Each color starts at one part; refreshRatio finds all ratios at zero and derives them from
     * the parts, so three colors get one third each.
     */
    public Composition(BaseColor[] colors) {
        this();
        for (BaseColor color : colors)
            elements.add(new Element(color.getRgb(), 1));
        refreshRatio();
        target = getResultColor();
    }

    public Composition(List<Element> elements, MixSettings mixSettings) {
        this();
        settings = mixSettings;
        this.elements.addAll(elements);
        mode = MODE_MIX;
        refreshRatio();
        target = getResultColor();
    }

    /**
     * The delegated constructor first sets target to the mixed result and the mode to mix; both
     * are then replaced, with the given target and unmix mode.
     */
    public Composition(PaintColor target, List<Element> elements, MixSettings mixSettings) {
        this(elements, mixSettings);
        this.source1 = PaintColor.NONE;
        this.target = target;
        mode = MODE_UNMIX;
    }

    /**
     * Same pattern as the unmix constructor, but the source color is kept in source1 and the mode
     * becomes conversion.
     */
    public Composition(PaintColor source, PaintColor target, List<Element> elements, MixSettings mixSettings) {
        this(elements, mixSettings);
        this.source1 = source;
        this.target = target;
        mode = MODE_CONVERT;
    }

    /**
     * Both colors start at ten parts, which gives ratios of one half each.
     */
    public Composition(PaintColor color1, PaintColor color2, MixSettings mixSettings) {
        this(Arrays.asList(new Element(color1.getRgb(), 10),
                new Element(color2.getRgb(), 10)), mixSettings);
        source1 = color1;
        source2 = color2;
        target = getResultColor();
        mode = MODE_MIX;
    }

    /**
     * Gson builds the object through the no-argument constructor, so fields missing from the JSON
     * keep their defaults, such as physicalSettings.
     */
    public static Composition decode(String json) {
        return new Gson().fromJson(json, Composition.class);
    }

    public static String encode(Composition composition) {
        return new Gson().toJson(composition);
    }

    /**
     * Recomputes every ratio from the current part counts, so ratios set earlier through
     * changeRatio are replaced by their rounded parts equivalents.
     */
    public void addColor(int rgb, int numOfParts, int position) {
        elements.add(position, new Element(rgb, numOfParts));
        updateRatioFromNumOfParts();
    }

    /**
     * An existing color gains exactly one part and the numOfParts argument is ignored. Returns
     * true only when a new element was inserted, at the front, or after the source of a conversion.
     */
    public boolean addColor(int rgb, int numOfParts) {
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i).color.getRgb() == rgb) {
                elements.get(i).numOfParts++;
                updateRatioFromNumOfParts();
                return false;
            }
        }
        elements.add(isConversion() ? 1 : 0, new Element(rgb, numOfParts));
        updateRatioFromNumOfParts();
        return true;
    }

    public boolean canRemove(int p) {
        // The conversion source at position 0 cannot be removed.
        return !(isConversion() && p == 0);
    }

    /**
     * Treats value as a change to the ratio at position and moves the same amount to or from
     * neighbouring elements, so the total stays the same while each element keeps at least 0.01.
     */
    public void changeRatio(int position, float value) {
        if (elements.size() <= 1 || position < 0 || position >= elements.size())
            return;

        // find min and max possible value
        float sumLess = 0, sumMore = 0;
        int countLess = 0, countMore = 0;
        for (int i = 0; i < elements.size(); i++) {
            if (i > position) {
                sumMore += elements.get(i).ratio;
                countMore++;
            } else {
                sumLess += elements.get(i).ratio;
                countLess++;
            }
        }
        // The selected element and those before it can give up all but 0.01 each, and so can those
        // after it, which bounds the change. Example: ratios 0.5, 0.3, 0.2 at position 0 give a
        // range of -0.49 to 0.48.
        float minValue = - sumLess + countLess * 0.01f;
        float maxValue = sumMore - countMore * 0.01f;
        value = Math.max(minValue, Math.min(maxValue, value));

        // A positive delta is taken from the following elements in order. A negative one is added
        // to the next element and taken from the selected one, then the preceding ones, walking
        // backwards; the last element has no next one, so it keeps its ratio.
        if (value > 0) {
            // increase selected - decrease the following ones
            elements.get(position).ratio += value;
            // Continuing the example, value 0.4 raises the first to 0.9; the second can only drop
            // to 0.01 and passes -0.11 on, so the third ends at 0.09 and the sum stays 1.
            value = -value;
            for (int i = position + 1; value < 0 && i < elements.size(); i++) {
                value = updateRatio(i, value);
            }
        } else if (position + 1 < elements.size()) {
            // increase the next one - decrease selected and the preceding ones
            elements.get(position + 1).ratio -= value;
            for (int i = position; value < 0 && i >= 0; i--) {
                value = updateRatio(i, value);
            }
        }
        // Parts are re-derived so the integer recipe matches the new ratios.
        updateNumOfPartsFromRatio();
        // Only a mix's target follows its result; other modes keep their own target.
        if (isMix())
            target = getResultColor();
    }

    public boolean containsColor(int rgb) {
        for (Element e : elements) {
            if (e.color.getRgb() == rgb) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Composition) {
            Composition composition = (Composition) obj;
            // Sources, target, mode and each element's color and ratio are compared in order;
            // parts, labels and settings are not.
            if (target.equals(composition.target) && mode == composition.mode
                    && elements.size() == composition.elements.size()
                    && source1.equals(composition.source1)
                    && source2.equals(composition.source2)) {
                for (int i = 0; i < elements.size(); i++) {
                    Element element1 = elements.get(i);
                    Element element2 = composition.elements.get(i);
                    if (!element1.color.equals(element2.color) || element1.ratio != element2.ratio)
                        return false;
                }
                return true;
            }
        }
        return false;
    }

    public Element getElement(int position) {
        if (position < 0 || position >= elements.size())
            throw new RuntimeException("Index out of range");
        return elements.get(position);
    }

    /**
     * Matches by RGB value, not by object identity.
     */
    public int getElementPosition(Element element) {
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i).color.getRgb() == element.color.getRgb())
                return i;
        }
        return 0;
    }

    public List<Element> getElements() {
        return elements;
    }

    public float getRatio(int p) {
        if (p < 0 || p >= elements.size())
            return 0;
        return (float) elements.get(p).ratio;
    }

    /**
     * Mixes with the current settings' mixer, so the same elements can give a different color
     * under physical and legacy settings; with no elements the result is generic black.
     */
    public PaintColor getResultColor() {
        if (!elements.isEmpty()) {
            PaintColor[] elems = new PaintColor[elements.size()];
            double[] ratios = new double[elements.size()];
            for (int i = 0; i < elements.size(); i++) {
                elems[i] = elements.get(i).color;
                ratios[i] = elements.get(i).ratio;
            }
            BaseColor mix = settings.getMixer().mix(elems, ratios);
            return PaintColor.createMix(elems, mix);
        }
        return PaintColor.createGeneric(Prime.black());
    }

    public int getSize() {
        return elements.size();
    }

    public PaintColor getSource1() {
        return source1;
    }

    public PaintColor getTarget() {
        return target;
    }

    public int getTotalParts() {
        return totalParts;
    }

    public boolean isConversion() {
        return mode == MODE_CONVERT;
    }

    public boolean isMix() {
        return mode == MODE_MIX || mode == MODE_EXPERT;
    }

    public boolean isUnmix() {
        return mode == MODE_UNMIX;
    }

    /**
     * Mixes the elements again on each call and reports whether the stored target differs from
     * that result.
     */
    public boolean isUpdated() {
        return target.getRgb() != getResultColor().getRgb();
    }

    public void removeColor(int rgb) {
        // Walks backwards so removing an entry does not shift the next one to be checked; every
        // element with that RGB is removed.
        for (int i = elements.size() - 1; i >= 0; i--) {
            if (elements.get(i).color.getRgb() == rgb) {
                elements.remove(i);
            }
        }
        updateRatioFromNumOfParts();
    }

    public void removeElement(Element element) {
        elements.remove(element);
        updateRatioFromNumOfParts();
    }

    public void reset() {
        if (isConversion()) {
            try {
                // If the conversion cannot be resolved, the list is left empty.
                elements = MixResolver.resolveConversion(source1, target, settings).elements;
            } catch (BaseColor.ColorComponentException e) {
                elements.clear();
            }
        } else if (isUnmix()) {
            elements = MixResolver.unmixPrime(target).elements;
        } else if (isMix()) {
            elements.clear();
            // A mix goes back to ten parts of each source; the new elements' ratios are zero, so
            // refreshRatio sets them to one half each.
            elements.add(new Element(source1, 10));
            elements.add(new Element(source2, 10));
            refreshRatio();
        }
    }

    public void setMixSettings(MixSettings settings) {
        this.settings = settings;
        if (isMix())
            target = getResultColor();
    }

    public void setTarget(PaintColor target) {
        this.target = target;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < getSize(); i++)
            result.append(elements.get(i).color.getHex() + " x " + elements.get(i).ratio + " ");
        return result.toString();
    }

    public void updateNumOfPartsFromRatio() {
        updateNumOfPartsFromRatio(DEFAULT_APPROXIMATION_ACCURACY);
    }

    /**
     * Picks a total number of parts, rounds each element's share of it, and keeps the first total
     * whose worst rounding error is within accuracy, or else the one with the smallest error.
     */
    public void updateNumOfPartsFromRatio(float accuracy) {
        float minError = 1;
        int bestNum = 1;

        // try different version of num of parts
        if (isConversion() && elements.get(0).ratio > 0) {
            // conversion mode: scale the parts by the first element's ratio
            double basicRatio = elements.get(0).ratio;
            // In a conversion the source gets a round count from this list, and the total is that
            // count divided by its ratio; a source ratio of 0.25 with 5 parts gives a total of 20.
            int[] numbers = new int[] {1, 5, 10, 20, 25, 30, 40, 50, 100, 200};
            for (int num : numbers) {
                float error = calculateNumOfParts((float) (num / basicRatio));
                if (error < minError) {
                    minError = error;
                    bestNum = num;
                }
                if (minError <= accuracy)
                    break;
            }
            // Each trial overwrites the elements' parts, so the best total is applied once more at
            // the end.
            calculateNumOfParts((float) (bestNum / basicRatio));
        } else {
            // take the smallest ratio and scale the others based on it
            double minRatio = 1;
            // The smallest ratio above the accuracy threshold becomes the unit; if none qualifies,
            // minRatio stays 1.
            for (int i = 0; i < elements.size(); i++) {
                double ratio = elements.get(i).ratio;
                if (ratio > DEFAULT_APPROXIMATION_ACCURACY && ratio < minRatio)
                    minRatio = ratio;
            }
            // The smallest element tries 1 to 100 parts. Example: ratios 0.6 and 0.4 give 2:1 at
            // one part (error about 0.067), then 3:2 at two parts, which is exact and stops the
            // loop.
            for (int num = 1; num <= 100; num++) {
                float error = calculateNumOfParts((float) (num / minRatio));
                if (error < minError) {
                    minError = error;
                    bestNum = num;
                }
                if (minError <= accuracy)
                    break;
            }
            calculateNumOfParts((float) (bestNum / minRatio));
        }
    }

    /**
     * Scales every ratio by total and rounds half up, sets totalParts on the composition and on
     * each element, stores each element's gap between its parts share and its ratio, and returns
     * the largest gap; with zero parts in total every share counts as 0.
     */
    private float calculateNumOfParts(float total) {
        // calculate numOfParts
        totalParts = 0;
        for (int i = 0; i < elements.size(); i++) {
            elements.get(i).numOfParts = (int) Math.floor(total * elements.get(i).ratio + 0.5f);
            totalParts += elements.get(i).numOfParts;
        }

        // calculate approximation error
        float maxError = 0;
        for (int i = 0; i < elements.size(); i++) {
            elements.get(i).totalParts = totalParts;
            float ratio = totalParts > 0 ? elements.get(i).numOfParts * 1f / totalParts : 0;
            float diff = Math.abs(ratio - (float) elements.get(i).ratio);
            elements.get(i).error = diff;
            if (diff > maxError) {
                maxError = diff;
            }
        }
        return maxError;
    }

    /**
     * Sets ratios by position and ignores extra values, then normalises them to sum 1 and
     * re-derives parts.
     */
    public void updateRatio(float... ratios) {
        for (int i = 0; i < ratios.length; i++) {
            if (i < elements.size())
                elements.get(i).ratio = ratios[i];
        }
        refreshRatio();
    }

    /**
     * Each ratio becomes its element's share of all parts, so 10 and 10 give 0.5 each; if the
     * parts add up to zero, every ratio becomes 0.
     */
    public void updateRatioFromNumOfParts() {
        // get total num parts
        totalParts = 0;
        for (int i = 0; i < elements.size(); i++) {
            totalParts += elements.get(i).numOfParts;
        }
        for (int i = 0; i < elements.size(); i++) {
            float ratio = totalParts > 0 ? elements.get(i).numOfParts * 1f / totalParts : 0;
            elements.get(i).ratio = ratio;
            elements.get(i).totalParts = totalParts;
        }
    }

    /**
     * Applies a change to one ratio without letting it drop below 0.01, and returns the part of a
     * negative change that could not be absorbed, or 0 when all of it was applied.
     */
    private float updateRatio(int position, float value) {
        if (elements.size() > 1 && position >= 0 && position < elements.size()) {
            if (elements.get(position).ratio + value < 0.01f) {
                float leftOver = (float) elements.get(position).ratio + value - 0.01f;
                elements.get(position).ratio = 0.01f;
                return leftOver;
            }
            elements.get(position).ratio += value;
        }
        return 0;
    }

    /**
     * Normalises ratios to sum 1 and derives parts from them; if all ratios are zero, as when
     * elements were built from part counts, it derives ratios from the parts instead.
     */
    private void refreshRatio() {
        float total = 0;
        for (Element element : elements) {
            total += element.ratio;
        }
        if (total > 0) {
            for (Element element : elements) {
                element.ratio /= total;
            }
            updateNumOfPartsFromRatio();
        } else {
            updateRatioFromNumOfParts();
        }
    }
}

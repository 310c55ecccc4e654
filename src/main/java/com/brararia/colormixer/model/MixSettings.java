/*
 * Holds two user choices, whether to use the physical model and whether to show percentages, and
 * maps the first to one of two shared Mixer implementations. Both implementations offer the same
 * operations: mixing colors by weight, subtracting one color from another, and solving for weights
 * that reproduce a target from given sources. The physical one is built on BeerLambertMix and
 * Unmix.LogSpaceLoss, the legacy one on AverageAbsorbMix and Unmix.InvSpaceLoss. Settings are read
 * from and saved to SharedPreferences.
 */
package com.brararia.colormixer.model;

import android.content.Context;
import android.content.SharedPreferences;

public class MixSettings {
    public interface Mixer {
        double[] convert(BaseColor base, BaseColor target, BaseColor[] sources);
        BaseColor mix(BaseColor color1, BaseColor color2, double factor1, double factor2);
        BaseColor mix(BaseColor[] colors, double[] weights);
        BaseColor subtract(BaseColor base, BaseColor color, double factor);
        double[] unmix(BaseColor target, BaseColor[] sources);
    }

    public static class PhysicalMixer implements Mixer {
        @Override
        public double[] convert(BaseColor base, BaseColor result, BaseColor[] sources) {
            // The base color is put in front of the sources so the solved weights cover it too,
            // and the search starts from initWeightsOneHot(0), index 0 being that base.
            BaseColor[] components = new BaseColor[sources.length + 1];
            components[0] = base;
            for (int i = 0; i < sources.length; i++)
                components[i + 1] = sources[i];
            Unmix.UnmixLoss loss = new Unmix.LogSpaceLoss(result, components);
            loss.initWeightsOneHot(0);
            return Unmix.unmix(loss, 1000, 0.001);
        }

        @Override
        public BaseColor mix(BaseColor color1, BaseColor color2, double factor1, double factor2) {
            return BeerLambertMix.mix(color1, color2, factor1, factor2);
        }

        @Override
        public BaseColor subtract(BaseColor base, BaseColor subtract, double factor) {
            return BeerLambertMix.subtract(base, subtract, factor);
        }

        @Override
        public double[] unmix(BaseColor target, BaseColor[] sources) {
            Unmix.UnmixLoss loss = new Unmix.LogSpaceLoss(target, sources);
            // Unmix starts from weights chosen by initWeightsBrightest over the sources, unlike
            // convert.
            loss.initWeightsBrightest(sources);
            return Unmix.unmix(loss,1000, 0.001);
        }

        @Override
        public BaseColor mix(BaseColor[] colors, double[] ratios) {
            return BeerLambertMix.mix(colors, ratios);
        }
    }

    public static class LegacyMixer implements Mixer {
        @Override
        public double[] convert(BaseColor base, BaseColor result, BaseColor[] sources) {
            BaseColor[] components = new BaseColor[sources.length + 1];
            components[0] = base;
            for (int i = 0; i < sources.length; i++)
                components[i + 1] = sources[i];
            // Same steps as the physical convert, but with InvSpaceLoss and a smaller last
            // argument to Unmix.unmix.
            Unmix.UnmixLoss loss = new Unmix.InvSpaceLoss(result, components);
            loss.initWeightsOneHot(0);
            return Unmix.unmix(loss, 1000, 0.00001);
        }

        @Override
        public BaseColor mix(BaseColor color1, BaseColor color2, double factor1, double factor2) {
            return AverageAbsorbMix.add(color1, color2, factor1, factor2);
        }

        @Override
        public BaseColor subtract(BaseColor base, BaseColor subtract, double factor) {
            return AverageAbsorbMix.subtract(base, subtract, factor);
        }

        @Override
        public double[] unmix(BaseColor target, BaseColor[] sources) {
            Unmix.UnmixLoss loss = new Unmix.InvSpaceLoss(target, sources);
            loss.initWeightsBrightest(sources);
            return Unmix.unmix(loss,1000, 0.00001);
        }

        @Override
        public BaseColor mix(BaseColor[] colors, double[] ratios) {
            return AverageAbsorbMix.getMixColor(colors, ratios);
        }
    }

    /**
     * These are created before the mixer fields below; that still works because getMixer reads the
     * mixer fields only when it is called.
     */
    public static final MixSettings physicalSettings = MixSettings.create(true, true);
    public static final MixSettings legacySettings = MixSettings.create(false, true);
    public static final PhysicalMixer physicalMixer = new PhysicalMixer();
    public static final LegacyMixer legacyMixer = new LegacyMixer();

    public boolean usePhysical = true;
    public boolean showPercentages = true;

    /**
     * Preference file and keys; getDefault and saveDefault must use the same names.
     */
    private static final String PREFS_NAME = "mix_settings";
    private static final String PREF_USE_PHYSICAL = "use_physical";
    private static final String PREF_SHOW_PERCENTAGES = "show_percentages";

    public static MixSettings create(boolean usePhysical, boolean showPercentages) {
        MixSettings settings = new MixSettings();
        settings.usePhysical = usePhysical;
        settings.showPercentages = showPercentages;
        return settings;
    }

    public static MixSettings getDefault(Context context) {
        // Missing keys fall back to true, matching the field defaults.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return MixSettings.create(
                prefs.getBoolean(PREF_USE_PHYSICAL, true),
                prefs.getBoolean(PREF_SHOW_PERCENTAGES, true)
        );
    }

    public static void saveDefault(Context context, MixSettings settings) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // apply writes the change to disk in the background without waiting for it.
        prefs.edit()
                .putBoolean(PREF_USE_PHYSICAL, settings.usePhysical)
                .putBoolean(PREF_SHOW_PERCENTAGES, settings.showPercentages)
                .apply();
    }

    /**
     * Returns a new object, so edits to the copy leave shared instances such as physicalSettings
     * unchanged.
     */
    public MixSettings copy() {
        return MixSettings.create(usePhysical, showPercentages);
    }

    /**
     * Picks a shared mixer instance on each call; the mixers hold no state of their own.
     */
    public Mixer getMixer() {
        return usePhysical ? physicalMixer : legacyMixer;
    }
}

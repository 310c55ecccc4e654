package com.brararia.colormixer.model.library;

import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brararia.colormixer.R;
import com.brararia.colormixer.model.BaseColor;
import com.brararia.colormixer.model.StoredColor;

import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Paint color that is stored by the application.
 * Some of properties might be missing depending of generation type:
 *      Generic type paints
 *      User mixed paints from other paints (see <see cref="createMix(PaintColor[], BaseColor)"/>)
 */
public class PaintColor extends CodedColor {

    /**
     * Transparency value 1.0 fully non-transparent 0.0 fully transparent;
     */
    public final float alpha;
    /**
     * Type of the paint;
     */
    public final int type;
    /**
     * Smoothness of the gloss. 1.0 - for gloss paint, 0.0 for flat paint;
     */
    public final float smoothness;
    /**
     * Maker of the paint
     */
    public final String brand;
    /**
     * Type of color's surface reflectiveness;
     */
    public final int reflectiveness;

    /**
     * Group code of the paint. It might be empty;
     */
    public String group = null;
    /**
     * Id of the color;
     */
    public int id = 0;

    /**
     * Paint representing no color
     */
    public static final PaintColor NONE = new PaintColor(-1, "White", R.string.cn_ffffff_white);

    /**
     * Thrown by decode when the stored text cannot be parsed or carries no code; getArgumentColor
     * absorbs it and falls back to NONE.
     */
    public static class FormatException extends Exception {}

    /**
     * Creates new instance of <see cref="PaintColor"/> specifying rgb value
     *
     * @param rgb color in rgb value
     */
    public PaintColor(int rgb) {
        super(rgb);
        smoothness = 1.0f;
        alpha = 1.0f;
        reflectiveness = Reflectiveness.Normal;
        // A Generic paint can mix with any paint that is not clear.
        type = Type.Generic;
        brand = "";
    }

    /**
     * Creates non-transparent paint of the given type and smoothness with the given color
     * @param type <see cref="Type"/>
     * @param smoothness float value (0.0f - 1.0f)
     * @param c color of the paint
     */
    public static PaintColor create(int type, float smoothness, BaseColor c) {
        return new PaintColor(c.getRgb(),type, smoothness);
    }

    public PaintColor(int rgb, int type, float smoothness) {
        super(rgb);
        this.type = type;
        this.smoothness = smoothness;
        alpha = 1.0f;
        reflectiveness = Reflectiveness.Normal;
        brand = "";
    }

    /**
     * Performs conflict checks in paints texts.
     * @param brand Brand name
     * @param code Color code
     * @param type <see cref="Type"/>
     * @param smoothness value (0.0f - 1.0f)
     * @param alpha transparency value (0.0f - 1.0f)
     */
    private void checkError(String brand, String code, int type, float smoothness, float alpha) {
        if (code.toLowerCase().contains("flat") || code.toLowerCase().contains("Matt"))
            if (smoothness != 0.0f)
                return;
        if (code.toLowerCase().contains("satin") || code.toLowerCase().contains("semi-gloss")) {
            if (smoothness <= 0.0f || smoothness > 1.0f)
                return;
        }
        if (code.toLowerCase().contains("gloss")) {
            if (smoothness != 1.0f)
                return;
        }
        if (code.toLowerCase().contains("clear") || code.toLowerCase().contains("translucent"))
            if (alpha >= 1.0f)
                return;
        if (code.toLowerCase().contains("metallic"))
            if (type == Type.Generic)
                return;
        if(code.toLowerCase().contains("fluorescent"))
            if (type == Type.Generic)
                return;
    }

    /**
     * Creates non-transparent paint with given RGB color.
     * @param rgb color in a format of rgb value
     */
    public static PaintColor createGeneric(int rgb) {
        return new PaintColor(rgb);
    }

    /**
     * Creates non-transparent paint with given RGB color.
     * @param code color code of the paint
     * @param rgb color in a format of a rgb value
     */
    public static PaintColor createGeneric(int rgb, String code, int id) {
        return new PaintColor(rgb, code, id);
    }

    /**
     * Create PaintColor by mixing color with paints.
     * @param paints array of batch color paints to mix with
     * @param resultColor <see cref="BaseColor"/> - resulting color
     * @return generated paint, or <see cref="PaintColor.NONE"/> if no paints are given
     */
    public static PaintColor createMix(PaintColor[] paints, BaseColor resultColor) {
        // An empty array gives NONE instead of a paint; a null array throws.
        if (paints.length == 0)
            return NONE;
        // The mix always comes out opaque with Normal reflectiveness, because create sets both
        // regardless of the input paints.
        return PaintColor.create(getMixType(paints), getMixSmoothness(paints), resultColor);
    }

    /**
     * Create <see cref="PaintColor"/> by mixing two different paints.
     * @return generated paint
     */
    public static PaintColor createMix(PaintColor paint1, PaintColor paint2, BaseColor resultColor) {
        int type = getMixType(paint1.type, paint2.type);
        // Each paint counts once, so this is a plain average: smoothness 1.0 and 0.0 give 0.5.
        float smoothness = getMixSmoothness(paint1.smoothness, 1, paint2.smoothness, 1);
        return PaintColor.create(type, smoothness, resultColor);
    }

    /**
     * Folds the types pairwise from left to right, so the result depends on order. Enamel, Acrylic
     * gives Generic, and adding Lacquer after that gives Lacquer.
     */
    private static int getMixType(PaintColor[] paints) {
        if(paints.length > 1) {
            int type = paints[0].type;
            for (int i = 1; i < paints.length; i++)
                type = getMixType(type, paints[i].type);
            return type;
        }
        if (paints.length == 1) {
            return paints[0].type;
        }
        // Reached only for an empty array.
        return Type.Generic;

    }

    private static float getSubtractSmoothness(float smoothness1, float counter1, float counter2) {
        return (smoothness1 / counter2) - (1.0f - counter2) * counter1;
    }

    /**
     * Weighted mean by count. Smoothness 1.0 with count 3 and 0.0 with count 1 gives 0.75. A zero
     * total count divides by zero.
     */
    private static float getMixSmoothness(float smoothness1, float count1, float smoothness2, float count2) {
        float sum = count1 + count2;
        return (smoothness1 * count1 / sum) + (smoothness2 * count2 / sum);
    }

    private static float getMixSmoothness(PaintColor[] paints) {
        if (paints.length > 0) {
            float smoothness = 0.0f;
            for (PaintColor paint : paints)
                smoothness += paint.smoothness;
            // Plain arithmetic mean. Smoothness values 1.0, 1.0 and 0.0 give about 0.67.
            return smoothness / paints.length;
        }
        return 1.0f;
    }

    /**
     * Generic yields to the other type, equal types keep that type, and two different non-generic
     * types give Generic.
     */
    private static int getMixType(int type1, int type2) {
        if (type1 == Type.Generic || type2 == Type.Generic) {
            if (type1 == Type.Generic)
                return type2;
        } else if (type1 == type2)
            return type1;
        else
            return Type.Generic;
        return type1;
    }

    /**
     * Returns the string resource identifying what type of product the paint is.
     */
    public static int getTypeText(int type) {
        // Any value not listed, including Generic, falls back to the generic text.
        switch (type) {
            case Type.Acrylic: return R.string.paint_type_acrylic;
            case Type.Enamel: return R.string.paint_type_enamel;
            case Type.Lacquer: return R.string.paint_type_lacquer;
            case Type.ArtAcrylic: return R.string.paint_type_artacrylic;
            case Type.ArtOil: return R.string.paint_type_oil;
            default: return R.string.paint_type_generic;
        }
    }

    /**
     * Returns fixed English names rather than resources; its cases must stay in step with
     * getTypeText.
     */
    public static String getTypeString(int type) {
        switch (type) {
            case Type.Acrylic: return "Acrylic";
            case Type.Enamel: return "Enamel";
            case Type.Lacquer: return "Lacquer";
            case Type.ArtAcrylic: return "Art Acrylic";
            case Type.ArtOil: return "Art Oil";
            default: return "Generic";
        }
    }

    /**
     * Returns the string resource identifying if paint color reflects light differently from other
     * paints, or 0 for normal reflectiveness.
     */
    public static int getReflectivenessText(int reflectiveness) {
        // Unknown values also return 0, so callers must treat 0 as "no text" and not resolve it as
        // a resource.
        switch (reflectiveness) {
            case Reflectiveness.Metallic: return R.string.paint_reflectiveness_metallic;
            case Reflectiveness.Fluorescent: return R.string.paint_reflectiveness_fluorescent;
            case Reflectiveness.Pearl: return R.string.paint_reflectiveness_pearl;
            default: return 0;
        }
    }

    /**
     * Returns the string resource that is associated with paint transparency.
     * Transparency can be any value between 0.0f (fully transparent) and 1.0f
     * (fully non-transparent).
     */
    public static int getTransparencyText(float alpha) {
        if (alpha < 1.0f)
            return R.string.paint_clear;
        else
            return R.string.paint_opaque;
    }

    /**
     * Returns true if the paint is not fully non-transparent
     */
    public boolean isClear() {
        return alpha < 1.0f;
    }

    /**
     * Returns <see cref="string.paint_gloss"/> if <see cref="smoothness"/>
     * is greater or equals to 0.8f, and <see cref="string.paint_flat"/> if
     * <see cref="smoothness"/> is equals or lower than 0.2f. Otherwise, returns
     * <see cref="string.paint_semigloss"/>;
     */
    public static int getSmoothnessText(float smoothness) {
        // Both bounds are inclusive: 0.2 reads as flat, 0.8 as gloss, and 0.5 as semi-gloss.
        if (smoothness <= 0.2f)
            return R.string.paint_flat;
        else if (smoothness >= 0.8f)
            return R.string.paint_gloss;
        else
            return R.string.paint_semigloss;
    }

    /**
     * Tests if this instance of paint may be successfully mixed with other instance
     * of paint. Paints mix if their types match or one of them is generic, and
     * neither of them is clear.
     */
    public boolean canMixWith(PaintColor paint) {
        // A clear paint never mixes, even when the other paint is Generic.
        return (this.type == paint.type || this.type == Type.Generic || paint.type == Type.Generic)
                && !this.isClear() && !paint.isClear();
    }

    /**
     * Returns copy of this instance of paint color with the same RGB color. However,
     * color code and name of such cloned color are different from original
     */
    public PaintColor edit(String code, String name) {
        // The new code is used as both code and label. Since equals ignores code and name, the
        // copy equals this paint.
        return new PaintColor(code, code, getRgb()
                , name, this.brand, group, type, reflectiveness, smoothness, alpha);
    }

    /**
     * Creates a new instance of paint color that represents passed argument of
     * type <see cref="PaintColor"/> saved in passed <see cref="Bundle"/>
     * object identified with <paramref name="paintKey"/>.If there is no
     * paint color saved in a bundle or an error occured during restoring
     * paint color, <see cref="PaintColor.NONE"/> is returned.
     */
    public static PaintColor getArgumentColor(Bundle args, String paintKey) {
        PaintColor color = null;
        if (args != null && args.containsKey(paintKey)) {
            String data = args.getString(paintKey);
            try {
                color = PaintColor.decode(data);
            } catch (PaintColor.FormatException exc) {
                FirebaseCrashlytics.getInstance().recordException(exc);
            }
        }
        // Falls back to NONE when the key is missing, decoding failed, name or code is null, or
        // either one reads "NONE".
        if (color == null || color.name == null || color.code == null
                || color.name.equals(CodedColor.NONE) || color.code.equals(CodedColor.NONE))
            color = PaintColor.NONE;
        return color;
    }

    /**
     * Saves serialized instance of the paint in the passed arguments container
     * with passed arguments key
     */
    public static void putToBundle(Bundle bundle, PaintColor color, String paintKey) {
        bundle.putString(paintKey, encode(color));
    }

    /**
     * Creates new instance of <see cref="PaintColor"/>, deriving smoothness,
     * transparency and reflectiveness from its name
     */
    public static PaintColor processColorType(int type, String brand, String group,
                                              String code, int rgb, String name) {
        float smoothness = 1.0f;
        float alpha = 1.0f;
        int reflectiveness = Reflectiveness.Normal;
        // Matching is case-insensitive. Flat or matt wins over satin, and a name that says only
        // "gloss" keeps smoothness 1.0.
        if (name.toLowerCase().contains("flat") || name.toLowerCase().contains("matt"))
            smoothness = 0.0f;
        else if (name.toLowerCase().contains("semi-gloss") || name.toLowerCase().contains("satin"))
            smoothness = 0.5f;
        // 0.2 is below 1.0, so such a paint reports isClear and refuses to mix.
        if (name.toLowerCase().contains("clear") || name.toLowerCase().contains("translucent"))
            alpha = 0.2f;
        // Only one reflectiveness applies. The first match wins in the order metallic,
        // fluorescent, pearl.
        if (name.toLowerCase().contains("metallic"))
            reflectiveness = Reflectiveness.Metallic;
        else if (name.toLowerCase().contains("fluorescent"))
            reflectiveness = Reflectiveness.Fluorescent;
        else if (name.toLowerCase().contains("pearl"))
            reflectiveness = Reflectiveness.Pearl;
        // The code also serves as the label.
        return new PaintColor(code, code, rgb, name, brand, group, type, reflectiveness, smoothness, alpha);
    }

    /**
     * Creates a paint without a group
     */
    public PaintColor(String code, String label, int rgb, String name,
                      String brand, int type, int reflectiveness, float smoothness, float alpha) {
        this(code, label, rgb, name, brand, null, type, reflectiveness, smoothness, alpha);
    }

    /**
     * Creates a paint with all of its properties
     */
    public PaintColor(String code, String label, int rgb, String name, String brand,
                       String group, int type, int reflectiveness, float smoothness, float alpha) {
        super(code, label, rgb, name, -1);
        this.type = type;
        this.alpha = alpha;
        this.smoothness = smoothness;
        this.reflectiveness = reflectiveness;
        this.brand = brand;
        this.group = group;
    }

    /**
     * Creates a generic paint with the given rgb, name and id
     */
    public PaintColor(int rgb, String name, int id) {
        super(rgb, name, id);
        smoothness = 1.0f;
        alpha = 1.0f;
        reflectiveness = Reflectiveness.Normal;
        type = Type.Generic;
        brand = "";
    }

    /**
     * Internal member enumerator of possible types of reflectiveness
     */
    public static class Reflectiveness {
        static final int Normal = 0;
        static final int Metallic = 1;
        static final int Pearl = 2;
        static final int Fluorescent = 3;
    }

    /**
     * Internal member enumerator of possible types of paint product
     */
    public static class Type {
        public static final int Generic = 0;
        static final int Enamel = 1;
        static final int Acrylic = 2;
        static final int Lacquer = 3;
        static final int ArtOil = 4;
        static final int ArtAcrylic = 5;
    }

    /**
     * Checks if passed object is a paint and is equal to this instance
     * of <see cref="PaintColor"/>
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PaintColor that = (PaintColor) o;
        // Code, name and id play no part in equality. Float.compare treats NaN as equal to itself
        // and 0.0 as different from -0.0.
        return getRgb() == that.getRgb() &&
                type == that.type && Float.compare(that.smoothness, smoothness) == 0 && Float.compare(that.alpha, alpha) == 0 && reflectiveness == that.reflectiveness && Objects.equals(brand, that.brand) && Objects.equals(group, that.group);
    }

    /**
     * This method is overriden according to contract requirments and
     * equals(Object) implementaion
     */
    @Override
    public int hashCode() {
        // Leaving rgb out of the hash keeps the contract, because paints that are equal still
        // share every hashed field.
        return Objects.hash(type, smoothness, alpha, reflectiveness, brand, group);
    }

    /**
     * Decodes paint color from its stored string value
     */
    static public PaintColor decode(String data) throws PaintColor.FormatException {
        StoredColor storable;
        try {
            storable = new Gson().fromJson(data, StoredColor.class);
        } catch (JsonSyntaxException exc) {
            throw new PaintColor.FormatException();
        }
        // A record without a code is rejected as malformed rather than built into a paint.
        if (storable.code == null)
            throw new PaintColor.FormatException();
        return storable.toPaintColor();
    }

    /**
     * Encodes paint color to the storable string value
     */
    public static String encode(PaintColor color) {
        StoredColor storable = new StoredColor(color);
        return new Gson().toJson(storable, StoredColor.class);
    }
}

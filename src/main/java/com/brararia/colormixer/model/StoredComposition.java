/*
 * Gson-serializable form of a Composition. Colors are held as PaintColor.encode strings and
 * elements as StoredElement records. The constructor flattens a Composition, encode and decode
 * move it to and from JSON, and restore rebuilds a Composition. SavedCompositions uses it when
 * migrating its JSON file and when building StoredCompositions for export.
 */
package com.brararia.colormixer.model;

import static com.brararia.colormixer.Constants.METHOD_AVERAGE_ABSORB;
import static com.brararia.colormixer.Constants.METHOD_BEER_LAMBERT;

import com.brararia.colormixer.model.library.PaintColor;

import java.util.ArrayList;
import java.util.Locale;

import com.google.gson.Gson;

public class StoredComposition {

    // refer to matching Composition class for descriptions
    public String target;
    public int mode = 0;
    public int mixingMethod = 1; // 0 - legacy, 1 - physical
    public String source1;
    public String source2;
    public ArrayList<StoredElement> elements;

    public StoredComposition(Composition composition) {
        target = PaintColor.encode(composition.getTarget());
        mode = composition.mode;
        // Only usePhysical is kept. restore rebuilds the settings from a copy of the shared
        // physical or legacy defaults, so any other settings values are not stored.
        mixingMethod = composition.settings.usePhysical ? METHOD_BEER_LAMBERT : METHOD_AVERAGE_ABSORB;
        source1 = PaintColor.encode(composition.source1);
        source2 = PaintColor.encode(composition.source2);
        elements = new ArrayList<>();
        for (Element element : composition.elements) {
            elements.add(new StoredElement(element));
        }
    }

    /**
     * Decode from a JSON string.
     */
    public static StoredComposition decode(String jsonString) {
        Gson json = new Gson();
        return json.fromJson(jsonString, StoredComposition.class);
    }

    /**
     * Encode into a JSON string.
     */
    public static String encode(StoredComposition obj) {
        Gson json = new Gson();
        return json.toJson(obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof StoredComposition) {
            StoredComposition stored2 = (StoredComposition) obj;
            // Compares target, mode, sources and only the element count. Element contents and
            // mixing method are ignored, so two mixes with differently split parts count as equal.
            return target.equals(stored2.target) && mode == stored2.mode &&
                    source1.equals(stored2.source1) && source2.equals(stored2.source2) &&
                    elements.size() == stored2.elements.size();
        }
        // Any other type falls back to Object identity.
        return super.equals(obj);
    }

    /**
     * Generate a Composition object out of the stored settings.
     */
    public Composition restore() throws PaintColor.FormatException {
        Composition composition = new Composition();
        Gson json = new Gson();
        // Parses the encoded string as StoredColor JSON, so this relies on PaintColor.encode
        // writing fields that map onto StoredColor.
        composition.target = json.fromJson(target, StoredColor.class).toPaintColor();
        composition.mode = mode;
        composition.settings = mixingMethod == METHOD_BEER_LAMBERT
                ? MixSettings.physicalSettings.copy()
                : MixSettings.legacySettings.copy();
        composition.source1 = json.fromJson(source1, StoredColor.class).toPaintColor();
        composition.source2 = json.fromJson(source2, StoredColor.class).toPaintColor();
        composition.elements = new ArrayList<>();
        // A JSON record without elements leaves the field null and restores with an empty list.
        if (elements != null) {
            for (StoredElement element : elements) {
                composition.elements.add(element.restore());
            }
        }
        return composition;
    }

    /** Return a readable representation of the class. */
    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "%s %d %s %s %d", target, mode, source1, source2, elements.size());
    }
}

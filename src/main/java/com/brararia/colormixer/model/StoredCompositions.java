package com.brararia.colormixer.model;

import java.util.ArrayList;

import com.google.gson.Gson;

/**
 * Serializable list of saved mixes, used for export and import.
 */
public class StoredCompositions {

    public ArrayList<StoredComposition> compositions = new ArrayList<>();

    /**
     * Adds a composition at the end of the list.
     * @param composition the item to add.
     * @return true if added, false otherwise.
     */
    public boolean add(Composition composition) {
        StoredComposition stored = new StoredComposition(composition);
        return add(stored);
    }

    /**
     * Adds a composition at the end of the list.
     * @param stored the item to add.
     * @return true if added, false otherwise.
     */
    public boolean add(StoredComposition stored) {
        // The duplicate check uses StoredComposition.equals, which ignores element contents and
        // mixing method. A match returns false and leaves the list unchanged.
        if (!compositions.contains(stored)) {
            compositions.add(stored);
            return true;
        }
        return false;
    }

    public StoredComposition get(int position) {
        return compositions.get(position);
    }

    public StoredComposition remove(int position) {
       return compositions.remove(position);
    }

    public int size() {
        return compositions.size();
    }

    /**
     * Decode from a JSON string.
     */
    public static StoredCompositions decode(String jsonString) {
        Gson json = new Gson();
        return json.fromJson(jsonString, StoredCompositions.class);
    }

    /**
     * Encode into a JSON string.
     */
    public static String encode(StoredCompositions obj) {
        Gson json = new Gson();
        return json.toJson(obj);
    }
}

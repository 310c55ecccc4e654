/*
 * JSON container pairing saved mixes with user colors, encoded and decoded as one string through
 * Gson.
 */
package com.brararia.colormixer.model;

import java.util.ArrayList;

import com.google.gson.Gson;

public class StoredUserData {

    /**
     * Either field stays null after decode when its key is absent from the JSON.
     */
    public StoredCompositions savedMixes;
    public ArrayList<StoredUserColor> userColors;

    /**
     * Decode from a JSON string.
     */
    public static StoredUserData decode(String jsonString) {
        Gson json = new Gson();
        return json.fromJson(jsonString, StoredUserData.class);
    }

    /**
     * Encode into a JSON string.
     */
    public String encode() {
        Gson json = new Gson();
        return json.toJson(this);
    }


}

package com.brararia.colormixer.model;

import java.util.ArrayList;

import t3.e;

/**
 * Bundles saved mixes and user colors into one object, exported and imported as a single string.
 */
public class StoredUserData {

    public StoredCompositions savedMixes;
    public ArrayList<StoredUserColor> userColors;

    /**
     * Decode from a JSON string.
     */
    public static StoredUserData decode(String jsonString) {
        e json = new e();
        return json.j(jsonString, StoredUserData.class);
    }

    /**
     * Encode into a JSON string.
     */
    public String encode() {
        e json = new e();
        return json.q(this);
    }


}

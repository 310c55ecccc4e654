package com.brararia.colormixer.model.library;

/**
 * One group of the user's colours, named by its key (a type, a brand or all). The colours keep
 * their own group.
 */
public class UserColorGroup extends SearchResultGroup {

    public UserColorGroup(String key) {
        name = key;
    }
}

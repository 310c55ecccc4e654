/*
 * Plain field holder for one library: its identity, version, title and brand, then groups of
 * colors with code, name, brand and an rgb string. The boxed Boolean and Float fields stay null
 * when unset, while the int fields default to 0.
 */
package com.brararia.colormixer.model.library;

public class LibraryData {
    public int schemaVersion;
    public String id;
    public int version;
    public String title;
    public String desc;
    public Boolean discontinued;
    public String brand;
    public Group[] groups;

    public static class Group {
        public String name;
        public String type;
        public Color[] colors;
    }

    public static class Color {
        public String code;
        public String brand;
        public String name;
        public String rgb;
        public String type;
        public String refl;
        public Float smooth;
        public Float alpha;
    }
}

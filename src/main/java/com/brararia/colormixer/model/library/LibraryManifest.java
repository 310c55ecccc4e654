/*
 * Plain field holder that lists available libraries, each with an id, a file name, a version, a
 * title and a color count.
 */
package com.brararia.colormixer.model.library;

public class LibraryManifest {
    public int schemaVersion;
    public String generatedAt;
    public Entry[] libraries;

    public static class Entry {
        public String id;
        public String file;
        public int version;
        public String title;
        public String desc;
        public Boolean discontinued;
        public int colorCount;
    }
}

/*
 * Turns a JSON library document into a GroupedColorLibrary: fromJson parses it with Gson into
 * LibraryData, fromData builds the PaintColorGroup array, and only then calls the private
 * constructor, since the groups are needed in the super call. buildGroups and buildGroup walk
 * groups and colors in order, treating missing arrays as empty, and decodeColor fills each
 * PaintColor from the color's own fields, falling back to the group's type and the document's
 * brand when those are absent. Each RemoteGroup keeps its decoded array and returns it from
 * populateData.
 */
package com.brararia.colormixer.model.library;

import android.content.Context;

import com.brararia.colormixer.R;

import com.google.gson.Gson;

/**
 * {@link GroupedColorLibrary} backed by a {@link LibraryData} document decoded from JSON.
 */
public class RemoteColorLibrary extends GroupedColorLibrary {
    private final String id;
    private final String title;
    private final int version;
    private final boolean discontinued;

    private RemoteColorLibrary(LibraryData data, PaintColorGroup[] groups) {
        super(
                0,
                data.desc == null ? "" : data.desc,
                R.drawable.ic_paint_bottle,
                groups,
                false
        );
        this.id = data.id;
        this.title = data.title;
        this.version = data.version;
        // A missing discontinued field decodes as null, which Boolean.TRUE.equals treats as false.
        this.discontinued = Boolean.TRUE.equals(data.discontinued);
    }

    public String getId() {
        return id;
    }

    @Override
    public String getTitle(Context context) {
        return title;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public boolean isDiscontinued() {
        return discontinued;
    }

    public static RemoteColorLibrary fromData(LibraryData data) {
        return new RemoteColorLibrary(data, buildGroups(data));
    }

    public static RemoteColorLibrary fromJson(String json) {
        return fromData(new Gson().fromJson(json, LibraryData.class));
    }

    private static PaintColorGroup[] buildGroups(LibraryData data) {
        LibraryData.Group[] sources = data.groups == null ? new LibraryData.Group[0] : data.groups;
        PaintColorGroup[] out = new PaintColorGroup[sources.length];
        for (int i = 0; i < sources.length; i++) {
            out[i] = buildGroup(data, sources[i]);
        }
        return out;
    }

    private static PaintColorGroup buildGroup(LibraryData data, LibraryData.Group group) {
        int groupType = ColorTypeCodec.typeFromString(group.type);
        LibraryData.Color[] sources = group.colors == null ? new LibraryData.Color[0] : group.colors;
        PaintColor[] decoded = new PaintColor[sources.length];
        for (int i = 0; i < sources.length; i++) {
            decoded[i] = decodeColor(data, group, groupType, sources[i]);
        }
        return new RemoteGroup(data.brand, group.name, groupType, decoded);
    }

    private static PaintColor decodeColor(LibraryData data, LibraryData.Group group, int groupType,
                                          LibraryData.Color color) {
        // The hex string is parsed as a long and then narrowed, so "ff0000" gives 16711680, while
        // eight digits such as "ffff0000" keep the low 32 bits and yield a negative int; a null,
        // empty or "#"-prefixed string throws NumberFormatException.
        int rgb = (int) Long.parseLong(color.rgb, 16);
        String brand = color.brand == null ? data.brand : color.brand;
        int type = color.type == null ? groupType : ColorTypeCodec.typeFromString(color.type);
        // Absent smoothness and alpha default to 1, and absent reflectiveness to 0.
        float smooth = color.smooth == null ? 1f : color.smooth;
        float alpha = color.alpha == null ? 1f : color.alpha;
        int refl = color.refl == null
                ? 0
                : ColorTypeCodec.reflectivenessFromString(color.refl);
        return new PaintColor(
                color.code, color.code,
                rgb, color.name, brand, group.name,
                type, refl,
                smooth, alpha
        );
    }

    public static class RemoteGroup extends PaintColorGroup {
        private final PaintColor[] decoded;

        public RemoteGroup(String brand, String name, int type, PaintColor[] decoded) {
            super(brand, "", name, type, decoded.length);
            this.decoded = decoded;
            overrideChildGroup = false;
        }

        @Override
        public PaintColor[] populateData() {
            // Returns the same array on every call, so a caller that modifies it changes what
            // later calls see.
            return decoded;
        }
    }
}

/*
 * Builds one shared GroupedColorLibrary of Winsor & Newton paints from four hard-coded
 * PaintColorGroup entries: two oil ranges and two acrylic ranges. Each group is an anonymous
 * PaintColorGroup subclass whose populateData returns that range's paints. Every entry in those
 * lists is built by createOil or createAcrylic, which fix the paint type and labels and pass the
 * code, RGB value and name on to PaintColor.processColorType. getInstance wraps the static groups
 * array in a GroupedColorLibrary on its first call and returns that same object on later calls.
 * Code in this class defines what each group returns but never calls populateData itself.
 */
package com.brararia.colormixer.model.library;

import com.brararia.colormixer.R;

/**
 * All members are static, so callers go through getInstance rather than creating objects of this
 * class; the class holds the paint data and the cached library built from it.
 */
public class WNColorLibrary {
    /**
     * Holds the same text that each group below passes as its first constructor argument as a
     * literal, so changing this constant does not change the groups.
     */
    public static final String WINSOR_NEWTON = "Winsor & Newton";

    /**
     * Stays null until the first getInstance call and then holds the library built from groups;
     * every later call returns this object rather than building a new one.
     */
    private static GroupedColorLibrary instance;

    /**
     * Takes its arguments as code, name, rgb, but processColorType expects code, rgb, name, so the
     * last two are swapped on the way through. Example: createAcrylic("346", "Lemon Yellow",
     * 0xfff028) becomes processColorType(ArtAcrylic, "W&N", "Acrylic", "346", 0xfff028, "Lemon
     * Yellow"). Because the name and rgb parameters have different types (String and int), passing
     * them in the wrong order at a call site fails to compile instead of silently mixing them up.
     */
    private static PaintColor createAcrylic(String code, String name, int rgb) {
        // Every acrylic entry gets the same ArtAcrylic type and the same "W&N" and "Acrylic" labels,
        // whichever group it sits in.
        return PaintColor.processColorType(PaintColor.Type.ArtAcrylic, "W&N", "Acrylic", code, rgb, name);
    }

    /**
     * Oil counterpart of createAcrylic, with the same argument reordering. Every oil entry gets ArtOil
     * and the "Oil" label.
     */
    private static PaintColor createOil(String code, String name, int rgb) {
        // Example: createOil("346", "Lemon Yellow Hue", 0xfcec29) becomes processColorType(ArtOil,
        // "W&N", "Oil", "346", 0xfcec29, "Lemon Yellow Hue"). The hex value packs red, green and
        // blue into one int with no alpha byte: 0xfcec29 splits into red 0xfc (252), green 0xec
        // (236) and blue 0x29 (41).
        return PaintColor.processColorType(PaintColor.Type.ArtOil, "W&N", "Oil", code, rgb, name);
    }

    /**
     * Filled once when the class is loaded, in the order oil, acrylic, oil, acrylic, and that
     * order is the order handed to GroupedColorLibrary. In each group, the fifth constructor
     * argument equals the number of entries its populateData returns: 47, 60, 116 and 80. Adding
     * or removing a paint therefore breaks that match unless the number is changed too. The last
     * two groups pass an extra true and so use a different PaintColorGroup constructor than the
     * first two.
     */
    private static PaintColorGroup[] groups = {
            new PaintColorGroup("Winsor & Newton", "", "Winton Oil Colour", 4, 47) {
                // Winton oil range, whose 47 entries all go through createOil and so all get
                // ArtOil and the "Oil" label. The list runs roughly by hue: yellows, oranges and
                // reds, then violets, blues, greens, earths, grey, blacks and whites. Any
                // reordering shows up directly in the returned array.
                @Override
                public PaintColor[] populateData() {
                    // Each call runs every createOil line again and returns a new array. Several
                    // entries share one RGB value and stay as separate entries, because nothing
                    // here removes duplicates. Phthalo Blue and Prussian Blue both use 0x83a64,
                    // and the four whites all use 0xfefffd. Hex literals with fewer than six
                    // digits have zero leading bytes: 0x8ec4 is 0x008ec4, meaning red 0, green
                    // 0x8e and blue 0xc4.
                    return new PaintColor[]{
                            createOil("346", "Lemon Yellow Hue", 0xfcec29),
                            createOil("087", "Cadmium Lemon Hue", 0xf9eb33),
                            createOil("119", "Cadmium Yellow Pale Hue", 0xfaee5c),
                            createOil("149", "Chrome Yellow Hue", 0xfada1d),
                            createOil("109", "Cadmium Yellow Hue", 0xfbdf1f),
                            createOil("115", "Cadmium Yellow Deep Hue", 0xe77d2d),
                            createOil("090", "Cadmium Orange Hue", 0xdc5234),
                            createOil("603", "Scarlet Lake", 0xd9302f),
                            createOil("095", "Cadmium Red Hue", 0xba232b),
                            createOil("682", "Vermilion Hue", 0xcd2537),
                            createOil("098", "Cadmium Red Deep Hue", 0xb72632),
                            createOil("480", "Permanent Geranium", 0xd9253c),
                            createOil("257", "Flesh Tint", 0xe88c75),
                            createOil("502", "Permanent Rose", 0xd91e56),
                            createOil("478", "Permanent Crimson", 0xaa2c34),
                            createOil("468", "Permanent Alizarin Crimson", 0x87252e),
                            createOil("380", "Magenta", 0x722746),
                            createOil("194", "Cobalt Violet Hue", 0x5c2e54),
                            createOil("229", "Dioxazine Purple", 0x42296c),
                            createOil("138", "Cerulean Blue Hue", 0x8ec4),
                            createOil("179", "Cobalt Blue Hue", 0x6ba7),
                            createOil("263", "French Ultramarine", 0x213881),
                            createOil("516", "Phthalo Blue", 0x83a64),
                            createOil("538", "Prussian Blue", 0x83a64),
                            createOil("241", "Emerald Green", 0xfa97a),
                            createOil("483", "Permanent Green Light", 0x2ea948),
                            createOil("145", "Chrome Green Hue", 0xa765),
                            createOil("696", "Viridian Hue", 0x7e5f),
                            createOil("459", "Oxide of Chromium", 0x3c5641),
                            createOil("637", "Terre Verte", 0x45682d),
                            createOil("599", "Sap Green", 0x3b5422),
                            createOil("422", "Naples Yellow Hue", 0xfad071),
                            createOil("744", "Yellow Ochre", 0x945d21),
                            createOil("552", "Raw Sienna", 0xb86027),
                            createOil("362", "Light Red", 0x9c3935),
                            createOil("317", "Indian Red", 0x743435),
                            createOil("074", "Burnt Sienna", 0x9d3a22),
                            createOil("076", "Burnt Umber", 0x442610),
                            createOil("676", "Vandyke Brown", 0x442610),
                            createOil("554", "Raw Umber", 0x2c1711),
                            createOil("465", "Payne's Gray", 0x565b5b),
                            createOil("331", "Ivory Black", 0x1a1818),
                            createOil("337", "Lamp Black", 0x1a1818),
                            createOil("242", "Flake White Hue", 0xfefffd),
                            createOil("415", "Soft Mixing White", 0xfefffd),
                            createOil("644", "Titanium White", 0xfefffd),
                            createOil("748", "Zinc White", 0xfefffd),
                    };
                }
            },
            new PaintColorGroup("Winsor & Newton", "", "Galeria Acrylic Colour", 2, 60) {
                // Galeria acrylic range with 60 entries, all built by createAcrylic, so each one
                // gets ArtAcrylic and the "Acrylic" label. Its codes overlap those of the Winton
                // oils (346, 115, 257, 090 and others), but the entries sit in a different group
                // and carry a different type and label.
                @Override
                public PaintColor[] populateData() {
                    // The list holds colours first, then earths, blacks and whites, then the
                    // metallics (Gold, Copper, Silver) and the three Process colours at the end.
                    // Equal RGB values repeat here as well. Lemon Yellow and Cadmium Yellow Pale
                    // Hue both use 0xfff028, Cerulean Blue Hue and Process Cyan both use 0x246ca7,
                    // and Ivory Black and Mars Black both use 0x3e3c25. Short literals such as
                    // 0x6539 mean 0x006539, so the red byte is zero.
                    return new PaintColor[]{
                            createAcrylic("434", "Pale Lemon", 0xfff9c0),
                            createAcrylic("346", "Lemon Yellow", 0xfff028),
                            createAcrylic("114", "Cadmium Yellow Pale Hue", 0xfff028),
                            createAcrylic("653", "Transparent Yellow", 0xfed91c),
                            createAcrylic("120", "Cadmium Yellow Medium Hue", 0xfed91c),
                            createAcrylic("115", "Cadmium Yellow Deep Hue", 0xf5be35),
                            createAcrylic("257", "Flesh Tint", 0xea8f64),
                            createAcrylic("090", "Cadmium Orange Hue", 0xe46e39),
                            createAcrylic("682", "Vermilion Hue", 0xdf5529),
                            createAcrylic("095", "Cadmium Red Hue", 0xdb3e37),
                            createAcrylic("203", "Crimson", 0xb4244c),
                            createAcrylic("466", "Permanent Alizarin Crimson", 0x952134),
                            createAcrylic("502", "Permanent Rose", 0xd81c7f),
                            createAcrylic("448", "Opera Rose", 0xda2869),
                            createAcrylic("488", "Permanent Magenta", 0x852351),
                            createAcrylic("075", "Burgundy", 0x4c2638),
                            createAcrylic("444", "Pale Violet", 0xb2abc8),
                            createAcrylic("728", "Winsor Violet", 0x412a6a),
                            createAcrylic("660", "Ultramarine", 0x1a4b8c),
                            createAcrylic("446", "Powder Blue", 0xadc2db),
                            createAcrylic("179", "Cobalt Blue Hue", 0x2172ac),
                            createAcrylic("138", "Cerulean Blue Hue", 0x246ca7),
                            createAcrylic("706", "Winsor Blue", 0x253867),
                            createAcrylic("541", "Prussian Blue Hue", 0x203d66),
                            createAcrylic("516", "Phthalo Blue", 0x11272f),
                            createAcrylic("435", "Pale Olive", 0x99c2b0),
                            createAcrylic("599", "Sap Green", 0x6539),
                            createAcrylic("447", "Olive Green", 0x3f5129),
                            createAcrylic("311", "Hooker's Green", 0x123d23),
                            createAcrylic("483", "Permanent Green Light", 0x4daf46),
                            createAcrylic("484", "Permanent Green Middle", 0x975a),
                            createAcrylic("482", "Permanent Green Deep", 0xf664b),
                            createAcrylic("522", "Phthalo Green", 0x186639),
                            createAcrylic("232", "Deep Turquoise", 0x14707b),
                            createAcrylic("294", "Green Gold", 0x938a36),
                            createAcrylic("060", "Buff Titanium", 0xebbf7e),
                            createAcrylic("422", "Naples Yellow", 0xf7ca7f),
                            createAcrylic("744", "Yellow Ochre", 0xbb9033),
                            createAcrylic("553", "Raw Sienna Opaque", 0xc37f31),
                            createAcrylic("552", "Raw Sienna", 0xba8432),
                            createAcrylic("074", "Burnt Sienna", 0xc2682e),
                            createAcrylic("077", "Burnt Sienna Opaque", 0x944929),
                            createAcrylic("437", "Pale Terracotta", 0xf1ae7a),
                            createAcrylic("564", "Red Ochre", 0x5f1c1d),
                            createAcrylic("076", "Burnt Umber", 0x6b3f22),
                            createAcrylic("438", "Pale Umber", 0xbdb3a8),
                            createAcrylic("554", "Raw Umber", 0x613c20),
                            createAcrylic("676", "Vandyke Brown", 0x3d2719),
                            createAcrylic("465", "Payne's Gray", 0x111415),
                            createAcrylic("331", "Ivory Black", 0x3e3c25),
                            createAcrylic("337", "Lamp Black", 0x413f3b),
                            createAcrylic("386", "Mars Black", 0x3e3c25),
                            createAcrylic("415", "Mixing White", 0xfefffd),
                            createAcrylic("644", "Titanium White", 0xfefffd),
                            createAcrylic("283", "Gold", 0x96895d),
                            createAcrylic("214", "Copper", 0x984a2a),
                            createAcrylic("617", "Silver", 0x9fa1a0),
                            createAcrylic("537", "Process Yellow", 0xfde525),
                            createAcrylic("533", "Process Magenta", 0xd21f59),
                            createAcrylic("535", "Process Cyan", 0x246ca7),
                    };
                }
            },
            new PaintColorGroup("Winsor & Newton", "", "Artists' Oil Colour", 4, 116,true) {
                // Artists' oil range, the largest group at 116 entries, built with the constructor
                // that takes a trailing true. Every entry goes through createOil, so the same
                // ArtOil type and "Oil" label apply as for the Winton range, even where both
                // ranges use the same code.
                @Override
                public PaintColor[] populateData() {
                    // Ordered from yellows through reds, violets, blues, greens, ochres and earths
                    // to greys, blacks, whites and metallics. Codes can repeat between this list
                    // and the Winton list: 603 Scarlet Lake, 468 Permanent Alizarin Crimson and
                    // 257 Flesh Tint appear in both with different RGB values, so a code alone
                    // does not pick out one entry across the library. Blue Black 0xc100f is
                    // 0x0c100f, and Ivory Black 0xe0f0d is 0x0e0f0d.
                    return new PaintColor[]{
                            createOil("347", "Lemon Yellow Hue", 0xf4ed76),
                            createOil("025", "Bismuth Yellow", 0xe5e551),
                            createOil("722", "Winsor Lemon", 0xf8eb3f),
                            createOil("086", "Cadmium Lemon", 0xf9eb31),
                            createOil("730", "Winsor Yellow", 0xf7e619),
                            createOil("653", "Transparent Yellow", 0xf9e722),
                            createOil("149", "Chrome Yellow Hue", 0xf7e11a),
                            createOil("118", "Cadmium Yellow Pale", 0xf8d31f),
                            createOil("108", "Cadmium Yellow", 0xe1922f),
                            createOil("319", "Indian Yellow", 0xe7aa2d),
                            createOil("731", "Winsor Yellow Deep", 0xe39a2d),
                            createOil("111", "Cadmium Yellow Deep", 0xd8782d),
                            createOil("089", "Cadmium Orange", 0xcd642d),
                            createOil("724", "Winsor Orange", 0xd18132),
                            createOil("106", "Cadmium Scarlet", 0xc63f2b),
                            createOil("603", "Scarlet Lake", 0xc0242a),
                            createOil("094", "Cadmium Red", 0xc02535),
                            createOil("726", "Winsor Red", 0xb9242a),
                            createOil("725", "Winsor Red Deep", 0xac252d),
                            createOil("097", "Cadmium Red Deep", 0x93212f),
                            createOil("257", "Flesh Tint", 0xf2b8a6),
                            createOil("587", "Rose Madder", 0xd04a64),
                            createOil("576", "Rose Dore", 0xdb8c81),
                            createOil("042", "Bright Red", 0xb72430),
                            createOil("548", "Quinacridone Red Rouge ", 0xda364e),
                            createOil("004", "Alizarin Crimson", 0x982529),
                            createOil("479", "Permanent Carmine", 0xaa2950),
                            createOil("468", "Permanent Alizarin Crimson", 0xb62437),
                            createOil("502", "Permanent Rose", 0xb72446),
                            createOil("545", "Quinacridone Magenta", 0xa34187),
                            createOil("380", "Magenta", 0x94245f),
                            createOil("489", "Permanent Magenta", 0x7d204b),
                            createOil("543", "Purple Madder", 0x551526),
                            createOil("544", "Purple Lake", 0x402336),
                            createOil("192", "Cobalt Violet", 0x893c75),
                            createOil("491", "Permanent Mauve", 0x532a56),
                            createOil("400", "Mauve Blue Shade", 0x312961),
                            createOil("733", "Winsor Violet", 0x532b6b),
                            createOil("672", "Ultramarine Violet", 0x724e87),
                            createOil("263", "French Ultramarine", 0x1a457f),
                            createOil("180", "Cobalt Blue Deep", 0x2a2e69),
                            createOil("867", "Ultramarine (Green Shade)", 0x195490),
                            createOil("178", "Cobalt Blue", 0x1b629e),
                            createOil("321", "Indanthrene Blue", 0x191839),
                            createOil("706", "Winsor Blue", 0x1b4d82),
                            createOil("707", "Winsor Blue (Green Shade)", 0x212f53),
                            createOil("538", "Prussian Blue", 0x263463),
                            createOil("137", "Cerulean Blue", 0x4e9db6),
                            createOil("379", "Manganese Blue Hue", 0x238dc1),
                            createOil("526", "Phthalo Turquoise", 0x1b4f5c),
                            createOil("190", "Cobalt Turquoise", 0x116865),
                            createOil("191", "Cobalt Turquoise Light", 0x18a89a),
                            createOil("184", "Cobalt Green", 0x143f46),
                            createOil("183", "Cobalt Chromite Green", 0x8ab08f),
                            createOil("147", "Chrome Green Deep Hue", 0x236b38),
                            createOil("692", "Viridian", 0x1f9058),
                            createOil("720", "Winsor Green (Pthalo)", 0x14764b),
                            createOil("721", "Winsor Green (Yellow Shade)", 0x2b7f3f),
                            createOil("482", "Permanent Green Deep", 0x268241),
                            createOil("481", "Permanent Green", 0x358941),
                            createOil("708", "Winsor Emerald", 0x309667),
                            createOil("483", "Permanent Green Light", 0x358941),
                            createOil("637", "Terre Verte", 0x9bb782),
                            createOil("459", "Oxide of Chromium", 0x5b7d3a),
                            createOil("540", "Prussian Green", 0x1b6033),
                            createOil("599", "Sap Green", 0x245a2f),
                            createOil("084", "Cadmium Green Pale", 0x9bc03d),
                            createOil("294", "Green Gold", 0x4f6c34),
                            createOil("447", "Olive Green", 0x344326),
                            createOil("426", "Naples Yellow Light", 0xfbf0a3),
                            createOil("422", "Naples Yellow", 0xf3d374),
                            createOil("333", "Jaune Brillant", 0xf0cb46),
                            createOil("425", "Naples Yellow Deep", 0xe9b84d),
                            createOil("745", "Yellow Ochre Light", 0xbc8f33),
                            createOil("746", "Yellow Ochre Pale", 0xd59a2f),
                            createOil("320", "Indian Yellow Deep", 0xf8cc22),
                            createOil("285", "Gold Ochre", 0xcc9130),
                            createOil("744", "Yellow Ochre", 0xb58838),
                            createOil("557", "Raw Umber Light", 0xb59034),
                            createOil("552", "Raw Sienna", 0xbc7b31),
                            createOil("646", "Transparent Gold Ochre", 0xd8a53d),
                            createOil("059", "Brown Ochre", 0xac672f),
                            createOil("074", "Burnt Sienna", 0xa9352b),
                            createOil("647", "Transparent Red Ochre", 0xcc6a38),
                            createOil("382", "Light Red", 0x763121),
                            createOil("678", "Venetian Red", 0x7b2322),
                            createOil("635", "Terra Rosa", 0x9c2529),
                            createOil("657", "Transparent Maroon", 0x9c4132),
                            createOil("317", "Indian Red", 0x6b1e22),
                            createOil("395", "Mars Violet Deep", 0x72212b),
                            createOil("056", "Brown Madder", 0x853427),
                            createOil("648", "Transparent Brown Oxide", 0x774630),
                            createOil("076", "Burnt Umber", 0x52371d),
                            createOil("676", "Vandyke Brown", 0x191313),
                            createOil("554", "Raw Umber", 0x433022),
                            createOil("558", "Raw Umber (Green Shade)", 0x8c7550),
                            createOil("217", "Davy's Gray", 0xb9b992),
                            createOil("465", "Payne's Gray", 0x3a3c3e),
                            createOil("034", "Blue Black", 0xc100f),
                            createOil("322", "Indigo", 0x1c5393),
                            createOil("142", "Charcoal Grey", 0x1a1b1a),
                            createOil("386", "Mars Black", 0x141413),
                            createOil("331", "Ivory Black", 0xe0f0d),
                            createOil("337", "Lamp Black", 0x111110),
                            createOil("505", "Perylene Black", 0x1f2b23),
                            createOil("242", "Flake White Hue", 0xfefffd),
                            createOil("748", "Zinc White", 0xfefffd),
                            createOil("674", "Underpainting White (Fast Drying)", 0xfefffd),
                            createOil("644", "Titanium White", 0xfefffd),
                            createOil("058", "Bronze", 0x5f4628),
                            createOil("214", "Copper", 0xbf6a31),
                            createOil("573", "Renaissance Gold", 0xd08c37),
                            createOil("283", "Gold", 0xe4ce8b),
                            createOil("511", "Pewter", 0xa2998f),
                            createOil("617", "Silver", 0xb4b4b0),
                            createOil("330", "Iridescent White", 0xfefffd),
                    };
                }
            },
            new PaintColorGroup("Winsor & Newton", "", "Professional Acrylic", 2, 80, true) {
                // Professional acrylic range with 80 entries, built with the same trailing-true
                // constructor as the Artists' oils. Every entry goes through createAcrylic, so
                // this group shares ArtAcrylic and the "Acrylic" label with the Galeria range.
                @Override
                public PaintColor[] populateData() {
                    // Entries are listed by hue, then earths, greys, blacks, whites and metallics,
                    // ending with Antique Gold. Some codes here match Galeria codes with a
                    // different name: 537 is Potter's Pink here but Process Yellow there. Equal
                    // RGB values repeat within this list too, for example Cadmium Lemon and
                    // Bismuth Yellow at 0xfff028. Short literals such as 0x5e9a and 0x68543 stand
                    // for 0x005e9a and 0x068543.
                    return new PaintColor[]{
                            createAcrylic("346", "Lemon Yellow", 0xffee09),
                            createAcrylic("086", "Cadmium Lemon", 0xfff028),
                            createAcrylic("025", "Bismuth Yellow", 0xfff028),
                            createAcrylic("113", "Cadmium Yellow Light", 0xffe734),
                            createAcrylic("439", "Nickel Azo Yellow", 0xf3b628),
                            createAcrylic("019", "Azo Yellow Medium", 0xfbd033),
                            createAcrylic("116", "Cadmium Yellow Medium", 0xf8c62e),
                            createAcrylic("111", "Cadmium Yellow Deep", 0xf2b434),
                            createAcrylic("039", "Azo Yellow Deep", 0xf5b926),
                            createAcrylic("089", "Cadmium Orange", 0xe5744a),
                            createAcrylic("519", "Pyrrole Orange", 0xde4f2b),
                            createAcrylic("100", "Cadmium Red Light", 0xda4c4b),
                            createAcrylic("536", "Pyrrole Red Light", 0xdb474e),
                            createAcrylic("099", "Cadmium Red Medium", 0xdc474b),
                            createAcrylic("421", "Naphthol Red Light", 0xdc4156),
                            createAcrylic("534", "Pyrrole Red", 0xdb4953),
                            createAcrylic("097", "Cadmium Red Deep", 0xd1272c),
                            createAcrylic("548", "Quinacridone Red Rouge", 0xdc4160),
                            createAcrylic("464", "Perylene Red", 0xcd444f),
                            createAcrylic("423", "Naphthol Red Medium", 0xc84354),
                            createAcrylic("502", "Permanent Rose", 0xdb3967),
                            createAcrylic("466", "Permanent Alizarin Crimson", 0xc04b50),
                            createAcrylic("507", "Perylene Maroon", 0x8c292a),
                            createAcrylic("550", "Quinacridone Violet", 0xb22f58),
                            createAcrylic("545", "Quinacridone Magenta", 0x6b1c2c),
                            createAcrylic("470", "Perylene Violet", 0x562933),
                            createAcrylic("229", "Dioxazine Purple", 0x613d79),
                            createAcrylic("672", "Ultramarine Violet", 0x532a6c),
                            createAcrylic("321", "Indanthrene Blue", 0x322b46),
                            createAcrylic("664", "Ultramarine Blue", 0x1f65a1),
                            createAcrylic("180", "Cobalt Blue Deep", 0x2172ac),
                            createAcrylic("178", "Cobalt Blue", 0x247eb5),
                            createAcrylic("514", "Phthalo Blue (Red Shade)", 0x5e9a),
                            createAcrylic("515", "Phthalo Blue (Green Shade)", 0x93c8),
                            createAcrylic("137", "Cerulean Blue", 0x406789),
                            createAcrylic("130", "Cerulean Blue Chromium", 0x1f3c5d),
                            createAcrylic("139", "Cerulean Blue Hue", 0x3c6a8d),
                            createAcrylic("191", "Cobalt Turquoise Light", 0xfab8b),
                            createAcrylic("190", "Cobalt Turquoise", 0x17958f),
                            createAcrylic("526", "Phthalo Turquoise", 0x194542),
                            createAcrylic("522", "Phthalo Green (Blue Shade)", 0xfa078),
                            createAcrylic("521", "Phthalo Green (Yellow Shade)", 0x68543),
                            createAcrylic("184", "Cobalt Green", 0x1b8e47),
                            createAcrylic("185", "Cobalt Green Deep", 0x40876e),
                            createAcrylic("162", "Chromium Oxide Green", 0x41773b),
                            createAcrylic("311", "Hooker's Green", 0x86c39),
                            createAcrylic("460", "Perylene Green", 0x29281d),
                            createAcrylic("503", "Permanent Sap Green", 0x375d2f),
                            createAcrylic("447", "Olive Green", 0x8d6a2e),
                            createAcrylic("294", "Green Gold", 0xb38f37),
                            createAcrylic("060", "Buff Titanium", 0xf2c790),
                            createAcrylic("422", "Naples Yellow", 0xf7c577),
                            createAcrylic("425", "Naples Yellow Deep", 0xf2ad58),
                            createAcrylic("744", "Yellow Ochre", 0xd9824a),
                            createAcrylic("737", "Yellow Iron Oxide", 0xda8749),
                            createAcrylic("285", "Gold Ochre", 0xd8652c),
                            createAcrylic("547", "Quinacridone Gold", 0xe0662d),
                            createAcrylic("552", "Raw Sienna", 0xcf7e4b),
                            createAcrylic("074", "Burnt Sienna", 0xa7514a),
                            createAcrylic("537", "Potter's Pink", 0xe46e7d),
                            createAcrylic("362", "Light Red", 0xdf552d),
                            createAcrylic("560", "Red Iron Oxide", 0x874c49),
                            createAcrylic("549", "Quinacridone Burnt Orange", 0x9f4647),
                            createAcrylic("691", "Violet Iron Oxide", 0x805653),
                            createAcrylic("557", "Raw Umber Light", 0xa35f2f),
                            createAcrylic("554", "Raw Umber", 0x3c3624),
                            createAcrylic("076", "Burnt Umber", 0x54311e),
                            createAcrylic("217", "Davy's Gray", 0xac9664),
                            createAcrylic("292", "Graphite Grey", 0x505250),
                            createAcrylic("465", "Payne's Gray", 0x1e2022),
                            createAcrylic("331", "Ivory Black", 0x272e2f),
                            createAcrylic("386", "Mars Black", 0x2c3434),
                            createAcrylic("415", "Mixing White", 0xfefffd),
                            createAcrylic("644", "Titanium White", 0xfefffd),
                            createAcrylic("330", "Iridescent White", 0xe2d7cb),
                            createAcrylic("617", "Silver", 0xcfcdc5),
                            createAcrylic("624", "Silver No.2", 0x5e5950),
                            createAcrylic("283", "Gold", 0xd1a85d),
                            createAcrylic("573", "Renaissance Gold", 0xc18662),
                            createAcrylic("014", "Antique Gold", 0xc9af6e),
                    };
                }
            }
    };

    /**
     * Returns the lazily created library. The first call builds it from groups; every later call
     * returns the cached instance field. The groups array is read at that first call, after class
     * loading has already filled it, so the library never sees a null array from this class.
     */
    public static GroupedColorLibrary getInstance() {
        // The null check is the only thing that decides whether to build, so the constructor below
        // runs only while instance has not yet been set.
        if (instance == null) {
            // Passes the title resource, a fixed display string, the shared drawable resource, the
            // four groups and false. After this assignment, instance is no longer null, so later
            // calls skip this block.
            instance = new GroupedColorLibrary(
                    R.string.lib_title_wn,"Winsor & Newton Oil & Acrylic Colours",
                    R.drawable.ic_art_mixer,
                    groups, false);
        }

        // Returns the same GroupedColorLibrary on every call after the first, so all callers share
        // one object built from the one static groups array.
        return instance;
    }
}

/*
 * Supplies the built-in RAL palette as one lazily created GroupedColorLibrary holding a single
 * PaintColorGroup. The group's populateData builds every entry through ralColor, which forwards to
 * create, so all entries share the brand label "RAL" and the same fixed trailing constants and
 * differ only in code, packed RGB value and name. getInstance constructs the library on its first
 * call from the static groups array, which class initialization fills before any outside call can
 * reach the method; later calls return that same object. The entry list is only materialized when
 * populateData is invoked, not when the class loads.
 */
package com.brararia.colormixer.model.library;

import com.brararia.colormixer.R;

/**
 * Bundled RAL color library as a single read-only group.
 *
 * <p>Each entry uses the RAL code as both the id and the reference code.
 */
public class RALColorLibrary {
    /**
     * Creates a RAL color entry from its code, packed RGB value and name.
     */
    public static PaintColor ralColor(String code, int rgb, String name) {
        // Public entry point used by the group's table below; it adds nothing to create, so any
        // change to how RAL entries are built belongs in create and reaches every entry at once.
        // Null or empty arguments are passed straight through without checks.
        return create(code, rgb, name);
    }

    /**
     * The annotation only silences an IDE duplicate-code inspection; it has no effect at runtime
     * or on the entries produced.
     */
    @SuppressWarnings("DuplicatedCode")
    private static PaintColor create(String code, int rgb, String name) {
        // The code is passed twice, once as id and once as reference code, so a lookup by either
        // yields the same string, for example "9005" for Jet black. The brand is the literal "RAL"
        // and the final four arguments are the same constants for all 213 entries, so giving RAL
        // colors a different value in one of those positions is done here rather than per entry.
        // This nine-argument call carries no group name, unlike the ten-argument call
        // RemoteColorLibrary makes.
        return new PaintColor(code, code, rgb, name, "RAL", 0, 0, 1.0f, 1.0f);
    }

    /**
     * Cached library returned by getInstance; it stays null until the first call and is never
     * reset afterwards, so the same object, built around the same groups array, is handed to every
     * caller for the life of the class.
     */
    private static GroupedColorLibrary instance;

    /**
     * Returns the shared RAL library, building it on the first call and returning the cached
     * object on every call after that.
     */
    public static GroupedColorLibrary getInstance() {
        // The null test is the only gate: once instance is set this branch is skipped, so a later
        // reassignment of groups is never reflected in the returned library.
        if(instance == null) {
            // The title is passed as a string resource id, whereas RemoteColorLibrary passes 0 in
            // this position and returns its own title text from getTitle instead. The groups
            // argument is the static array declared below; it is already filled here because
            // static field initializers run during class initialization, before this method can be
            // called from outside the class.
            instance = new GroupedColorLibrary(R.string.lib_title_ral, "RAL Color Standard", R.drawable.ic_color_chart, groups, false);
        }
        // Returning the cached object means libraries obtained from repeated getInstance calls are
        // the identical instance.
        return instance;
    }

    /**
     * One-element array holding the single RAL group, built by an anonymous PaintColorGroup
     * subclass. The constructor gets 0 where RemoteGroup passes its decoded type, and 213 where
     * RemoteGroup passes its array length; the literal in populateData holds exactly 213 entries
     * (30 in the 1000s, 13 in the 2000s, 25 in the 3000s, 12 in the 4000s, 25 in the 5000s, 36 in
     * the 6000s, 38 in the 7000s, 20 in the 8000s, 14 in the 9000s), so adding or removing a color
     * means updating this count too.
     */
    private static PaintColorGroup[] groups = new PaintColorGroup[] {
            new PaintColorGroup(
                    "RAL Colors",
                    "RAL Color Standard",
                    "RAL Colors",
                    0,
                    213
            ) {
                @SuppressWarnings("DuplicatedCode")
                @Override
                public PaintColor[] populateData() {
                    // Each call builds a fresh array and new PaintColor objects, unlike
                    // RemoteGroup, which hands back one stored array every time. Entries run in
                    // ascending code order, but codes are not contiguous (1007 is followed by
                    // 1011), so an entry's position cannot be computed from its code. Each rgb is
                    // a decimal packed 0xRRGGBB value: 16711680 for 3026 is 255 × 65536, that is
                    // 0xFF0000, red 255 with green and blue 0; every value is below 2^24, so the
                    // top byte is zero.
                    return new PaintColor[] {
                            ralColor("1000", 13419919, "Green beige"),
                            ralColor("1001", 13745290, "Beige"),
                            ralColor("1002", 13809523, "Sand yellow"),
                            ralColor("1003", 16235019, "Signal yellow"),
                            ralColor("1004", 14856199, "Golden yellow"),
                            ralColor("1005", 13147908, "Honey yellow"),
                            ralColor("1006", 14786816, "Maize yellow"),
                            ralColor("1007", 15178752, "Daffodil yellow"),
                            ralColor("1011", 11504212, "Brown beige"),
                            ralColor("1012", 14270498, "Lemon yellow"),
                            ralColor("1013", 15328718, "Oyster white"),
                            ralColor("1014", 14667425, "Ivory"),
                            ralColor("1015", 15392445, "Light ivory / Pat's Beige"),
                            ralColor("1016", 15396932, "Sulfur yellow"),
                            ralColor("1017", 16037714, "Saffron yellow"),
                            ralColor("1018", 15982651, "Zinc yellow"),
                            ralColor("1019", 10786173, "Grey beige"),
                            ralColor("1020", 10130532, "Olive yellow"),
                            ralColor("1021", 15649024, "Rape yellow"),
                            ralColor("1023", 15780352, "Traffic yellow"),
                            ralColor("1024", 12098640, "Ochre yellow"),
                            ralColor("1026", 16121600, "Luminous yellow"),
                            ralColor("1027", 10718229, "Curry"),
                            ralColor("1028", 16755456, "Melon yellow"),
                            ralColor("1032", 14529039, "Broom yellow"),
                            ralColor("1033", 16427809, "Dahlia yellow"),
                            ralColor("1034", 15575894, "Pastel yellow"),
                            ralColor("1035", 10656133, "Pearl beige"),
                            ralColor("1036", 9598281, "Pearl gold"),
                            ralColor("1037", 15639045, "Sun yellow"),
                            ralColor("2000", 14514439, "Yellow orange"),
                            ralColor("2001", 12471840, "Red orange"),
                            ralColor("2002", 12990759, "Vermillion"),
                            ralColor("2003", 16417835, "Pastel orange"),
                            ralColor("2004", 15162130, "Pure orange"),
                            ralColor("2005", 16720640, "Luminous orange"),
                            ralColor("2007", 16753697, "Luminous bright orange"),
                            ralColor("2008", 15955244, "Bright red orange"),
                            ralColor("2009", 14767361, "Traffic orange"),
                            ralColor("2010", 13919535, "Signal orange"),
                            ralColor("2011", 15498277, "Deep orange"),
                            ralColor("2012", 14379600, "Salmon orange"),
                            ralColor("2013", 9782567, "Pearl orange"),
                            ralColor("3000", 11216164, "Flame red"),
                            ralColor("3001", 10494248, "Signal red"),
                            ralColor("3002", 10560299, "Carmine red"),
                            ralColor("3003", 9248044, "Ruby red"),
                            ralColor("3004", 7348009, "Purple red"),
                            ralColor("3005", 6168616, "Wine red"),
                            ralColor("3007", 4203045, "Black red"),
                            ralColor("3009", 7354161, "Oxide red"),
                            ralColor("3011", 8268076, "Brown red"),
                            ralColor("3012", 13340019, "Beige red"),
                            ralColor("3013", 10236462, "Tomato red"),
                            ralColor("3014", 13923449, "Antique pink"),
                            ralColor("3015", 14788269, "Light pink"),
                            ralColor("3016", 11288628, "Cored"),
                            ralColor("3017", 13849695, "Rose"),
                            ralColor("3018", 13713746, "Strawberry red"),
                            ralColor("3020", 12653084, "Traffic red"),
                            ralColor("3022", 13987158, "Salmon pink"),
                            ralColor("3024", 16187392, "Luminous red"),
                            ralColor("3026", 16711680, "Luminous bright red"),
                            ralColor("3027", 11804737, "Raspberry red"),
                            ralColor("3028", 15148306, "Pure red"),
                            ralColor("3031", 11285051, "Orient red"),
                            ralColor("3032", 7410977, "Pearl ruby red"),
                            ralColor("3033", 11684931, "Pearl pink"),
                            ralColor("4001", 9067139, "Red lilac"),
                            ralColor("4002", 9649488, "Red violet"),
                            ralColor("4003", 13720463, "Heather violet"),
                            ralColor("4004", 6886969, "Claret violet"),
                            ralColor("4005", 8610717, "Blue lilac"),
                            ralColor("4006", 10036594, "Traffic purple"),
                            ralColor("4007", 4857915, "Purple violet"),
                            ralColor("4008", 9455236, "Signal violet"),
                            ralColor("4009", 10717589, "Pastel violet"),
                            ralColor("4010", 12990072, "Telemagenta"),
                            ralColor("4011", 8876961, "Pearl violet"),
                            ralColor("4012", 7039104, "Pearl blackberry"),
                            ralColor("5000", 3689584, "Violet blue"),
                            ralColor("5001", 2049892, "Green blue"),
                            ralColor("5002", 2829436, "Ultramarine blue"),
                            ralColor("5003", 2766678, "Sapphire blue"),
                            ralColor("5004", 1908522, "Black blue"),
                            ralColor("5005", 1394825, "Signal blue"),
                            ralColor("5007", 4286349, "Brilliant blue"),
                            ralColor("5008", 3226696, "Grey blue"),
                            ralColor("5009", 3037560, "Azure blue"),
                            ralColor("5010", 1262716, "Gentian blue"),
                            ralColor("5011", 2305087, "Steel blue"),
                            ralColor("5012", 3441080, "Light blue"),
                            ralColor("5013", 2305363, "Cobalt blue"),
                            ralColor("5014", 7109784, "Pigeon blue"),
                            ralColor("5015", 2651314, "Sky blue"),
                            ralColor("5017", 938381, "Traffic blue"),
                            ralColor("5018", 2197647, "Turquoise blue"),
                            ralColor("5019", 1726340, "Capri\u00a0blue"),
                            ralColor("5020", 737617, "Ocean blue"),
                            ralColor("5021", 488314, "Water blue"),
                            ralColor("5022", 3091034, "Night blue"),
                            ralColor("5023", 5072526, "Distant blue"),
                            ralColor("5024", 6984624, "Pastel blue"),
                            ralColor("5025", 2712696, "Pearl Gentian blue"),
                            ralColor("5026", 1059924, "Pearl night blue"),
                            ralColor("6000", 3307106, "Patina green"),
                            ralColor("6001", 2650430, "Emerald green"),
                            ralColor("6002", 2581045, "Leaf green"),
                            ralColor("6003", 4937534, "olive green"),
                            ralColor("6004", 934467, "Blue green"),
                            ralColor("6005", 1000246, "Moss green"),
                            ralColor("6006", 4211515, "Grey olive"),
                            ralColor("6007", 2634788, "Bottle green"),
                            ralColor("6008", 3487790, "Brown green"),
                            ralColor("6009", 2505007, "Fir green"),
                            ralColor("6010", 4093243, "Grass green"),
                            ralColor("6011", 6849115, "Reseda green"),
                            ralColor("6012", 3227709, "Black green"),
                            ralColor("6013", 7961690, "Reed green"),
                            ralColor("6014", 4473655, "Yellow olive"),
                            ralColor("6015", 4014138, "Black olive"),
                            ralColor("6016", 158290, "Turquoise green"),
                            ralColor("6017", 4621889, "May green"),
                            ralColor("6018", 4760639, "Yellow green"),
                            ralColor("6019", 12048817, "Pastel green"),
                            ralColor("6020", 3491635, "Chrome green"),
                            ralColor("6021", 8823932, "Pale green"),
                            ralColor("6022", 4078642, "Brown olive"),
                            ralColor("6024", 34644, "Traffic green"),
                            ralColor("6025", 5469500, "Fern green"),
                            ralColor("6026", 23890, "Opal green"),
                            ralColor("6027", 8503483, "Light green"),
                            ralColor("6028", 2970950, "Pine green"),
                            ralColor("6029", 29251, "Mint green"),
                            ralColor("6032", 1017176, "Signal green"),
                            ralColor("6033", 4688516, "Mint turquoise"),
                            ralColor("6034", 8368306, "Pastel turquoise"),
                            ralColor("6035", 1791020, "Pearl green"),
                            ralColor("6036", 23884, "Pearl opal green"),
                            ralColor("6037", 2483986, "Pure green"),
                            ralColor("6038", 63232, "Luminous green"),
                            ralColor("7000", 8293266, "Squirrel grey"),
                            ralColor("7001", 9410975, "Silver grey"),
                            ralColor("7002", 8486760, "Olive grey"),
                            ralColor("7003", 8026989, "Moss grey"),
                            ralColor("7004", 10395809, "Signal grey"),
                            ralColor("7005", 7041391, "Mouse grey"),
                            ralColor("7006", 7696225, "Beige grey"),
                            ralColor("7008", 7628355, "Khaki grey"),
                            ralColor("7009", 5988953, "Green grey"),
                            ralColor("7010", 5725527, "Tarpaulin grey"),
                            ralColor("7011", 5594465, "Iron grey"),
                            ralColor("7012", 5857635, "Basalt grey"),
                            ralColor("7013", 5592392, "Brown-grey"),
                            ralColor("7015", 5330524, "Slate grey"),
                            ralColor("7016", 3620675, "Anthracite grey"),
                            ralColor("7021", 3027508, "Black grey"),
                            ralColor("7022", 4934982, "Umbra grey"),
                            ralColor("7023", 8488057, "Concrete grey"),
                            ralColor("7024", 4672080, "Graphite grey"),
                            ralColor("7026", 3621959, "Granite grey"),
                            ralColor("7030", 9671560, "Stone grey"),
                            ralColor("7031", 6121840, "Blue grey"),
                            ralColor("7032", 12171688, "Pebble grey"),
                            ralColor("7033", 8489337, "Cement grey"),
                            ralColor("7034", 9671030, "Yellow grey"),
                            ralColor("7035", 13357260, "Light grey"),
                            ralColor("7036", 10131095, "Platinum grey"),
                            ralColor("7037", 8159102, "Dusty grey"),
                            ralColor("7038", 11843760, "Agate grey"),
                            ralColor("7039", 7039327, "Quartz grey"),
                            ralColor("7040", 10331046, "Window grey"),
                            ralColor("7042", 9410197, "Traffic grey A"),
                            ralColor("7043", 5133393, "Traffic grey B"),
                            ralColor("7044", 12434866, "Silk grey"),
                            ralColor("7045", 9541274, "Telegrey 1"),
                            ralColor("7046", 8554894, "Telegrey 2"),
                            ralColor("7047", 13619407, "Telegrey 4"),
                            ralColor("7048", 8946037, "Pearl mouse grey"),
                            ralColor("8000", 8941890, "Green brown"),
                            ralColor("8001", 10251056, "Ochre brown"),
                            ralColor("8002", 8081729, "Signal brown"),
                            ralColor("8003", 8410159, "Clay brown"),
                            ralColor("8004", 9391669, "Copper brown"),
                            ralColor("8007", 7293487, "Fawn brown"),
                            ralColor("8008", 7294760, "Olive brown"),
                            ralColor("8011", 5913129, "Nut brown"),
                            ralColor("8012", 6764593, "Red brown"),
                            ralColor("8014", 4798765, "Sepia brown"),
                            ralColor("8015", 6502964, "Chestnut brown"),
                            ralColor("8016", 4992806, "Mahogany brown"),
                            ralColor("8017", 4469293, "Chocolate brown"),
                            ralColor("8019", 4143674, "Grey brown"),
                            ralColor("8022", 2170656, "Black brown"),
                            ralColor("8023", 10903087, "Orange brown"),
                            ralColor("8024", 7951676, "Beige brown"),
                            ralColor("8025", 7691337, "Pale brown"),
                            ralColor("8028", 5126955, "Terra brown"),
                            ralColor("8029", 7814183, "Pearl copper"),
                            ralColor("9001", 15723484, "Cream"),
                            ralColor("9002", 14540500, "Grey white"),
                            ralColor("9003", 16054516, "Signal white"),
                            ralColor("9004", 3026994, "Signal black"),
                            ralColor("9005", 657933, "Jet black"),
                            ralColor("9006", 10856614, "White aluminium"),
                            ralColor("9007", 9408396, "Grey aluminium"),
                            ralColor("9010", 16251375, "Pure white"),
                            ralColor("9011", 2698287, "Graphite black"),
                            ralColor("9016", 16251893, "Traffic white"),
                            ralColor("9017", 2764079, "Traffic black"),
                            ralColor("9018", 13620173, "Papyrus white"),
                            ralColor("9022", 10263708, "Pearl light grey"),
                            ralColor("9023", 8290690, "Pearl dark grey"),
                    };
                }
            }
    };
}

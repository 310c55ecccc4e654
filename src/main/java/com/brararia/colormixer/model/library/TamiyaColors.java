package com.brararia.colormixer.model.library;

import com.brararia.colormixer.R;

/**
 * Static catalogue of one paint brand's colours, built into a single GroupedColorLibrary. Every
 * entry goes through one of the create* factories below, so each kind of paint gets the same
 * finish and effect values; add new colours through a factory rather than calling the PaintColor
 * constructor directly.
 */
public class TamiyaColors {
    /**
     * Brand key given to every PaintColor and every PaintColorGroup in this file. Changing it here
     * changes all of them at once, so the groups and their colours keep agreeing on the brand.
     */
    private static final String TAMIYA = "TAMIYA";

    /**
     * Stays null until the first getInstance call builds the library, then holds that same object
     * for every later call.
     */
    private static GroupedColorLibrary instance = null;

    /**
     * Clear gloss. All factories pass the code twice and the brand key, and differ only in the
     * last three values. The int kind is 0 plain, 1 metallic, 2 pearl or 3 fluorescent. The first
     * float follows the finish: 0 flat, 0.5 satin, 1 gloss. The second float is 0.5 for the three
     * clear factories and 1 for every other one.
     */
    private static PaintColor createClear(int type, String code, int color, String name) {
        return new PaintColor(code, code, color, name, TAMIYA, type, 0, 1f, 0.5f);
    }

    /**
     * Same as createClear except for the flat finish value 0. Among the clears, only the first
     * float changes.
     */
    private static PaintColor createClearFlat(int type, String code, int color, String name) {
        return new PaintColor(code, code, color, name, TAMIYA, type, 0, 0f, 0.5f);
    }

    /**
     * Clear with the satin value 0.5, halfway between the flat and gloss clears. The second float
     * stays at 0.5 like the other clears.
     */
    private static PaintColor createClearSatin(int type, String code, int color, String name) {
        return new PaintColor(code, code, color, name, TAMIYA, type, 0, 0.5f, 0.5f);
    }

    /**
     * Opaque flat: kind 0, finish 0, second float 1. Most entries in the XF, AS and PS groups use
     * this factory.
     */
    private static PaintColor createFlat(int type, String code, int color, String name) {
        return new PaintColor(code, code, color, name, TAMIYA, type, 0, 0f, 1f);
    }

    /**
     * The only factory with kind 3. Its finish and second float are both 1, the same values as
     * createGloss.
     */
    private static PaintColor createFluorescent(int type, String code, int color, String name) {
        return new PaintColor(code, code, color, name, TAMIYA, type, 3, 1f, 1f);
    }

    /**
     * Baseline opaque paint: kind 0 with both floats at 1. createFluorescent, createMetallic and
     * createPearl differ from this only in the kind.
     */
    private static PaintColor createGloss(int type, String code, int color, String name) {
        return new PaintColor(code, code, color, name, TAMIYA, type, 0, 1f, 1f);
    }

    /**
     * Kind 1, otherwise identical to createGloss, so every metallic carries the gloss finish value
     * of 1.
     */
    private static PaintColor createMetallic(int type, String code, int color, String name) {
        return new PaintColor(code, code, color, name, TAMIYA, type, 1, 1f, 1f);
    }

    /**
     * Kind 2, otherwise identical to createGloss. In this file only LP-43 uses it.
     */
    private static PaintColor createPearl(int type, String code, int color, String name) {
        return new PaintColor(code, code, color, name, TAMIYA, type, 2, 1f, 1f);
    }

    /**
     * Opaque satin: finish 0.5, second float 1. It matches createClearSatin except for that second
     * float.
     */
    private static PaintColor createSatin(int type, String code, int color, String name) {
        return new PaintColor(code, code, color, name, TAMIYA, type, 0, 0.5f, 1f);
    }

    /**
     * Returns the shared library and builds it on first use. Every later call returns the same
     * object.
     */
    public static GroupedColorLibrary getInstance() {
        if (instance == null) {
            // The groups field is already filled at this point. Static field initializers run
            // during class initialization, before any call to this method, even though the field
            // is declared further down. The prefix string lists the code prefixes of the groups.
            instance = new GroupedColorLibrary(R.string.lib_title_tamiya, "X, XF, TS, TS, AS, PS, LP", R.drawable.ic_paint_bottle, groups, false);
        }

        return instance;
    }

    /**
     * One group per product line, in the order handed to the library. The same rules hold in every
     * group. The fourth constructor argument equals the paint type passed to every factory call
     * inside it: 1 for enamel, 2 for acrylic, 3 for the lacquer and spray lines. The fifth equals
     * the length of the array its populateData returns. Codes are unique only within a group; X-1,
     * for example, appears in both the enamel and the acrylic X groups.
     */
    public static PaintColorGroup[] groups = new PaintColorGroup[]{
            new PaintColorGroup(TAMIYA, "X-1~34", "Gloss Enamel", 1, 31) {
                // Enamel X line: 31 entries, although the label range runs to 34. and
                // X-30 have no entry, so 34 - 3 = 31, which matches the fifth constructor
                // argument.
                @Override
                public PaintColor[] populateData() {
                    // Each call builds a new array of new PaintColor objects; nothing in this
                    // class keeps them. Entries stay in catalogue order, gaps included.
                    return new PaintColor[]{
                            createGloss(1, "X-1", 0x040204, "Black Gloss"),
                            createGloss(1, "X-2", 0xFCFEFC, "White Gloss"),
                            createGloss(1, "X-3", 0x1C2E54, "Royal Blue Gloss"),
                            createGloss(1, "X-4", 0x0C367C, "Blue Gloss"),
                            createGloss(1, "X-5", 0x04461C, "Green Gloss"),
                            createGloss(1, "X-6", 0xFC8204, "Orange Gloss"),
                            createGloss(1, "X-7", 0xFC0204, "Red Gloss"),
                            createGloss(1, "X-8", 0xFCE604, "Lemon Yellow Gloss"),
                            createGloss(1, "X-9", 0x4C2204, "Brown Gloss"),
                            createMetallic(1, "X-10", 0x4C5654, "Gun Metal Metallic"),
                            createMetallic(1, "X-11", 0xC4CACC, "Chrome Silver Metallic"),
                            createMetallic(1, "X-12", 0xCCA20C, "Gold Leaf Metallic"),
                            createMetallic(1, "X-13", 0x1D729B, "Blue Metallic"),
                            createGloss(1, "X-14", 0x1C9AC4, "Sky Blue Gloss"),
                            createGloss(1, "X-15", 0x64BA24, "Light Green Gloss"),
                            createGloss(1, "X-16", 0x4C4AA3, "Purple Gloss"),
                            createGloss(1, "X-17", 0xFC82AC, "Pink Gloss"),
                            createSatin(1, "X-18", 0x343234, "Semi Gloss Black Satin"),
                            createSatin(1, "X-19", 0x8C928C, "Smoke Satin"),
                            createGloss(1, "X-21", 0xFCFEFC, "Base Matt"),

                            createClear(1, "X-22", 0xFCFEFC, "Clear Gloss"),
                            createClear(1, "X-23", 0x34B6D4, "Blue Clear Gloss"),
                            createClear(1, "X-24", 0xFCE604, "Yellow Clear Gloss"),
                            createClear(1, "X-25", 0x1C9644, "Green Clear Gloss"),
                            createClear(1, "X-26", 0xFC8E14, "Orange Clear Gloss"),
                            createClear(1, "X-27", 0xFB0224, "Red Clear Gloss"),
                            createGloss(1, "X-28", 0x34A64C, "Park Green Gloss"),

                            createMetallic(1, "X-31", 0xCCBA74, "Titanium Gold Metallic"),
                            createMetallic(1, "X-32", 0xCCCEBC, "Titanium Silver Metallic"),
                            createMetallic(1, "X-33", 0x6B2624, "Bronze Metallic"),
                            createMetallic(1, "X-34", 0x9B3E04, "Brown Metallic"),
                    };
                }
            },
            new PaintColorGroup(TAMIYA, "XF-1~85", "Flat Enamel", 1, 50) {
                // Enamel XF line: 50 entries, far fewer than the 85 the label spans. XF-29 to
                // XF-48, XF-67 to XF-69 and XF-72 to XF-83 are absent: 85 - 20 - 3 - 12 = 50.
                @Override
                public PaintColor[] populateData() {
                    // XF-6 is the one metallic here; every other entry uses the flat factory.
                    // Wherever a code also appears in the acrylic XF group, the colour value is
                    // the same and only the paint type differs (1 here, 2 there).
                    return new PaintColor[]{
                            createFlat(1, "XF-1", 0x343234, "Black Flat"),
                            createFlat(1, "XF-2", 0xFCFEFC, "White Flat"),
                            createFlat(1, "XF-3", 0xFCCE05, "Yellow Flat"),
                            createFlat(1, "XF-4", 0xB4C20C, "Yellow Green Flat"),
                            createFlat(1, "XF-5", 0x244214, "Green Flat"),
                            createMetallic(1, "XF-6", 0xCC5E04, "Copper Metallic"),
                            createFlat(1, "XF-7", 0xFB0204, "Red Flat"),
                            createFlat(1, "XF-8", 0x2C4A7C, "Blue Flat"),

                            createFlat(1, "XF-9", 0x3C0E04, "Hull Red Flat"),
                            createFlat(1, "XF-10", 0x3C2A0C, "Brown Flat"),
                            createFlat(1, "XF-11", 0x24320C, "J.N. Green Flat"),
                            createFlat(1, "XF-12", 0xBBBBBB, "J.N. Grey Flat"),
                            createFlat(1, "XF-13", 0x344A1C, "J.A. Green Flat"),
                            createFlat(1, "XF-14", 0xB4CA8C, "J.A. Grey Flat"),
                            createFlat(1, "XF-15", 0xFCCE9C, "Flesh Flat"),
                            createFlat(1, "XF-16", 0xCCCECC, "Aluminio Flat"),

                            createFlat(1, "XF-17", 0x343A44, "Sea Blue Flat"),
                            createFlat(1, "XF-18", 0x445A64, "Medium Blue Flat"),
                            createFlat(1, "XF-19", 0xACB6C4, "Sky Grey Flat"),
                            createFlat(1, "XF-20", 0xA4AA9C, "Medium Grey Flat"),
                            createFlat(1, "XF-21", 0xB4BE74, "Sky Flat"),
                            createFlat(1, "XF-22", 0x7C8E7C, "RLM Grey Flat"),
                            createFlat(1, "XF-23", 0x93B6AC, "Light Blue Flat"),
                            createFlat(1, "XF-24", 0x3C4244, "Dark Grey Flat"),

                            createFlat(1, "XF-25", 0x7C8AAC, "Light Sea Grey Flat"),
                            createFlat(1, "XF-26", 0x044634, "Deep Green Flat"),
                            createFlat(1, "XF-27", 0x042614, "Black Green Flat"),
                            createFlat(1, "XF-28", 0x9C5E3C, "Dark Copper Flat"),
                            createFlat(1, "XF-49", 0x7C7644, "Khaki Flat"),
                            createFlat(1, "XF-50", 0x344244, "Field Blue Flat"),
                            createFlat(1, "XF-51", 0x2C3214, "Khaki Drab Flat"),
                            createFlat(1, "XF-52", 0x744A34, "Earth Flat"),

                            createFlat(1, "XF-53", 0x6C7A7C, "Neutral Grey Flat"),
                            createFlat(1, "XF-54", 0x5C5E64, "Dark Sea Grey Flat"),
                            createFlat(1, "XF-55", 0xB4B284, "Deck Tan Flat"),
                            createFlat(1, "XF-56", 0x5C6264, "Metallic Grey Flat"),
                            createFlat(1, "XF-57", 0xB4B26C, "Buff Flat"),
                            createFlat(1, "XF-58", 0x1C3E14, "Olive Green Flat"),
                            createFlat(1, "XF-59", 0xD49E44, "Desert Yellow Flat"),
                            createFlat(1, "XF-60", 0xC4B244, "Dark Yellow Flat"),

                            createFlat(1, "XF-61", 0x1C2E14, "Dark Green Flat"),
                            createFlat(1, "XF-62", 0x3C4A14, "Olive Drab Flat"),
                            createFlat(1, "XF-63", 0x3C464C, "German Grey Flat"),
                            createFlat(1, "XF-64", 0x64370C, "Red Brown Flat"),
                            createFlat(1, "XF-65", 0x64866C, "Field Grey Flat"),
                            createFlat(1, "XF-66", 0x64767C, "Light Grey Flat"),
                            createFlat(1, "XF-70", 0x042614, "Dark Green 2 Flat"),
                            createFlat(1, "XF-71", 0x74925C, "Cockpit Green (IJN) Flat"),

                            createFlat(1, "XF-84", 0x4C3634, "Dark Iron Flat"),
                            createFlat(1, "XF-85", 0x241A14, "Rubber Black Flat")
                    };
                }
            },
            new PaintColorGroup(TAMIYA, "X-1~35", "Gloss Acrylic", 2, 32) {
                // Acrylic X line: the enamel X list with type 2, plus X-35 Clear Satin, giving 31
                // + 1 = 32 for the fifth constructor argument.
                @Override
                public PaintColor[] populateData() {
                    // Every factory call here must pass 2. An entry copied from the enamel list
                    // without changing its 1 would carry a different paint type from the group
                    // that holds it.
                    return new PaintColor[]{
                            createGloss(2, "X-1", 0x040204, "Black Gloss"),
                            createGloss(2, "X-2", 0xFCFEFC, "White Gloss"),
                            createGloss(2, "X-3", 0x1C2E54, "Royal Blue Gloss"),
                            createGloss(2, "X-4", 0x0C367C, "Blue Gloss"),
                            createGloss(2, "X-5", 0x04461C, "Green Gloss"),
                            createGloss(2, "X-6", 0xFC8204, "Orange Gloss"),
                            createGloss(2, "X-7", 0xFC0204, "Red Gloss"),
                            createGloss(2, "X-8", 0xFCE604, "Lemon Yellow Gloss"),
                            createGloss(2, "X-9", 0x4C2204, "Brown Gloss"),
                            createMetallic(2, "X-10", 0x4C5654, "Gun Metal Metallic"),
                            createMetallic(2, "X-11", 0xC4CACC, "Chrome Silver Metallic"),
                            createMetallic(2, "X-12", 0xCCA20C, "Gold Leaf Metallic"),
                            createMetallic(2, "X-13", 0x1D729B, "Blue Metallic"),
                            createGloss(2, "X-14", 0x1C9AC4, "Sky Blue Gloss"),
                            createGloss(2, "X-15", 0x64BA24, "Light Green Gloss"),
                            createGloss(2, "X-16", 0x4C4AA3, "Purple Gloss"),
                            createGloss(2, "X-17", 0xFC82AC, "Pink Gloss"),
                            createSatin(2, "X-18", 0x343234, "Semi Gloss Black Satin"),
                            createSatin(2, "X-19", 0x8C928C, "Smoke Satin"),
                            createGloss(2, "X-21", 0xFCFEFC, "Base Matt"),

                            createClear(2, "X-22", 0xFCFEFC, "Clear Gloss"),
                            createClear(2, "X-23", 0x34B6D4, "Blue Clear Gloss"),
                            createClear(2, "X-24", 0xFCE604, "Yellow Clear Gloss"),
                            createClear(2, "X-25", 0x1C9644, "Green Clear Gloss"),
                            createClear(2, "X-26", 0xFC8E14, "Orange Clear Gloss"),
                            createClear(2, "X-27", 0xFB0224, "Red Clear Gloss"),
                            createGloss(2, "X-28", 0x34A64C, "Park Green Gloss"),

                            createMetallic(2, "X-31", 0xCCBA74, "Titanium Gold Metallic"),
                            createMetallic(2, "X-32", 0xCCCEBC, "Titanium Silver Metallic"),
                            createMetallic(2, "X-33", 0x6B2624, "Bronze Metallic"),
                            createMetallic(2, "X-34", 0x9B3E04, "Brown Metallic"),

                            createClearSatin(2, "X-35", 0xFCFEFC, "Clear Satin")
                    };
                }
            },
            new PaintColorGroup(TAMIYA, "XF-1~90", "Flat Acrylic", 2, 70) {
                // Acrylic XF line: 70 entries from XF-1 to XF-90. Only XF-29 to XF-48 are absent,
                // so 90 - 20 = 70.
                @Override
                public PaintColor[] populateData() {
                    // XF-86 is the only clear in this group. It uses the clear flat factory, so
                    // its finish value is 0 like the opaque flats, but its second float is 0.5.
                    return new PaintColor[]{
                            createFlat(2, "XF-1", 0x343234, "Black Flat"),
                            createFlat(2, "XF-2", 0xFCFEFC, "White Flat"),
                            createFlat(2, "XF-3", 0xFCCE05, "Yellow Flat"),
                            createFlat(2, "XF-4", 0xB4C20C, "Yellow Green Flat"),
                            createFlat(2, "XF-5", 0x244214, "Green Flat"),
                            createMetallic(2, "XF-6", 0xCC5E04, "Copper Metallic"),
                            createFlat(2, "XF-7", 0xFB0204, "Red Flat"),
                            createFlat(2, "XF-8", 0x2C4A7C, "Blue Flat"),

                            createFlat(2, "XF-9", 0x3C0E04, "Hull Red Flat"),
                            createFlat(2, "XF-10", 0x3C2A0C, "Brown Flat"),
                            createFlat(2, "XF-11", 0x24320C, "J.N. Green Flat"),
                            createFlat(2, "XF-12", 0xBBBBBB, "J.N. Grey Flat"),
                            createFlat(2, "XF-13", 0x344A1C, "J.A. Green Flat"),
                            createFlat(2, "XF-14", 0xB4CA8C, "J.A. Grey Flat"),
                            createFlat(2, "XF-15", 0xFCCE9C, "Flesh Flat"),
                            createFlat(2, "XF-16", 0xCCCECC, "Aluminio Flat"),

                            createFlat(2, "XF-17", 0x343A44, "Sea Blue Flat"),
                            createFlat(2, "XF-18", 0x445A64, "Medium Blue Flat"),
                            createFlat(2, "XF-19", 0xACB6C4, "Sky Grey Flat"),
                            createFlat(2, "XF-20", 0xA4AA9C, "Medium Grey Flat"),
                            createFlat(2, "XF-21", 0xB4BE74, "Sky Flat"),
                            createFlat(2, "XF-22", 0x7C8E7C, "RLM Grey Flat"),
                            createFlat(2, "XF-23", 0x93B6AC, "Light Blue Flat"),
                            createFlat(2, "XF-24", 0x3C4244, "Dark Grey Flat"),

                            createFlat(2, "XF-25", 0x7C8AAC, "Light Sea Grey Flat"),
                            createFlat(2, "XF-26", 0x044634, "Deep Green Flat"),
                            createFlat(2, "XF-27", 0x042614, "Black Green Flat"),
                            createFlat(2, "XF-28", 0x9C5E3C, "Dark Copper Flat"),
                            createFlat(2, "XF-49", 0x7C7644, "Khaki Flat"),
                            createFlat(2, "XF-50", 0x344244, "Field Blue Flat"),
                            createFlat(2, "XF-51", 0x2C3214, "Khaki Drab Flat"),
                            createFlat(2, "XF-52", 0x744A34, "Earth Flat"),

                            createFlat(2, "XF-53", 0x6C7A7C, "Neutral Grey Flat"),
                            createFlat(2, "XF-54", 0x5C5E64, "Dark Sea Grey Flat"),
                            createFlat(2, "XF-55", 0xB4B284, "Deck Tan Flat"),
                            createFlat(2, "XF-56", 0x5C6264, "Metallic Grey Flat"),
                            createFlat(2, "XF-57", 0xB4B26C, "Buff Flat"),
                            createFlat(2, "XF-58", 0x1C3E14, "Olive Green Flat"),
                            createFlat(2, "XF-59", 0xD49E44, "Desert Yellow Flat"),
                            createFlat(2, "XF-60", 0xC4B244, "Dark Yellow Flat"),

                            createFlat(2, "XF-61", 0x1C2E14, "Dark Green Flat"),
                            createFlat(2, "XF-62", 0x3C4A14, "Olive Drab Flat"),
                            createFlat(2, "XF-63", 0x3C464C, "German Grey Flat"),
                            createFlat(2, "XF-64", 0x64370C, "Red Brown Flat"),
                            createFlat(2, "XF-65", 0x64866C, "Field Grey Flat"),
                            createFlat(2, "XF-66", 0x64767C, "Light Grey Flat"),
                            createFlat(2, "XF-67", 0x345E1C, "NATO Green Flat"),
                            createFlat(2, "XF-68", 0x743204, "NATO Brown Flat"),

                            createFlat(2, "XF-69", 0x242624, "NATO Black Flat"),
                            createFlat(2, "XF-70", 0x042614, "Dark Green 2 Flat"),
                            createFlat(2, "XF-71", 0x74925C, "Cockpit Green (IJN) Flat"),
                            createFlat(2, "XF-72", 0x744E0C, "Brown (JGSDF) Flat"),
                            createFlat(2, "XF-73", 0x1C4214, "Dark Green (JGSDF) Flat"),
                            createFlat(2, "XF-74", 0x344214, "Olive Drab (JGSDF) Flat"),
                            createFlat(2, "XF-75", 0x848E94, "IJN Gray (Kure Arsenal) Flat"),
                            createFlat(2, "XF-76", 0xBCC2AB, "Gray Green (IJN) Flat"),

                            createFlat(2, "XF-77", 0x6C6E74, "IJN Gray (Sasebo Arsenal) Flat"),
                            createFlat(2, "XF-78", 0xD4B684, "Wooden Deck Tan Flat"),
                            createFlat(2, "XF-79", 0x7C462C, "Linoleum Deck Brown Flat"),
                            createFlat(2, "XF-80", 0xC4CACC, "Royal Light Gray Flat"),
                            createFlat(2, "XF-81", 0x345634, "Dark Green 2 RAF Flat"),
                            createFlat(2, "XF-82", 0x6C8E9C, "Ocean Gray 2 RAF Flat"),
                            createFlat(2, "XF-83", 0xACBEBC, "Medium Sea Gray 2 RAF Flat"),
                            createFlat(2, "XF-84", 0x4C3634, "Dark Iron Flat"),
                            createFlat(2, "XF-85", 0x241A14, "Rubber Black Flat"),

                            createClearFlat(2, "XF-86", 0xFCFEFC, "Clear Flat"),
                            createFlat(2, "XF-87", 0x7D8085, "IJN Gray (Maizuru Arsenal) Flat"),
                            createFlat(2, "XF-88", 0xBFAC4D, "Dark Yellow 2 (German Army) Flat"),
                            createFlat(2, "XF-89", 0x5B8261, "Dark Green 2 (German Army) Flat"),
                            createFlat(2, "XF-90", 0x4D3631, "Red Brown 2 (German Army) Flat"),
                    };

                }
            },
            new PaintColorGroup(TAMIYA, "TS-1~101", "Spray Lacquer", 3, 101) {
                // Spray lacquer TS line: every code from TS-1 to TS-101 is present, so the count
                // 101 equals the last number.
                @Override
                public PaintColor[] populateData() {
                    // Finishes vary widely in this group. TS-36 and TS-96 use the fluorescent
                    // factory, and TS-13, TS-65 and TS-72 to TS-74 use the clear gloss factory.
                    // TS-79 and TS-80 use the clear satin and clear flat factories. Several
                    // entries share a colour value, such as TS-85 and TS-86 (both 0xE40214), so
                    // the colour does not single out an entry.
                    return new PaintColor[]{
                            createFlat(3, "TS-1", 0x64360C, "Red Brown Flat"),
                            createFlat(3, "TS-2", 0x1C2E14, "Dark Green Flat"),
                            createFlat(3, "TS-3", 0xCCB25C, "Dark Yellow Flat"),
                            createFlat(3, "TS-4", 0x3C464C, "German Grey Flat"),
                            createFlat(3, "TS-5", 0x3C4A14, "Olive Drab Flat"),
                            createFlat(3, "TS-6", 0x343234, "Matt Black Flat"),
                            createGloss(3, "TS-7", 0xF0F2F0, "Racing White Gloss"),
                            createGloss(3, "TS-8", 0xFC0204, "Italian Red Gloss"),
                            createGloss(3, "TS-9", 0x042E14, "British Green Gloss"),
                            createGloss(3, "TS-10", 0x3592BC, "French Blue Gloss"),
                            createGloss(3, "TS-11", 0x4C1204, "Maroon Gloss"),
                            createGloss(3, "TS-12", 0xFC5A04, "Orange Gloss"),
                            createClear(3, "TS-13", 0xFCFEFC, "Clear Gloss"),
                            createGloss(3, "TS-14", 0x343234, "Black Gloss"),

                            createGloss(3, "TS-15", 0x0C367C, "Blue Gloss"),
                            createGloss(3, "TS-16", 0xFCE604, "Yellow Gloss"),
                            createGloss(3, "TS-17", 0xC4CACC, "Aluminum Gloss"),
                            createMetallic(3, "TS-18", 0xE4021C, "Red Metallic"),
                            createMetallic(3, "TS-19", 0x0C52A3, "Blue Metallic"),
                            createMetallic(3, "TS-20", 0x2C9E4C, "Green Metallic"),
                            createMetallic(3, "TS-21", 0xCCA20C, "Gold Leaf Metallic"),
                            createGloss(3, "TS-22", 0x84C61C, "Light Green Gloss"),

                            createGloss(3, "TS-23", 0x24AECC, "Light Blue Gloss"),
                            createGloss(3, "TS-24", 0x4C4AA3, "Purple Gloss"),
                            createGloss(3, "TS-25", 0xFC9AB4, "Pink Gloss"),
                            createGloss(3, "TS-26", 0xFCFEFC, "Pure White Gloss"),
                            createFlat(3, "TS-27", 0xFCFEFC, "Matt White Flat"),
                            createFlat(3, "TS-28", 0x4C5614, "Olive Drab 2 Flat"),
                            createSatin(3, "TS-29", 0x343234, "Black Satin"),
                            createMetallic(3, "TS-30", 0xCCCECC, "Silver Leaf Metallic"),

                            createGloss(3, "TS-31", 0xFC1E14, "Bright Orange Gloss"),
                            createFlat(3, "TS-32", 0x7C8E94, "Haze Grey Flat"),
                            createFlat(3, "TS-33", 0x640204, "Dull Red Flat"),
                            createGloss(3, "TS-34", 0xFCB204, "Camel Yellow Gloss"),
                            createGloss(3, "TS-35", 0x34A23C, "Park Green Gloss"),
                            createFluorescent(3, "TS-36", 0xFB021C, "Fluorescent Red Gloss"),
                            createGloss(3, "TS-37", 0x6C2A93, "Lavender Gloss"),
                            createMetallic(3, "TS-38", 0x4C5654, "Gun Metal Metallic"),

                            createGloss(3, "TS-39", 0xE40204, "Mica Red Gloss"),
                            createMetallic(3, "TS-40", 0x3C3E44, "Black Metallic"),
                            createGloss(3, "TS-41", 0x4CB6A4, "Coral Blue Gloss"),
                            createGloss(3, "TS-42", 0x747E7C, "Light Gun Metal Gloss"),
                            createGloss(3, "TS-43", 0x1C4214, "Racing Green Gloss"),
                            createGloss(3, "TS-44", 0x0C62AC, "Brilliant Blue Gloss"),
                            createGloss(3, "TS-45", 0xF8F8F0, "Pearl White Gloss"),
                            createFlat(3, "TS-46", 0xCCA65C, "Light Sand Flat"),

                            createGloss(3, "TS-47", 0xFCCE04, "Chrome Yellow Gloss"),
                            createFlat(3, "TS-48", 0x444A4C, "Gunship Grey Flat"),
                            createGloss(3, "TS-49", 0xFC0204, "Bright Red Gloss"),
                            createGloss(3, "TS-50", 0x0C3A8B, "Mica Blue Gloss"),
                            createGloss(3, "TS-51", 0x0C1E7C, "Racing Blue Gloss"),
                            createGloss(3, "TS-52", 0x4CAE24, "Candy Lime Green Gloss"),
                            createMetallic(3, "TS-53", 0x142234, "Deep Blue Metallic"),
                            createMetallic(3, "TS-54", 0x14667C, "Light Blue Metallic"),

                            createGloss(3, "TS-55", 0x04122C, "Dark Blue Gloss"),
                            createGloss(3, "TS-56", 0xFC8204, "Brilliant Orange Gloss"),
                            createGloss(3, "TS-57", 0x5472B4, "Blue Violet Gloss"),
                            createGloss(3, "TS-58", 0x7496BC, "Pearl Light Blue Gloss"),
                            createGloss(3, "TS-59", 0xCC86A4, "Pearl Light Red Gloss"),
                            createGloss(3, "TS-60", 0x9CCA94, "Pearl Green Gloss"),

                            createFlat(3, "TS-61", 0x345E1C, "NATO Green Flat"),
                            createFlat(3, "TS-62", 0x743205, "NATO Brown Flat"),
                            createFlat(3, "TS-63", 0x242624, "NATO Black Flat"),
                            createGloss(3, "TS-64", 0x0C1624, "Dark Mica Blue Gloss"),
                            createClear(3, "TS-65", 0xF0F2E8, "Pearl Clear Gloss"),
                            createFlat(3, "TS-66", 0x848E94, "IJN Gray (Kure Arsenal) Flat"),
                            createFlat(3, "TS-67", 0x6C6E74, "IJN Gray (Sasebo Arsenal) Flat"),
                            createFlat(3, "TS-68", 0xCCA66C, "Wooden Deck Tan Flat"),

                            createFlat(3, "TS-69", 0x5C2204, "Linoleum Deck Brown Flat"),
                            createFlat(3, "TS-70", 0x344214, "Olive Drab (JGSDF) Flat"),
                            createSatin(3, "TS-71", 0xB4AAAC, "Smoke Satin"),
                            createClear(3, "TS-72", 0x34B2BC, "Blue Clear Gloss"),
                            createClear(3, "TS-73", 0xFC7604, "Orange Clear Gloss"),
                            createClear(3, "TS-74", 0xF30283, "Red Clear Gloss"),
                            createMetallic(3, "TS-75", 0xC4B67C, "Champagne Gold Metallic"),
                            createMetallic(3, "TS-76", 0xCCCECC, "Mica Silver Metallic"),

                            createFlat(3, "TS-77", 0xFCBE84, "Flesh Flat"),
                            createFlat(3, "TS-78", 0x4C6E54, "Field Grey Flat"),
                            createClearSatin(3, "TS-79", 0xFCFEFC, "Clear Satin"),
                            createClearFlat(3, "TS-80", 0xFCFEFC, "Clear Flat"),
                            createFlat(3, "TS-81", 0xC4CACC, "Royal Light Gray Flat"),
                            createFlat(3, "TS-82", 0x44464C, "Rubber Black Flat"),
                            createMetallic(3, "TS-83", 0xBCBEC6, "Silver Metallic"),
                            createMetallic(3, "TS-84", 0xC4AE4D, "Gold Metallic"),
                            createGloss(3, "TS-85", 0xE40214, "Bright Mica Red Ferrari Gloss"),
                            createGloss(3, "TS-86", 0xE40214, "Brilliant Red Gloss"),
                            createMetallic(3, "TS-87", 0xC4BA84, "Titanium Gold Metallic"),
                            createMetallic(3, "TS-88", 0xC4CEC4, "Titanium Silver Metallic"),
                            createGloss(3, "TS-89", 0x043E84, "Pearl Blue Gloss"),
                            createFlat(3, "TS-90", 0x846634, "Brown (JGSDF) Flat"),
                            createFlat(3, "TS-91", 0x146244, "Dark Green (JGSDF) Flat"),
                            createMetallic(3, "TS-92", 0xE47A04, "Orange Metallic"),
                            createFlat(3, "TS-93", 0x045EAC, "Pure Blue Flat"),
                            createMetallic(3, "TS-94", 0x54524C, "Gray Metallic"),
                            createMetallic(3, "TS-95", 0xD4022C, "Pure Red Metallic"),
                            createFluorescent(3, "TS-96", 0xEC8A14, "Orange Fluorescent"),
                            createFlat(3, "TS-97", 0xF6E246, "Pearl Yellow Matt"),
                            createFlat(3, "TS-98", 0xE28F00, "Pure Orange Matt"),
                            createFlat(3, "TS-99", 0x7D8185, "IJN Gray (Maizuru) Matt"),
                            createSatin(3, "TS-100", 0x6F7F85, "Bright Gun Metal Semi-Gloss"),
                            createFlat(3, "TS-101", 0xFFFFFF, "Base White Matt")
                    };
                }
            },
            new PaintColorGroup(TAMIYA, "AS-1~32", "Aviation Spray Lacquer", 3, 32) {
                // AS line: entries run from AS-1 to AS-32 with no gaps, 32 in all, which matches
                // the fifth constructor argument.
                @Override
                public PaintColor[] populateData() {
                    // Every entry here is flat. Paint type 3 is shared with the TS, PS and LP
                    // lines, so the paint type alone does not tell these four lines apart.
                    return new PaintColor[]{
                            createFlat(3, "AS-1", 0x0C3A14, "Dark Green Flat"),
                            createFlat(3, "AS-2", 0xA4AA9C, "Light Gray (IJN) Flat"),
                            createFlat(3, "AS-3", 0x243A2C, "Graygreen (Luftwaffe) Flat"),
                            createFlat(3, "AS-4", 0x445264, "Gray Violet (Luftwaffe) Flat"),
                            createFlat(3, "AS-5", 0x9CC2B4, "Light Blue (Luftwaffe) Flat"),
                            createFlat(3, "AS-6", 0x3C4A14, "Olive Drab (USAF) Flat"),
                            createFlat(3, "AS-7", 0x7C8A8C, "Neutral Gray (USAF) Flat"),
                            createFlat(3, "AS-8", 0x2C425C, "Navy Blue Flat"),

                            createFlat(3, "AS-9", 0x334A14, "Dark Green Flat"),
                            createFlat(3, "AS-10", 0x545A63, "Ocean Gray Flat"),
                            createFlat(3, "AS-11", 0x8C9A84, "Medium Sea Gray Flat"),
                            createFlat(3, "AS-12", 0xC4CACC, "Bare Metal Silver Flat"),
                            createFlat(3, "AS-13", 0x1C3224, "Green (USAF) Flat"),
                            createFlat(3, "AS-14", 0x345214, "Olive Green (USAF) Flat"),
                            createFlat(3, "AS-15", 0xA48254, "Tan (USAF) Flat"),
                            createFlat(3, "AS-16", 0xCCD2BC, "Light Gray Flat"),

                            createFlat(3, "AS-17", 0x1C4214, "Dark Green (IJA) Flat"),
                            createFlat(3, "AS-18", 0x9DB6A4, "Light Gray (IJA) Flat"),
                            createFlat(3, "AS-19", 0x5C8E94, "Intermediate Blue (USN) Flat"),
                            createFlat(3, "AS-20", 0xF4F2E4, "Insignia White (USN) Flat"),
                            createFlat(3, "AS-21", 0x042A14, "Dark Green 2 (IJN) Flat"),
                            createFlat(3, "AS-22", 0x644E2C, "Dark Earth Flat"),
                            createFlat(3, "AS-23", 0x346E24, "Light Green (Luftwaffe) Flat"),
                            createFlat(3, "AS-24", 0x1C2A0C, "Dark Green (Luftwaffe) Flat"),

                            createFlat(3, "AS-25", 0x6C868C, "Dark Ghost Gray Flat"),
                            createFlat(3, "AS-26", 0x849EA4, "Lightghost Gray Flat"),
                            createFlat(3, "AS-27", 0x3C4E5C, "Gunship Gray 2 Flat"),
                            createFlat(3, "AS-28", 0x747E7C, "Medium Gray Flat"),
                            createFlat(3, "AS-29", 0xBCC2AB, "Gray Green Flat"),
                            createFlat(3, "AS-30", 0x345634, "Dark Green 2 (RAF) Flat"),
                            createFlat(3, "AS-31", 0x6C8E9C, "Ocean Gray 2 (RAF) Flat"),
                            createFlat(3, "AS-32", 0xACBEBC, "Medium Sea Gray (RAF) Flat")
                    };
                }
            },
            new PaintColorGroup(TAMIYA, "PS-1~63", "Polycarbonate Spray Lacquer", 3, 62) {
                // PS line: 62 entries. PS-26 is the only code missing between PS-1 and PS-63, so
                // 63 - 1 = 62.
                @Override
                public PaintColor[] populateData() {
                    // The translucent entries use the clear gloss factory, PS-55 and PS-58 use
                    // clear flat, and PS-20, PS-24 and PS-27 to PS-29 use the fluorescent factory.
                    // The names are passed through exactly as written.
                    return new PaintColor[]{
                            createFlat(3, "PS-1", 0xFCFEFC, "White Flat"),
                            createFlat(3, "PS-2", 0xFB0204, "Red Flat"),
                            createFlat(3, "PS-3", 0x1C9AC4, "Light Blue Flat"),
                            createFlat(3, "PS-4", 0x0C2E83, "Blue Flat"),
                            createFlat(3, "PS-5", 0x343234, "Black Flat"),
                            createFlat(3, "PS-6", 0xFCE605, "Yellow Flat"),
                            createFlat(3, "PS-7", 0xFC4E04, "Orange Flat"),
                            createFlat(3, "PS-8", 0x64BA24, "Light Green Flat"),

                            createFlat(3, "PS-9", 0x1B3614, "Green Flat"),
                            createFlat(3, "PS-10", 0x3C3694, "Purple Flat"),
                            createFlat(3, "PS-11", 0xFC82BD, "Pink Flat"),
                            createFlat(3, "PS-12", 0xC4CACC, "Silver Flat"),
                            createFlat(3, "PS-13", 0xCCA20C, "Gold Flat"),
                            createFlat(3, "PS-14", 0xCC5204, "Copper Flat"),
                            createMetallic(3, "PS-15", 0xCC0204, "Red Metallic"),
                            createMetallic(3, "PS-16", 0x0466A4, "Blue Metallic"),

                            createMetallic(3, "PS-17", 0x1C862C, "Green Metallic"),
                            createMetallic(3, "PS-18", 0x4C4693, "Purple Metallic"),
                            createFlat(3, "PS-19", 0xFCB204, "Camel Yellow Flat"),
                            createFluorescent(3, "PS-20", 0xFB021C, "Red Fluorescent"),
                            createFlat(3, "PS-21", 0x1C9633, "Park Green Flat"),
                            createFlat(3, "PS-22", 0x043614, "Racing Green Flat"),
                            createFlat(3, "PS-23", 0x4D5654, "Gun Metal Flat"),
                            createFluorescent(3, "PS-24", 0xFC3614, "Orange Fluorescent"),

                            createFlat(3, "PS-25", 0x1C9A54, "Bright Green Flat"),
                            createFluorescent(3, "PS-27", 0xE4F20B, "Yellow Fluorescent"),
                            createFluorescent(3, "PS-28", 0x8CCA1B, "Green Fluorescent"),
                            createFluorescent(3, "PS-29", 0xF452A4, "Pink Fluorescent"),
                            createFlat(3, "PS-30", 0x0C52A3, "Brilliant Blue Flat"),
                            createFlat(3, "PS-31", 0x9B9683, "Smoke Flat"),
                            createFlat(3, "PS-32", 0xA4C6B4, "Corsa Grey Flat"),
                            createFlat(3, "PS-33", 0xC41A54, "Cherry Red Flat"),

                            createFlat(3, "PS-34", 0xFB0204, "Bright Red Flat"),
                            createFlat(3, "PS-35", 0x3C4AA3, "Blue Violet Flat"),
                            createClear(3, "PS-36", 0xCCCECC, "Silver Translucent"),
                            createClear(3, "PS-37", 0xCB0224, "Red Translucent"),
                            createClear(3, "PS-38", 0x24469C, "Blue Translucent"),
                            createClear(3, "PS-39", 0x0C5294, "Light Blue Translucent"),
                            createClear(3, "PS-40", 0xF42A84, "Pink Translucent"),
                            createFlat(3, "PS-41", 0xC4CACC, "Bright Silver Flat"),
                            createClear(3, "PS-42", 0xFCCE04, "Yellow Translucent"),
                            createClear(3, "PS-43", 0xFC6604, "Orange Translucent"),
                            createClear(3, "PS-44", 0x1C9644, "Grenn Translucent"),
                            createClear(3, "PS-45", 0x4C3294, "Purple Translucent"),

                            createFlat(3, "PS-46", 0x5E6061, "Purple / Green Iridescent"),
                            createFlat(3, "PS-47", 0x6D5948, "Pink / Gold Iridescent"),
                            createSatin(3, "PS-48", 0xCCD6D4, "Silver Anodized Aluminum Satin"),
                            createFlat(3, "PS-49", 0x8CBACC, "Sky Blue Anodized Aluminum Flat"),
                            createFlat(3, "PS-50", 0xCB86B4, "Sparkilng Pink Anodized Aluminum Flat"),
                            createFlat(3, "PS-51", 0x848ABC, "Purple Anodized Aluminum Flat"),
                            createFlat(3, "PS-52", 0xD4C67B, "Champagne Gold Anodized Aluminum Flat"),
                            createFlat(3, "PS-53", 0x2E2C1C, "Lamé Flake Flat"),
                            createFlat(3, "PS-54", 0x04A694, "Cobalt Green Flat"),
                            createClearFlat(3, "PS-55", 0xFCFEFC, "Clear Flat"),
                            createFlat(3, "PS-56", 0xD4B204, "Mustard Yellow  Flat"),
                            createFlat(3, "PS-57", 0xFCFEFC, "Pearl White  Flat"),
                            createClearFlat(3, "PS-58", 0xFCFEFC, "Pearl Clear Flat"),
                            createMetallic(3, "PS-59", 0x043274, "Dark Blue Metallic"),
                            createFlat(3, "PS-60", 0xE40214, "Bright Mica Red  Flat"),
                            createMetallic(3, "PS-61", 0xC45614, "Orange  Metallic"),
                            createFlat(3, "PS-62", 0xE47A04, "Pure Orange  Flat"),
                            createFlat(3, "PS-63", 0x848E94, "Bright Gun Metal Flat")
                    };
                }
            },
            new PaintColorGroup(TAMIYA, "LP-1~72", "Lacquer", 3, 72) {
                // LP line: all 72 codes from LP-1 to LP-72 are present, so the count equals the
                // last number.
                @Override
                public PaintColor[] populateData() {
                    // LP-43 is the only entry in the file built with createPearl; other entries
                    // with "Pearl" in the name use the gloss, clear or metallic factories. Colour
                    // values repeat within this group, for example LP-45 and LP-47, and LP-58 and
                    // LP-64, so the colour does not single out an entry.
                    return new PaintColor[]{
                            createGloss(3, "LP-1", 0x040000, "Black Gloss"),
                            createGloss(3, "LP-2", 0xFFFFFF, "White Gloss"),
                            createFlat(3, "LP-3", 0x040000, "Black Flat"),
                            createFlat(3, "LP-4", 0xFFFFFF, "White Flat"),
                            createSatin(3, "LP-5", 0x040000, "Semi Gloss Black Semi-Gloss"),
                            createGloss(3, "LP-6", 0x005BAC, "Pure Blue Gloss"),
                            createGloss(3, "LP-7", 0xE70012, "Pure Red Gloss"),
                            createGloss(3, "LP-8", 0xFFEF03, "Pure Yellow Gloss"),
                            createClear(3, "LP-9", 0xFFFFFF, "Clear Gloss"),
                            createFlat(3, "LP-10", 0xFFFFFF, "Lacquer Thinner"),
                            createGloss(3, "LP-11", 0xDFDFDF, "Silver Gloss"),
                            createFlat(3, "LP-12", 0x717B85, "IJN Gray (Kure Arsenal) Flat"),
                            createFlat(3, "LP-13", 0x535760, "IJN Gray (Sasebo Arsenal) Flat"),
                            createFlat(3, "LP-14", 0x7D8089, "IJN Gray (Maizuru Arsenal) Flat"),
                            createFlat(3, "LP-15", 0x646B75, "IJN Gray (Yokosuka Arsenal) Flat"),
                            createFlat(3, "LP-16", 0xB2B280, "Wooden Deck Tan Flat"),
                            createFlat(3, "LP-17", 0x403300, "Linoleum Deck Brown Flat"),
                            createFlat(3, "LP-18", 0x822100, "Dull Red Flat"),
                            createMetallic(3, "LP-19", 0x333333, "Gun Metal Metallic"),
                            createMetallic(3, "LP-20", 0x666666, "Light Gun Metal Metallic"),
                            createGloss(3, "LP-21", 0xFE0000, "Italian Red Gloss"),
                            createFlat(3, "LP-22", 0xFFFFFF, "Base Flat"),
                            createClearFlat(3, "LP-23", 0xFFFFFF, "Clear Flat"),
                            createClearSatin(3, "LP-24", 0xFFFFFF, "Clear Semi-Gloss"),
                            createFlat(3, "LP-25", 0x674D00, "Brown (JGSDF) Flat"),
                            createFlat(3, "LP-26", 0x1A6701, "Dark Green (JGSDF) Flat"),
                            createFlat(3, "LP-27", 0x325C5B, "German Gray Flat"),
                            createFlat(3, "LP-28", 0x325211, "Olive Drab Flat"),
                            createFlat(3, "LP-29", 0x295A01, "Olive Drab 2 Flat"),
                            createFlat(3, "LP-30", 0xE3AD6D, "Light Sand Flat"),
                            createFlat(3, "LP-31", 0x024136, "Dark Green 2 (IJN) Flat"),
                            createFlat(3, "LP-32", 0xC9D1C2, "Light Gray (IJN) Flat"),
                            createFlat(3, "LP-33", 0xB9C4A6, "Gray Green (IJN) Flat"),
                            createFlat(3, "LP-34", 0xD0CCC0, "Light Gray Flat"),
                            createFlat(3, "LP-35", 0xDDDCD7, "Insignia White Flat"),
                            createFlat(3, "LP-36", 0x80A1B2, "Dark Ghost Gray Flat"),
                            createFlat(3, "LP-37", 0x98B4C0, "Light Ghost Gray Flat"),
                            createFlat(3, "LP-38", 0xDCDEDD, "Flat Aluminum Flat"),
                            createFlat(3, "LP-39", 0xFFFFFF, "Racing White Flat"),
                            createMetallic(3, "LP-40", 0x3F3B3A, "Black Metallic"),
                            createMetallic(3, "LP-41", 0x01398E, "Mica Blue Metallic"),
                            createMetallic(3, "LP-42", 0xC8171D, "Mica Red Metallic"),
                            createPearl(3, "LP-43", 0xFFFFFF, "White Pearl"),
                            createMetallic(3, "LP-44", 0xEF7800, "Orange Metallic"),
                            createMetallic(3, "LP-45", 0x013B8F, "Racing Blue Metallic"),
                            createMetallic(3, "LP-46", 0xDF0012, "Pure Red Metallic"),
                            createMetallic(3, "LP-47", 0x013B8F, "Pearl Blue Metallic"),
                            createGloss(3, "LP-48", 0xDEE0DF, "Sparkling Silver Gloss"),
                            createClear(3, "LP-49", 0xF7F9F8, "Clear Pearl"),
                            createGloss(3, "LP-50", 0xE50014, "Bright Red Gloss"),
                            createGloss(3, "LP-51", 0xF18D01, "Pure Orange Gloss"),
                            createClear(3, "LP-52", 0xE5007F, "Red Clear Gloss"),
                            createClear(3, "LP-53", 0xF08801, "Orange Clear Gloss"),
                            createMetallic(3, "LP-54", 0x534334, "Dark Iron Metallic"),
                            createFlat(3, "LP-55", 0xC9B44B, "Dark Yellow 2 Flat"),
                            createFlat(3, "LP-56", 0x5B8361, "Dark Green 2 Flat"),
                            createFlat(3, "LP-57", 0x4F3733, "Red Brown 2 Flat"),
                            createFlat(3, "LP-58", 0x295438, "NATO Green Flat"),
                            createFlat(3, "LP-59", 0x6A4A31, "NATO Brown Flat"),
                            createFlat(3, "LP-60", 0x000000, "NATO Black Flat"),
                            createMetallic(3, "LP-61", 0x727071, "Gray Metallic"),

                            createMetallic(3, "LP-62", 0xDCC893, "Titanium Gold Metallic"),
                            createMetallic(3, "LP-63", 0xDBDCCE, "Titanium Silver Metallic"),

                            createFlat(3, "LP-64", 0x295438, "Olive Drab (JGSDF) Flat"),
                            createSatin(3, "LP-65", 0x000000, "Rubber Black Semi-Gloss"),
                            createFlat(3, "LP-66", 0xFACC8E, "Flesh Flat"),
                            createFlat(3, "LP-67", 0xC7C9C8, "Smoke Transparente Brillo"),
                            createFlat(3, "LP-68", 0xA6EA, "Blue Transparente Brillo"),
                            createFlat(3, "LP-69", 0xFFE500, "Yellow Transparente Brillo"),
                            createMetallic(3, "LP-70", 0xDCDEDD, "Gloss Aluminum Metallic"),
                            createMetallic(3, "LP-71", 0xD2C79A, "Champagne Gold Metallic"),
                            createMetallic(3, "LP-72", 0xD4D9DC, "Mica Silver Metallic")
                    };
                }
            }
    };


}

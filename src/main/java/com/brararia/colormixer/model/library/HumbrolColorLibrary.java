/*
 * Builds and shares a single Humbrol color library split into three groups: enamel, acrylic and
 * rail. Each group is an anonymous PaintColorGroup whose populateData returns a new array of
 * entries. Each entry comes from one of three private factories, which pass the brand, paint type,
 * label, code, hex color int and name on to PaintColor.processColorType. The static groups array
 * is created when the class is initialized. getInstance wraps that array in a GroupedColorLibrary
 * on its first call and returns the same object on every later call. Nothing in this class calls
 * populateData, so when entries get built depends on the code that receives the groups.
 */
package com.brararia.colormixer.model.library;

import com.brararia.colormixer.R;

/**
 * Every member is static. Outside code reaches the data only through getInstance and the HUMBROL
 * constant, and nothing here constructs the class.
 */
public class HumbrolColorLibrary
{
    /**
     * This brand string is the first constructor argument of all three groups and the brand
     * argument of all three factories, so changing it here renames the brand in six places at
     * once. It is separate from the "Humbrol Colors" text passed to GroupedColorLibrary in
     * getInstance, and editing one does not change the other.
     */
    public static final String HUMBROL = "Humbrol";

    /**
     * Holds the cached library. It stays null until the first getInstance call, then holds the one
     * GroupedColorLibrary that every later call returns. Nothing in this class ever sets it back
     * to null.
     */
    private static GroupedColorLibrary instance;


    /**
     * The three groups are listed in a fixed order: enamel, acrylic, rail. Each constructor
     * receives the brand, a code-range label, the group name and two numbers whose meaning lives
     * in PaintColorGroup. Each range label matches the first and last codes of its list but not
     * their spelling. The enamel range starts "001" while its first entry is "1", and the rail
     * range "401~424" leaves out the "RC" prefix its entries use. So if you add or remove an entry
     * at either end of a list, update the label by hand.
     */
    private static PaintColorGroup[] groups = {
            new PaintColorGroup(HUMBROL,"001~27006", "Enamel", 1, 176)
            {
                // Returns the enamel entries. Each call creates a new array and calls createEnamel
                // once for each entry, so a caller that needs the array more than once can keep
                // the result instead of calling again.
                @Override
                public PaintColor[] populateData()
                {
                    // Entries are in ascending numeric code order, 1 through 253 and then the
                    // 27001 to 27006 block. Codes are strings, so this is not string order, where
                    // "100" would come before "2". Codes have gaps (3 is followed by 5), so an
                    // entry's position is not its code. Several entries share a color value; for
                    // example 22, 34, 35, 49, 130 and 135 all use 0xF3EFEE. Names also repeat
                    // under different codes, such as "Light Grey Matt" for 64 and 147 and "Olive
                    // Drab Matt" for 66 and 155. Neither color nor name identifies an entry;
                    // within this group the code does.
                    return new PaintColor[]{
                            //region Enamel Paints
                            createEnamel("1", 0x515C56, "Grey Primer Matt"),
                            createEnamel("2", 0x0C8341, "Emerald Gloss"),
                            createEnamel("3", 0x123A1C, "Brunswick Green Gloss"),
                            createEnamel("5", 0x686E76, "Dark Admiral Grey Gloss"),
                            createEnamel("7", 0xF9BD3C, "Light Buff Gloss"),
                            createEnamel("9", 0xA95826, "Tan Gloss"),
                            createEnamel("10", 0x3A2F23, "Service Brown Gloss"),
                            createEnamel("11", 0xCFD1D2, "Silver Metallic"),
                            createEnamel("12", 0x9C6326, "Copper Metallic"),
                            createEnamel("14", 0x0A53A0, "French Blue Gloss"),
                            createEnamel("15", 0x1D3263, "Midnight Blue Gloss"),
                            createEnamel("16", 0xE0AC25, "Gold Metallic"),
                            createEnamel("18", 0xEB6D24, "Orange Gloss"),
                            createEnamel("19", 0xDE1E2E, "Bright Red Gloss"),
                            createEnamel("20", 0x901824, "Crimson Gloss"),
                            createEnamel("21", 0x1B1C20, "Black Gloss"),
                            createEnamel("22", 0xF3EFEE, "White Gloss"),
                            createEnamel("23", 0xCAE8DD, "Duck Egg Blue Matt"),
                            createEnamel("24", 0xF8BC3A, "Trainer Yellow Matt"),
                            createEnamel("25", 0x20448B, "Blue Matt"),
                            createEnamel("26", 0x946727, "Khaki Matt"),
                            createEnamel("27", 0x505654, "Sea Grey Matt"),
                            createEnamel("28", 0xC3C3BB, "Camouflage Grey Matt"),
                            createEnamel("29", 0x7C6150, "Dark Earth Matt"),
                            createEnamel("30", 0x1A6949, "Dark Green Matt"),
                            createEnamel("31", 0x5C5D5B, "Slate Grey Matt"),
                            createEnamel("32", 0x3A424B, "Dark Grey Matt"),
                            createEnamel("33", 0x231F20, "Black Matt"),
                            createEnamel("34", 0xF3EFEE, "White Matt"),
                            createEnamel("35", 0xF3EFEE, "Varnish Gloss"),
                            createEnamel("36", 0xCBE2A6, "Pastel Green Matt"),
                            createEnamel("37", 0x58AD46, "Bright Green Matt"),
                            createEnamel("38", 0x79B042, "Lime Gloss"),
                            createEnamel("40", 0xA2A2A6, "Pale Grey Gloss"),
                            createEnamel("41", 0xF5F2BE, "Ivory Gloss"),
                            createEnamel("42", 0xC5A0CB, "Violet Matt"),
                            createEnamel("44", 0xB5D0ED, "Pastel Blue Matt"),
                            createEnamel("46", 0xEB6C24, "Orange Matt"),
                            createEnamel("47", 0x57AFDB, "Sea Blue Gloss"),
                            createEnamel("48", 0x358BB0, "Mediterranean Blue Gloss"),
                            createEnamel("49", 0xF3EFEE, "Varnish Matt"),
                            createEnamel("50", 0x0D965D, "Green Mist Metallic"),
                            createEnamel("51", 0xBF1F59, "Sunset Red Metallic"),
                            createEnamel("52", 0x116BB0, "Baltic Blue Metallic"),
                            createEnamel("53", 0x2A2B1B, "Gunmetal Metallic"),
                            createEnamel("54", 0xDE9227, "Brass Metallic"),
                            createEnamel("55", 0xB05B26, "Bronze Metallic"),
                            createEnamel("56", 0xBFC9D2, "Aluminium Metallic"),
                            createEnamel("57", 0xEAA8AC, "Pastel Pink Matt"),
                            createEnamel("58", 0xB8509E, "Magenta Matt"),
                            createEnamel("60", 0xBA2025, "Scarlet Matt"),
                            createEnamel("61", 0xEE8E5A, "Flesh Matt"),
                            createEnamel("62", 0xA85533, "Leather Matt"),
                            createEnamel("63", 0xD39651, "Sand Matt"),
                            createEnamel("64", 0x999CA2, "Light Grey Matt"),
                            createEnamel("65", 0xB7D6D0, "Aircraft Blue Matt"),
                            createEnamel("66", 0x394044, "Olive Drab Matt"),
                            createEnamel("67", 0x24383F, "Tank Grey Matt"),
                            createEnamel("68", 0x240E48, "Purple Gloss"),
                            createEnamel("69", 0xFBDA05, "Yellow Gloss"),
                            createEnamel("70", 0x8E543B, "Brick Red Matt"),
                            createEnamel("71", 0xEDD8AE, "Satin Oak Satin"),
                            createEnamel("72", 0xA28D79, "Khaki Drill Matt"),
                            createEnamel("73", 0x954A50, "Wine Matt"),
                            createEnamel("74", 0xFED44A, "Linen Matt"),
                            createEnamel("75", 0x56564E, "Bronze Green Matt"),
                            createEnamel("76", 0x4E6952, "Uniform Green Matt"),
                            createEnamel("77", 0x545E6D, "Navy Blue Matt"),
                            createEnamel("78", 0x34513B, "Cockpit Green Matt"),
                            createEnamel("79", 0x69606A, "Blue Grey Matt"),
                            createEnamel("80", 0x666F48, "Grass Green Matt"),
                            createEnamel("81", 0xDABE31, "Pale Yellow Matt"),
                            createEnamel("82", 0xDE6133, "Orange Lining Matt"),
                            createEnamel("83", 0xB49634, "Ochre Matt"),
                            createEnamel("84", 0x6A5320, "Mid Stone Matt"),
                            createEnamel("85", 0x0A0607, "Coal Black Satin"),
                            createEnamel("86", 0x675C40, "Light Olive Matt"),
                            createEnamel("87", 0x83949A, "Steel Grey Matt"),
                            createEnamel("88", 0x55692F, "Deck Green Matt"),
                            createEnamel("89", 0x4398BC, "Mid Blue Matt"),
                            createEnamel("90", 0xDAE9C2, "Beige Green Matt"),
                            createEnamel("91", 0x0D1514, "Black Green Matt"),
                            createEnamel("93", 0xBF9352, "Desert Yellow Matt"),
                            createEnamel("94", 0xC89C6F, "Brown Yellow Matt"),
                            createEnamel("96", 0x64728D, "RAF Blue Matt"),
                            createEnamel("98", 0x714E3C, "Chocolate Matt"),
                            createEnamel("99", 0xF7E309, "Lemon Matt"),
                            createEnamel("100", 0xC24B33, "Red Brown Matt"),
                            createEnamel("101", 0x4B7759, "Mid Green Matt"),
                            createEnamel("102", 0x637054, "Army Green Matt"),
                            createEnamel("103", 0xE9D189, "Cream Matt"),
                            createEnamel("104", 0x164260, "Oxford Blue Matt"),
                            createEnamel("105", 0x666F54, "Marine Green Matt"),
                            createEnamel("106", 0x666F54, "Ocean Grey Matt"),
                            createEnamel("109", 0x5B7FAC, "WWI Blue Matt"),
                            createEnamel("110", 0x926549, "Natural Wood Matt"),
                            createEnamel("111", 0x4F5455, "Field Grey Matt"),
                            createEnamel("112", 0x40515D, "Field Blue Matt"),
                            createEnamel("113", 0xA86959, "Rust Matt"),
                            createEnamel("116", 0x355546, "US Dark Green Matt"),
                            createEnamel("117", 0x4F6346, "US Light Green Matt"),
                            createEnamel("118", 0xAA7C5D, "US Tan Matt"),
                            createEnamel("119", 0xAB6F53, "Light Earth Matt"),
                            createEnamel("120", 0x106037, "Light Green Matt"),
                            createEnamel("121", 0xDFCB9B, "Pale Stone Matt"),
                            createEnamel("123", 0x666C74, "Extra Dark Sea Grey Satin"),
                            createEnamel("125", 0x565D62, "US Dark Grey Satin"),
                            createEnamel("126", 0x8D8F8E, "US Med Grey Satin"),
                            createEnamel("127", 0xADBFCA, "US Ghost Grey Satin"),
                            createEnamel("128", 0x8FACBE, "US Compass Grey Satin"),
                            createEnamel("129", 0x9DA3A3, "US Gull Grey Satin"),
                            createEnamel("130", 0xF3EFEE, "White Satin"),
                            createEnamel("131", 0x327538, "Mid Green Satin"),
                            createEnamel("132", 0xD44F31, "Red Satin"),
                            createEnamel("133", 0x801322, "Brown Satin"),
                            createEnamel("135", 0xF3EFEE, "Varnish Satin"),
                            createEnamel("140", 0x8D979C, "Gull Grey Matt"),
                            createEnamel("144", 0x65707F, "Intermediate Blue Matt"),
                            createEnamel("145", 0x6A6F77, "Medium Grey Matt"),
                            createEnamel("147", 0xCFD1D2, "Light Grey Matt"),
                            createEnamel("148", 0xFCD999, "Radome Tan Matt"),
                            createEnamel("149", 0x565B27, "Dark Green Matt"),
                            createEnamel("150", 0x565B27, "Forest Green Matt"),
                            createEnamel("153", 0xB21F24, "Insignia Red Matt"),
                            createEnamel("154", 0xF8B117, "Insignia Yellow Matt"),
                            createEnamel("155", 0x4C4E26, "Olive Drab Matt"),
                            createEnamel("156", 0x7B7372, "Dark Camouflage Grey Satin"),
                            createEnamel("157", 0x095C7C, "Azure Blue Matt"),
                            createEnamel("159", 0x4C4E26, "Khaki Drab Matt"),
                            createEnamel("160", 0x592F17, "German Cam Red Brown Matt"),
                            createEnamel("163", 0x004216, "Dark Green Satin"),
                            createEnamel("164", 0x70757C, "Dark Sea Grey Satin"),
                            createEnamel("165", 0x9BA2AA, "Medium Sea Grey Satin"),
                            createEnamel("166", 0xA1A5AA, "Light Aircraft Grey Satin"),
                            createEnamel("167", 0x999CA2, "RAF Barley Grey Satin"),
                            createEnamel("168", 0xC7BE9F, "Hemp Satin"),
                            createEnamel("171", 0x986549, "Antique Bronze Metallic"),
                            createEnamel("173", 0x443736, "Track Matt"),
                            createEnamel("174", 0xD63827, "Signal Red Satin"),
                            createEnamel("186", 0x7E533D, "Brown Matt"),
                            createEnamel("187", 0x69501F, "Dark Stone Matt"),
                            createEnamel("191", 0xE5ECF1, "Chrome Silver Metallic"),
                            createEnamel("195", 0x12361B, "Chrome Green Satin"),
                            createEnamel("196", 0xDBDDDF, "Light Grey Satin"),
                            createEnamel("200", 0xECA8AD, "Pink Gloss"),
                            createEnamel("201", 0x0D080B, "Black Metallic"),
                            createEnamel("208", 0x58AF47, "Fluorescent Signal Green Gloss"),
                            createEnamel("209", 0xE6292C, "Fluorescent Fire Orange Gloss"),
                            createEnamel("220", 0xC32026, "Italian Red Gloss"),
                            createEnamel("222", 0x124B9A, "Moonlight Blue Metallic"),
                            createEnamel("224", 0x756D66, "Dark Slate Grey Matt"),
                            createEnamel("225", 0xBD8B5A, "Middle Stone Matt"),
                            createEnamel("226", 0x75704D, "Interior Green Matt"),
                            createEnamel("230", 0x005A6F, "Pru Blue Matt"),
                            createEnamel("234", 0x9E6827, "Dark Flesh Matt"),
                            createEnamel("238", 0xE51938, "Arrow Red Matt"),
                            createEnamel("239", 0x004543, "British Racing Green Gloss"),
                            createEnamel("240", 0x7F816C, "RLM02 Grau Matt"),
                            createEnamel("241", 0x585B52, "RLM70 Schwartzgrun Matt"),
                            createEnamel("242", 0x394D28, "RLM71 Dunkelgrun Matt"),
                            createEnamel("243", 0x3F474A, "RLM72 Grun Matt"),
                            createEnamel("244", 0x49524F, "RLM73 Grun Matt"),
                            createEnamel("245", 0x344756, "RLM74 Graugrun Matt"),
                            createEnamel("246", 0x676B6B, "RLM75 Grauviolett Matt"),
                            createEnamel("247", 0xBEC3BD, "RLM76 Lichtblau Matt"),
                            createEnamel("248", 0x8EA8A9, "RLM78 Himmelblau Matt"),
                            createEnamel("249", 0x9F924E, "RLM79 Sandgelb Matt"),
                            createEnamel("250", 0xB88C6F, "Desert Sand Matt"),
                            createEnamel("251", 0x4A4146, "RLM81 Dunkelbraun Matt"),
                            createEnamel("252", 0x4E654B, "RLM82 Olivgrun Matt"),
                            createEnamel("253", 0x4B4D41, "RLM83 Dunkelgrun Matt"),
                            createEnamel("27001", 0xCFD6DA, "Aluminium Metalcote"),
                            createEnamel("27002", 0xCBD4DA, "Polished Aluminium Metalcote"),
                            createEnamel("27003", 0xAFC1CB, "Polished Steel Metalcote"),
                            createEnamel("27004", 0x2B2D17, "Gunmetal Metalcote"),
                            createEnamel("27006", 0xDBAB25, "Satin Gold Metalcote"),
                            //endregion
                    } ;
                }
            },

            new PaintColorGroup(HUMBROL,"002~253", "Acrylic", 1, 101)
            {
                // Returns the acrylic entries. Like the enamels, each call creates a new array and
                // calls createAcrylic once for each entry. Adding a line here changes only this
                // group's list; the range label and numbers passed to this group's constructor
                // stay as written.
                @Override
                public PaintColor[] populateData()
                {
                    // Codes again ascend numerically, and this list skips codes that the enamel
                    // list has, such as 1, 5 and 250. A code can appear in both lists with a
                    // slightly different color. For example, "9" is 0xA95826 as an enamel and
                    // 0xA95526 here, and "230" is 0x005A6F as an enamel and 0x0E3E4C here. So an
                    // entry is identified by its type and label together with its code, not by the
                    // code alone. Entry "33" passes 0x000, which is the int 0, the same value as
                    // 0x000000; writing fewer hex digits does not change the value.
                    return new PaintColor[]{
                            //region Acrylic Paints
                            createAcrylic("2", 0x048243, "Emerald Gloss"),
                            createAcrylic("3", 0x123A1C, "Brunswick Green Gloss"),
                            createAcrylic("9", 0xA95526, "Tan Gloss"),
                            createAcrylic("10", 0x3B2F23, "Service Brown Gloss"),
                            createAcrylic("11", 0xD0D1D3, "Silver Metallic"),
                            createAcrylic("12", 0x9D6125, "Copper Metallic"),
                            createAcrylic("14", 0x0A53A0, "French Blue Gloss"),
                            createAcrylic("15", 0x203262, "Midnight Blue Gloss"),
                            createAcrylic("16", 0xE0AC25, "Gold Metallic"),
                            createAcrylic("18", 0xE76B23, "Orange Gloss"),
                            createAcrylic("19", 0xDE1E2D, "Bright Red Gloss"),
                            createAcrylic("20", 0x901824, "Crimson Gloss"),
                            createAcrylic("21", 0x1B1C20, "Black Gloss"),
                            createAcrylic("22", 0xF3EFEE, "White Gloss"),
                            createAcrylic("24", 0xF9BD3A, "Trainer Yellow Matt"),
                            createAcrylic("25", 0x23448B, "Blue Matt"),
                            createAcrylic("26", 0x946627, "Khaki Matt"),
                            createAcrylic("27", 0x505654, "Sea Grey Matt"),
                            createAcrylic("29", 0x7C6150, "Dark Earth Matt"),
                            createAcrylic("30", 0x1D6A4A, "Dark Green Matt"),
                            createAcrylic("32", 0x3B424C, "Dark Grey Matt"),
                            createAcrylic("33", 0x000, "Black Matt"),
                            createAcrylic("34", 0xF8F8F8, "White Matt"),
                            createAcrylic("35", 0xF5F5F5, "Varnish Gloss"),
                            createAcrylic("38", 0x79B042, "Lime Gloss"),
                            createAcrylic("40", 0xA2A2A6, "Pale Grey Gloss"),
                            createAcrylic("41", 0xF5F2BE, "Ivory Gloss"),
                            createAcrylic("47", 0x5BAEDA, "Sea Blue Gloss"),
                            createAcrylic("52", 0x116AB0, "Baltic Blue Metallic"),
                            createAcrylic("53", 0x2B2C1C, "Gunmetal Metallic"),
                            createAcrylic("56", 0xBEC9D2, "Aluminium Metallic"),
                            createAcrylic("60", 0xBA2025, "Scarlet Matt"),
                            createAcrylic("61", 0xEE8F5A, "Flesh Matt"),
                            createAcrylic("62", 0xA95731, "Leather Matt"),
                            createAcrylic("64", 0x999CA2, "Light Grey Matt"),
                            createAcrylic("65", 0xB7D6D0, "Aircraft Blue Matt"),
                            createAcrylic("67", 0x24393F, "Tank Grey Matt"),
                            createAcrylic("69", 0xFDD901, "Yellow Gloss"),
                            createAcrylic("70", 0x8E543B, "Brick Red Matt"),
                            createAcrylic("71", 0xEDD8AE, "Satin Oak Satin"),
                            createAcrylic("78", 0x33523C, "Cockpit Green Matt"),
                            createAcrylic("79", 0x69606A, "Blue Grey Matt"),
                            createAcrylic("81", 0xDABD31, "Pale Yellow Matt"),
                            createAcrylic("83", 0xB49734, "Ochre Matt"),
                            createAcrylic("85", 0x0A0406, "Coal Black Satin"),
                            createAcrylic("86", 0x675C40, "Light Olive Matt"),
                            createAcrylic("87", 0x83949A, "Steel Grey Matt"),
                            createAcrylic("88", 0x55692F, "Deck Green Matt"),
                            createAcrylic("90", 0xDAE9C2, "Beige Green Matt"),
                            createAcrylic("91", 0x0D1514, "Black Green Matt"),
                            createAcrylic("93", 0xBF9452, "Desert Yellow Matt"),
                            createAcrylic("94", 0xC89C6E, "Brown Yellow Matt"),
                            createAcrylic("99", 0xF7E309, "Lemon Matt"),
                            createAcrylic("102", 0x637054, "Army Green Matt"),
                            createAcrylic("103", 0xE9D189, "Cream Matt"),
                            createAcrylic("106", 0x666F54, "Ocean Grey Matt"),
                            createAcrylic("110", 0x936649, "Natural Wood Matt"),
                            createAcrylic("113", 0xA86959, "Rust Matt"),
                            createAcrylic("116", 0x355546, "US Dark Green Matt"),
                            createAcrylic("117", 0x4F6346, "US Light Green Matt"),
                            createAcrylic("118", 0xAA7C5D, "US Tan Matt"),
                            createAcrylic("123", 0x666C74, "Extra Dark Sea Grey Satin"),
                            createAcrylic("125", 0x565D62, "US Dark Grey Satin"),
                            createAcrylic("126", 0x8D8F8E, "US Med Grey Satin"),
                            createAcrylic("127", 0xADBFCA, "US Ghost Grey Satin"),
                            createAcrylic("128", 0x8FACBE, "US Compass Grey Satin"),
                            createAcrylic("129", 0x9DA3A3, "US Gull Grey Satin"),
                            createAcrylic("130", 0xF3EFEE, "White Satin"),
                            createAcrylic("135", 0xF3EFEE, "Varnish Satin"),
                            createAcrylic("154", 0xF8B217, "Insignia Yellow Matt"),
                            createAcrylic("155", 0x4C4E26, "Olive Drab Matt"),
                            createAcrylic("156", 0x7B7372, "Dark Camouflage Grey Satin"),
                            createAcrylic("160", 0x592F18, "German Cam Red Brown Matt"),
                            createAcrylic("165", 0x9DA1AA, "Medium Sea Grey Satin"),
                            createAcrylic("166", 0xA1A5AA, "Light Aircraft Grey Satin"),
                            createAcrylic("167", 0x999CA2, "RAF Barley Grey Satin"),
                            createAcrylic("168", 0xC7BE9F, "Hemp Satin"),
                            createAcrylic("171", 0x98654A, "Antique Bronze Metallic"),
                            createAcrylic("174", 0xD63B29, "Signal Red Satin"),
                            createAcrylic("186", 0x7D533D, "Brown Matt"),
                            createAcrylic("191", 0xE5E8ED, "Chrome Silver Metallic"),
                            createAcrylic("209", 0xE6292C, "Fluorescent Fire Orange Gloss"),
                            createAcrylic("220", 0xC32026, "Italian Red Gloss"),
                            createAcrylic("222", 0x124B9A, "Moonlight Blue Metallic"),
                            createAcrylic("224", 0x756D66, "Dark Slate Grey Matt"),
                            createAcrylic("230", 0x0E3E4C, "Pru Blue Matt"),
                            createAcrylic("238", 0xE51937, "Arrow Red Matt"),
                            createAcrylic("239", 0x004543, "British Racing Green Gloss"),
                            createAcrylic("240", 0x7F816C, "RLM02 Grau Matt"),
                            createAcrylic("241", 0x585951, "RLM70 Schwartzgrun Matt"),
                            createAcrylic("242", 0x394D28, "RLM71 Dunkelgrun Matt"),
                            createAcrylic("243", 0x3F474A, "RLM72 Grun Matt"),
                            createAcrylic("244", 0x4A5350, "RLM73 Grun Matt"),
                            createAcrylic("245", 0x354656, "RLM74 Graugrun Matt"),
                            createAcrylic("246", 0x676B6C, "RLM75 Grauviolett Matt"),
                            createAcrylic("247", 0xBFC4BE, "RLM76 Lichtblau Matt"),
                            createAcrylic("248", 0x8FA9AA, "RLM78 Himmelblau Matt"),
                            createAcrylic("249", 0xA08E4C, "RLM79 Sandgelb Matt"),
                            createAcrylic("251", 0x4A4146, "RLM81 Dunkelbraun Matt"),
                            createAcrylic("252", 0x4E654B, "RLM82 Olivgrun Matt"),
                            createAcrylic("253", 0x4B4D41, "RLM83 Dunkelgrun Matt"),
                            //endregion
                    };
                }
            },

            new PaintColorGroup(HUMBROL, "401~424", "Rail Colors", 1, 24)
            {
                // Returns the rail entries. They go through createRail, so they share the Acrylic
                // paint type with the acrylic group and differ from it only by the "Rail" label
                // passed to processColorType.
                @Override
                public PaintColor[] populateData()
                {
                    // Codes carry an "RC" prefix and run from RC401 to RC424 with no gaps, in
                    // order. Because of the prefix, they never equal the plain numeric strings
                    // used as codes in the other two groups. Some names repeat names from the
                    // enamel list under other codes and colors; for example, "Orange Lining Matt"
                    // is also enamel 82.
                    return new PaintColor[]{

                            //region Rail Paints
                            createRail("RC401", 0x231F20, "Dirty Black Matt"),
                            createRail("RC402", 0xA57166, "Rust Matt"),
                            createRail("RC403", 0x642200, "Crimson Lake Matt"),
                            createRail("RC404", 0x006993, "Garter Blue Matt"),
                            createRail("RC405", 0x114432, "GWR/BR Green Matt"),
                            createRail("RC406", 0xED174F, "Buffer Beam Red Matt"),
                            createRail("RC407", 0xFFD457, "BR Yellow Matt"),
                            createRail("RC408", 0x419639, "Apple Green Matt"),
                            createRail("RC409", 0x006F51, "Malachite Green Matt"),
                            createRail("RC410", 0x3A4C01, "Maunsell Green Matt"),
                            createRail("RC411", 0x004F5A, "Diesel Blue Matt"),
                            createRail("RC412", 0x8A7A67, "BR Coach Roof Grey Matt"),
                            createRail("RC413", 0xBBB2A4, "Engineers Grey Matt"),
                            createRail("RC414", 0x132530, "Executive Dark Grey Matt"),
                            createRail("RC415", 0x543019, "Pullman Umber Brown Matt"),
                            createRail("RC416", 0xE3E9C6, "Pullman Cream Matt"),
                            createRail("RC417", 0xE9E6E3, "Coach Roof Off-White Matt"),
                            createRail("RC418", 0x893003, "EWS Red Matt"),
                            createRail("RC419", 0xFFE293, "EWS Yellow Matt"),
                            createRail("RC420", 0xE06944, "Orange Lining Matt"),
                            createRail("RC421", 0xE51B24, "Virgin Red Matt"),
                            createRail("RC422", 0xBEC0C2, "Intercity Grey Matt"),
                            createRail("RC423", 0xB50937, "Carmine Matt"),
                            createRail("RC424", 0xFFEEBC, "BR Cream Matt"),
                            //endregion
                    };
                }
            },
    };

    /**
     * Builds one acrylic entry. The paint type is Acrylic here and for rail colors, and Enamel
     * only for enamels. The label "Acrylic" matches the acrylic group's name.
     */
    private static PaintColor createAcrylic(String code, int color, String name)
    {
        // Arguments go in the order type, brand, label, code, color, name, while this factory's
        // own parameters are code, color, name. For example, createAcrylic("2", 0x048243, "Emerald
        // Gloss") reaches processColorType as (Acrylic, "Humbrol", "Acrylic", "2", 0x048243,
        // "Emerald Gloss").
        return PaintColor.processColorType(PaintColor.Type.Acrylic, HUMBROL, "Acrylic", code, color, name);
    }

    /**
     * Builds one enamel entry. It is the only factory of the three that passes
     * PaintColor.Type.Enamel, and its label "Enamel" is the same string as the enamel group's
     * name.
     */
    private static PaintColor createEnamel(String code, int color, String name)
    {
        // The argument order is the same as in the other two factories; only the type and label
        // differ. So an enamel and an acrylic with the same code, color and name reach
        // processColorType with different first and third arguments.
        return PaintColor.processColorType(PaintColor.Type.Enamel, HUMBROL, "Enamel", code, color, name);
    }

    // Rail colors are processed with the same paint type as acrylics
    private static PaintColor createRail(String code, int color, String name)
    {
        // The label "Rail" is not the group name "Rail Colors"; they are separate strings, and
        // changing one does not change the other. Since the type is the same as for acrylics, this
        // label is the only argument that differs from a createAcrylic call with the same code,
        // color and name.
        return PaintColor.processColorType(PaintColor.Type.Acrylic, HUMBROL, "Rail", code, color, name);
    }



    /**
     * Returns the shared Humbrol library, creating it on the first call. Every caller gets the
     * same object, so any state that object holds is seen by all of them.
     */
    public static GroupedColorLibrary getInstance() {

        // After one call has stored a library in instance, later calls skip construction and
        // return that stored object. The groups array it wraps is the one created at class
        // initialization.
        if (instance == null) {
            // Builds the library from a title string resource, the literal text "Humbrol Colors",
            // a drawable resource, the three groups and a false flag whose meaning lives in
            // GroupedColorLibrary. The two resource ids come from the Android-generated R class,
            // so if you rename lib_title_humbrol or ic_paint_bottle in the resources, rename them
            // here too.
            instance = new GroupedColorLibrary(R.string.lib_title_humbrol, "Humbrol Colors", R.drawable.ic_paint_bottle, groups, false);
        }

        // Returns the cached reference. After the first call, the null check and this line are all
        // that getInstance runs.
        return instance;
    }
}

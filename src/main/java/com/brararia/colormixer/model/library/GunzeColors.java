/*
 * Supplies the Gunze paint catalogue as one GroupedColorLibrary holding three PaintColorGroup
 * objects, in the order Hobby Color, Mr. Color, Acrysion. Each group is an anonymous subclass
 * whose populateData returns that group's rows. Every row is made by one of nine private
 * factories: the caller gives type, key, colour and name, and the factory's name fixes the
 * reflectiveness code and the two float arguments. getRangeName derives each row's range label
 * from the first letter of its key. getInstance passes the static groups array to the library on
 * its first call and hands back that same library afterwards.
 */
package com.brararia.colormixer.model.library;

import com.brararia.colormixer.R;

/**
 * Has only static members, and no code here creates an instance of it; callers reach the catalogue
 * through getInstance. Row data lives in the anonymous groups, the factories shape each row, and
 * getRangeName is the one place that ties a key prefix to a range name.
 */
public class GunzeColors {

    /**
     * Serves two roles: the Mr. Color group's range name, and the value getRangeName returns for
     * any key that does not start with H or N. C keys therefore get it by default, not by a test
     * of their own.
     */
    private static final String MR_COLOR = "Mr. Color";
    /**
     * Range name of the first group and the result getRangeName gives for keys starting with H. A
     * Hobby Color row's own label and its group's label therefore come from this one constant.
     */
    private static final String HOBBY_COLOR = "Hobby Color";
    /**
     * Range name of the Acrysion group, and what getRangeName returns for keys starting with N.
     */
    private static final String ACRYSION = "Acrysion";
    /**
     * Passed as the first argument to all three groups and used nowhere else in this class.
     */
    private static final String GUNZE = "Gunze";

    /**
     * Null until the first getInstance call, then set once. No code here sets it back to null, so
     * the same library is returned for as long as the class stays loaded.
     */
    private static GroupedColorLibrary instance;

    /**
     * Built when the class initialises, but constructing a group does not fill it: nothing in this
     * class calls populateData, so rows are made only when other code asks for them. Each group
     * receives the brand, a label whose text matches its first and last keys, its range name, the
     * int 1, and a last int. That last int equals the number of rows its populateData returns: 177
     * for Hobby Color, 190 for Mr. Color and 57 for Acrysion. It stays fixed when rows are added
     * or removed unless it is edited too. getInstance passes this array itself to the library.
     */
    private static PaintColorGroup[] groups = {
            new PaintColorGroup(GUNZE, "H1~467", HOBBY_COLOR, 1,177) {
                // Keys run H1 to H100, then H301 to H346 and H401 to H406, then a sparse run from
                // H413 to H467 in which H415, H419 and H454 are among the missing numbers. Finish
                // is set only by the factory a row calls, never read from the name, so changing a
                // row's finish means changing its factory call. The clear rows are H20 and H30,
                // both 0xffffff, and the tinted H90 to H94. All of them reach PaintColor with 0.5
                // as the ninth argument, where every other row here passes 1.
                @Override
                public PaintColor[] populateData() {
                    // Each call builds a new array and new PaintColor objects. Rows follow
                    // catalogue number, not string order, so "H10" comes after "H9". Numbers skip
                    // freely; for example, H100 is followed by H301. Every row in this group
                    // passes 2 as type. Hex literals drop leading zero bytes: 0x4ea2 is
                    // 0x004ea2, so red 0x00, green 0x4e, blue 0xa2. No literal here sets the top
                    // byte. Several rows share one colour value, such as H1 and H11 at 0xffffff,
                    // so the key, not the colour, tells rows apart.
                    return new PaintColor[]{
                            createGloss(2, "H1", 0xffffff, "White Gloss"),
                            createGloss(2, "H2", 0x000000, "Black Gloss"),
                            createGloss(2, "H3", 0xe50013, "Red Gloss"),
                            createGloss(2, "H4", 0xffe100, "Yellow Gloss"),
                            createGloss(2, "H5", 0x4ea2, "Blue Gloss"),
                            createGloss(2, "H6", 0x8d46, "Green Gloss"),
                            createGloss(2, "H7", 0xca3929, "Brown Gloss"),
                            createGlossMetallic(2, "H8", 0xdcdddd, "Silver Metallic"),
                            createGlossMetallic(2, "H9", 0xdfb512, "Gold Metallic"),
                            createGlossMetallic(2, "H10", 0xce722a, "Copper Metallic"),
                            createFlat(2, "H11", 0xffffff, "White Flat"),
                            createFlat(2, "H12", 0x000000, "Black Flat"),
                            createFlat(2, "H13", 0xd70d19, "Red Flat"),
                            createGloss(2, "H14", 0xe8320e, "Orange Gloss"),
                            createGloss(2, "H15", 0x14099, "Bright Blue Gloss"),
                            createGloss(2, "H16", 0x1d9e3b, "Yellow Green Gloss"),
                            createGloss(2, "H17", 0x552e32, "Cocoa Brown Gloss"),
                            createGlossMetallic(2, "H18", 0x696969, "Steel Metallic"),
                            createGloss(2, "H19", 0xeb6e95, "Pink Gloss"),
                            createFlatClear(2, "H20", 0xffffff, "Clear Flat"),
                            createGloss(2, "H21", 0xf8f7f3, "Off White Gloss"),
                            createGloss(2, "H22", 0x556672, "Gray Gloss"),
                            createGloss(2, "H23", 0xe50013, "Bright Red Gloss"),
                            createGloss(2, "H24", 0xee7700, "Yellow Orange Gloss"),
                            createGloss(2, "H25", 0x8cd6, "Sky Blue Gloss"),
                            createGloss(2, "H26", 0x9944, "Bright Green Gloss"),
                            createGloss(2, "H27", 0xc9a965, "Tan Gloss"),
                            createGlossMetallic(2, "H28", 0x0, "Metal Black Metallic"),
                            createGloss(2, "H29", 0xea5442, "Salmon Pink Gloss"),
                            createGlossClear(2, "H30", 0xffffff, "Clear Gloss"),
                            createGloss(2, "H31", 0xebf4eb, "White Green Gloss"),
                            createGloss(2, "H32", 0x113c41, "Field Grey 1 Gloss"),
                            createGloss(2, "H33", 0x81292d, "Rust Brown Gloss"),
                            createGloss(2, "H34", 0xe5a600, "Cream Yellow Gloss"),
                            createGloss(2, "H35", 0x1d2088, "Cobalt Blue Gloss"),
                            createGloss(2, "H36", 0x304936, "Dark Green Gloss"),
                            createGloss(2, "H37", 0x6a4b31, "Wood Brown Gloss"),
                            createGlossMetallic(2, "H38", 0x3b3039, "Steel Red Metallic"),
                            createGloss(2, "H39", 0x3c2280, "Purple Gloss"),
                            createFlat(2, "H40", 0xffffff, "Base Flat"),
                            createGloss(2, "H41", 0xa3d6c0, "Pale Green Gloss"),
                            createGloss(2, "H42", 0x2b6a8b, "Blue Gray Gloss"),
                            createGloss(2, "H43", 0xc9161e, "Wine Red Gloss"),
                            createSemiGloss(2, "H44", 0xe6b378, "Flesh Semi-gloss"),
                            createGloss(2, "H45", 0x1eb9ee, "Light Blue Gloss"),
                            createGloss(2, "H46", 0xa051, "Emerald Green Gloss"),
                            createGloss(2, "H47", 0x6c2c30, "Red Brown Gloss"),
                            createGloss(2, "H48", 0x2a4e49, "Field Gray Gloss"),
                            createGloss(2, "H49", 0x7484c1, "Violet Gloss"),
                            createGloss(2, "H50", 0x91b671, "Lime Green Gloss"),
                            createGloss(2, "H51", 0xbdc3c4, "Light Gull Gray Gloss"),
                            createSemiGloss(2, "H52", 0x6a5d28, "Olive Drab 1 Semi-gloss"),
                            createGloss(2, "H53", 0x556672, "Neutral Gray Gloss"),
                            createSemiGloss(2, "H54", 0x54753, "Navy Blue Semi-gloss"),
                            createGloss(2, "H55", 0x0, "Midnight Blue Gloss"),
                            createSemiGloss(2, "H56", 0x164d59, "Intermediate Blue Semi-gloss"),
                            createGloss(2, "H57", 0x729a96, "Aircraft Gray Gloss"),
                            createSemiGloss(2, "H58", 0xb7a812, "Interior Green Semi-gloss"),
                            createGloss(2, "H59", 0x391f, "IJN Green Gloss"),
                            createSemiGloss(2, "H60", 0x533a, "IJA Green Semi-gloss"),
                            createGloss(2, "H61", 0x738e97, "IJN Gray Gloss"),
                            createSemiGloss(2, "H62", 0x85a092, "IJA Gray Semi-gloss"),
                            createGlossMetallic(2, "H63", 0x5e5b, "Blue Green Metallic"),
                            createSemiGloss(2, "H64", 0x3a4139, "RLM71 Dark Green Semi-gloss"),
                            createSemiGloss(2, "H65", 0x1f3134, "RLM70 Black Green Semi-gloss"),
                            createSemiGloss(2, "H66", 0xaa8546, "RLM79 Sandy Brown Semi-gloss"),
                            createSemiGloss(2, "H67", 0x7db3bd, "RLM65 Light Blue Semi-gloss"),
                            createSemiGloss(2, "H68", 0x4c4949, "RLM74 Dark Gray Semi-gloss"),
                            createSemiGloss(2, "H69", 0x666565, "RLM75 Gray Semi-gloss"),
                            createSemiGloss(2, "H70", 0x898669, "RLM02 Gray Semi-gloss"),
                            createSemiGloss(2, "H71", 0xb39242, "Middle Stone Semi-gloss"),
                            createSemiGloss(2, "H72", 0x8a7744, "Dark Earth Semi-gloss"),
                            createSemiGloss(2, "H73", 0x405d48, "Dark Green Semi-gloss"),
                            createSemiGloss(2, "H74", 0xd6e0ac, "Sky Semi-gloss"),
                            createSemiGloss(2, "H75", 0x718168, "Dark Seagray Semi-gloss"),
                            createGlossMetallic(2, "H76", 0x888083, "Burnt Iron Metallic"),
                            createFlat(2, "H77", 0x0, "Tire Black Flat"),
                            createSemiGloss(2, "H78", 0x304936, "Olive Drab 2 Semi-gloss"),
                            createSemiGloss(2, "H79", 0xbf9d5b, "Sandy Yellow Semi-gloss"),
                            createFlat(2, "H80", 0x64738, "Khaki Green Flat"),
                            createFlat(2, "H81", 0x685a32, "Khaki Flat"),
                            createSemiGloss(2, "H82", 0x9f9f9a, "Dark Gray 1 Semi-gloss"),
                            createSemiGloss(2, "H83", 0x72716d, "Dark Gray 2 Semi-gloss"),
                            createSemiGloss(2, "H84", 0x3b3033, "Mahogany Semi-gloss"),
                            createFlat(2, "H85", 0xbfb780, "Sail Color Flat"),
                            createGloss(2, "H86", 0xd70d19, "Madder Red Gloss"),
                            createGlossMetallic(2, "H87", 0xa7394b, "Red Metallic"),
                            createGlossMetallic(2, "H88", 0x4f99, "Blue Metallic"),
                            createGlossMetallic(2, "H89", 0x895e, "Green Metallic"),
                            createGlossClear(2, "H90", 0xe50013, "Clear Red Gloss"),
                            createGlossClear(2, "H91", 0xfed900, "Clear Yellow Gloss"),
                            createGlossClear(2, "H92", 0xeb6101, "Clear Orange Gloss"),
                            createGlossClear(2, "H93", 0xa1e9, "Clear Blue Gloss"),
                            createGlossClear(2, "H94", 0x9944, "Clear Green Gloss"),
                            createGloss(2, "H95", 0x75675f, "Smoke Gray Gloss"),
                            createGloss(2, "H96", 0xd3edfb, "Smoke Blue Gloss"),
                            createGlossFluorescent(2, "H97", 0xfff505, "Fluorescent Yellow Gloss"),
                            createGlossFluorescent(2, "H98", 0xf03e00, "Fluorescent Orange Gloss"),
                            createGlossFluorescent(2, "H99", 0xf2037a, "Fluorescent Pink Gloss"),
                            createGlossFluorescent(2, "H100", 0x6daf45, "Fluorescent Green Gloss"),
                            createSemiGloss(2, "H301", 0x243c45, "Gray FS36081 Semi-gloss"),
                            createSemiGloss(2, "H302", 0x255450, "Green FS34092 Semi-gloss"),
                            createSemiGloss(2, "H303", 0x475d51, "Green FS34102 Semi-gloss"),
                            createSemiGloss(2, "H304", 0x373c35, "Olive Drab FS34087 Semi-gloss"),
                            createSemiGloss(2, "H305", 0x4a5460, "Gray FS36118 Semi-gloss"),
                            createSemiGloss(2, "H306", 0x688887, "Gray FS36270 Semi-gloss"),
                            createSemiGloss(2, "H307", 0x67888f, "Gray FS36320 Semi-gloss"),
                            createSemiGloss(2, "H308", 0x819e9f, "Gray FS36375 Semi-gloss"),
                            createSemiGloss(2, "H309", 0x255450, "Green FS34079 Semi-gloss"),
                            createSemiGloss(2, "H310", 0x72624e, "Brown FS30219 Semi-gloss"),
                            createSemiGloss(2, "H311", 0xeaebd5, "Gray FS36622 Semi-gloss"),
                            createSemiGloss(2, "H312", 0x29845d, "Green FS34227 Semi-gloss"),
                            createSemiGloss(2, "H313", 0xe8c589, "Yellow FS33531 Semi-gloss"),
                            createSemiGloss(2, "H314", 0xebf4eb, "Blue FS35622 Semi-gloss"),
                            createGloss(2, "H315", 0x99ada4, "Gray FS16440 Gloss"),
                            createGloss(2, "H316", 0xffffff, "White FS17875 Gloss"),
                            createFlat(2, "H317", 0x6d786a, "Gray FS36231 Flat"),
                            createFlat(2, "H318", 0xfcd68c, "Radome Flat"),
                            createSemiGloss(2, "H319", 0xf6d58, "Light Green Semi-gloss"),
                            createSemiGloss(2, "H320", 0x3a5645, "Dark Green Semi-gloss"),
                            createSemiGloss(2, "H321", 0xb4926a, "Light Brown Semi-gloss"),
                            createGloss(2, "H322", 0x173551, "Phithalo Cyanine Blue Gloss"),
                            createGloss(2, "H323", 0xb0ec, "Light Blue Gloss"),
                            createFlat(2, "H324", 0x8ca9a3, "Light Gray Flat"),
                            createSemiGloss(2, "H325", 0xa6b1a4, "Gray FS26440 Semi-gloss"),
                            createGloss(2, "H326", 0x1e3046, "Blue FS15044 Gloss"),
                            createGloss(2, "H327", 0x9e2428, "Red FS11136 Gloss"),
                            createGloss(2, "H328", 0x173551, "Blue FS15050 Gloss"),
                            createGloss(2, "H329", 0xf5a100, "Yellow FS13538 Gloss"),
                            createSemiGloss(2, "H330", 0x2f4848, "Dark Green Semi-gloss"),
                            createSemiGloss(2, "H331", 0x4a575a, "Dark Seagray Semi-gloss"),
                            createSemiGloss(2, "H332", 0x9ca398, "RAF Light Aircraft Gray Semi-gloss"),
                            createSemiGloss(2, "H333", 0x1a4752, "Extra Dark Seagray Semi-gloss"),
                            createSemiGloss(2, "H334", 0x829693, "Barley Gray Semi-gloss"),
                            createSemiGloss(2, "H335", 0x5e7678, "Medium Seagray Semi-gloss"),
                            createSemiGloss(2, "H336", 0x688e6b, "RAF Hemp Semi-gloss"),
                            createSemiGloss(2, "H337", 0x317179, "Grayish Blue FS35237 Semi-gloss"),
                            createSemiGloss(2, "H338", 0xbdc3c4, "Light Gray FS36495 Semi-gloss"),
                            createSemiGloss(2, "H339", 0x1a4752, "Engine Gray FS16081 Semi-gloss"),
                            createSemiGloss(2, "H340", 0x26553d, "Field Green FS34097 Semi-gloss"),
                            createFlat(2, "H341", 0x543532, "Mud Flat"),
                            createGloss(2, "H342", 0x4b4948, "Oil Gloss"),
                            createFlat(2, "H343", 0x231815, "Soot Flat"),
                            createFlat(2, "H344", 0x712928, "Rust Flat"),
                            createFlat(2, "H345", 0x595656, "Rough Gray Flat"),
                            createFlat(2, "H346", 0xbd8b5e, "Rough Sand Flat"),
                            createFlat(2, "H401", 0xe3c41, "Dark Gray Flat"),
                            createFlat(2, "H402", 0xbf9d5b, "Green Brown Flat"),
                            createFlat(2, "H403", 0xcab047, "Dark Yellow Flat"),
                            createFlat(2, "H404", 0x9f8237, "Khaki Brown Flat"),
                            createFlat(2, "H405", 0x405d48, "Olive Green Flat"),
                            createFlat(2, "H406", 0x492f32, "Chocolate Brown Flat"),
                            createSemiGloss(2, "H413", 0xf6ab00, "RLM04 Yellow Semi-gloss"),
                            createSemiGloss(2, "H414", 0xc8103d, "RLM23 Red Semi-gloss"),
                            createSemiGloss(2, "H416", 0x312927, "RLM66 Black Gray Semi-gloss"),
                            createSemiGloss(2, "H417", 0xc6dde3, "RLM76 Light Blue Semi-gloss"),
                            createSemiGloss(2, "H418", 0x78aec6, "RLM78 Light Blue Semi-gloss"),
                            createSemiGloss(2, "H420", 0x4b5735, "RLM80 Olive Green Semi-gloss"),
                            createSemiGloss(2, "H421", 0x4b5749, "RLM81 Dunkelbraun Semi-gloss"),
                            createSemiGloss(2, "H422", 0x3b7038, "RLM82 Light Green Semi-gloss"),
                            createSemiGloss(2, "H423", 0x1d614e, "RLM83 Dark Green Semi-gloss"),
                            createFlat(2, "H451", 0xffffff, "Chalky White Flat"),
                            createFlat(2, "H452", 0x231815, "Soot Black Flat"),
                            createFlat(2, "H453", 0xc46420, "Rust Red Flat"),
                            createFlat(2, "H455", 0xb1a891, "Cement Gray Flat"),
                            createFlat(2, "H456", 0x6a4833, "Dust Brown Flat"),
                            createFlat(2, "H457", 0x76572f, "Earth Brown Flat"),
                            createFlat(2, "H458", 0x474b44, "Machine Gray Flat"),
                            createFlat(2, "H459", 0xd6ae59, "Sandy Yellow Flat"),
                            createFlat(2, "H460", 0x8c412b, "Red Brown 1 Flat"),
                            createFlat(2, "H461", 0xe0f1ef, "Oxide Green Flat"),
                            createFlat(2, "H462", 0x4e3c33, "Black Brown Flat"),
                            createFlat(2, "H463", 0x7c4330, "Red Brown 2 Flat"),
                            createFlat(2, "H464", 0x56673b, "Chrome Green Flat"),
                            createFlat(2, "H465", 0x1d2088, "Cobalt Blue Flat"),
                            createFlat(2, "H466", 0x9b0d0a, "Purple Red Flat"),
                            createFlat(2, "H467", 0xa72b2a, "Carmine Red Flat")
                    };
                }
            },

            new PaintColorGroup(GUNZE, "C1~530", MR_COLOR, 1, 190) {
                // Keys here start with C, which getRangeName never tests for; these rows get Mr.
                // Color because both of its checks fail. Numbers run from C1 to C183 with many
                // gaps, such as C24, C53 and C82 to C89, then C301 to C340, C391 to C393 and C511
                // to C530. The group uses eight of the nine factories, all but
                // createGlossFluorescent. Its clear rows are C46 to C50, C138 and C181 to C183.
                // The black-named rows C2, C33, C78 and C92 use 0x231815, while C137 Tire Black
                // uses 0x0.
                @Override
                public PaintColor[] populateData() {
                    // This is the only group whose rows pass 1 as type. A row copied in from
                    // the Hobby Color or Acrysion lists must change it. The 300-series rows mirror
                    // the Hobby Color 300 series number for number, and mostly colour for colour;
                    // for example, C301 and H301 are both 0x243c45.
                    return new PaintColor[]{
                            createGloss(1, "C1", 0xffffff, "White Gloss"),
                            createGloss(1, "C2", 0x231815, "Black Gloss"),
                            createGloss(1, "C3", 0xe50012, "Red Gloss"),
                            createGloss(1, "C4", 0xffe100, "Yellow Gloss"),
                            createGloss(1, "C5", 0x54a7, "Blue Gloss"),
                            createGloss(1, "C6", 0x6830, "Green Gloss"),
                            createGloss(1, "C7", 0xca3929, "Brown Gloss"),
                            createGlossMetallic(1, "C8", 0xdcdddd, "Silver Metallic"),
                            createGlossMetallic(1, "C9", 0xdfb603, "Gold Metallic"),
                            createGlossMetallic(1, "C10", 0xce722a, "Copper Metallic"),
                            createSemiGloss(1, "C11", 0xbdc3c4, "Light Gull Gray Semi-gloss"),
                            createSemiGloss(1, "C12", 0x685932, "Olive Drab 1 Semi-gloss"),
                            createSemiGloss(1, "C13", 0x75858d, "Neutral Gray Semi-gloss"),
                            createSemiGloss(1, "C14", 0x4652, "Navy Blue Semi-gloss"),
                            createSemiGloss(1, "C15", 0x381f, "IJN Green (Nakajima) Semi-gloss"),
                            createSemiGloss(1, "C16", 0x4d39, "IJA Green Semi-gloss"),
                            createSemiGloss(1, "C17", 0x595a4e, "RLM71 Dark Green Semi-gloss"),
                            createSemiGloss(1, "C18", 0x1f3134, "RLM70 Black Green Semi-gloss"),
                            createSemiGloss(1, "C19", 0x9f8237, "Sandy Brown Semi-gloss"),
                            createSemiGloss(1, "C20", 0x48baa0, "Light Blue Semi-gloss"),
                            createSemiGloss(1, "C21", 0xb39242, "Middle Stone Semi-gloss"),
                            createSemiGloss(1, "C22", 0x504a3d, "Dark Earth Semi-gloss"),
                            createSemiGloss(1, "C23", 0x405d48, "Dark Green 2 Semi-gloss"),
                            createSemiGloss(1, "C25", 0x727a5e, "Dark Seagray Semi-gloss"),
                            createSemiGloss(1, "C26", 0xd6e0ac, "Duck Egg Green Semi-gloss"),
                            createSemiGloss(1, "C27", 0xb7a812, "Interior Green Semi-gloss"),
                            createGlossMetallic(1, "C28", 0x696969, "Steel Metallic"),
                            createSemiGloss(1, "C29", 0x552e35, "Hull Red Semi-gloss"),
                            createFlat(1, "C30", 0xffffff, "Base Flat"),
                            createSemiGloss(1, "C31", 0x909694, "Dark Gray 1 Semi-gloss"),
                            createSemiGloss(1, "C32", 0x3a555a, "Dark Gray 2 Semi-gloss"),
                            createFlat(1, "C33", 0x231815, "Black Flat"),
                            createGloss(1, "C34", 0x8cd6, "Sky Blue Gloss"),
                            createSemiGloss(1, "C35", 0xa6bbc7, "IJN Gray (Mitsubishi) Semi-gloss"),
                            createSemiGloss(1, "C36", 0xa3d3e, "RLM74 Gray Green Semi-gloss"),
                            createSemiGloss(1, "C37", 0x475d57, "RLM75 Gray Violet Semi-gloss"),
                            createFlat(1, "C38", 0x314836, "Olive Drab 2 Flat"),
                            createFlat(1, "C39", 0xbf9d5a, "Dark Yellow (Sandy Yellow) Flat"),
                            createFlat(1, "C40", 0x113c41, "German Gray Flat"),
                            createFlat(1, "C41", 0x4a2f32, "Red Brown Flat"),
                            createSemiGloss(1, "C42", 0x3c3033, "Mahogany Semi-gloss"),
                            createSemiGloss(1, "C43", 0x6a4a31, "Wood Brown Semi-gloss"),
                            createSemiGloss(1, "C44", 0xcaa965, "Tan Semi-gloss"),
                            createSemiGloss(1, "C45", 0xbfb780, "Sail Color Semi-gloss"),
                            createGlossClear(1, "C46", 0xffffff, "Clear Gloss"),
                            createGlossClear(1, "C47", 0xe50012, "Clear Red Gloss"),
                            createGlossClear(1, "C48", 0xffd900, "Clear Yellow Gloss"),
                            createGlossClear(1, "C49", 0xeb6100, "Clear Orange Gloss"),
                            createGlossClear(1, "C50", 0xa0e9, "Clear Blue Gloss"),
                            createGloss(1, "C51", 0xe6b378, "Flesh Gloss"),
                            createFlat(1, "C52", 0x2a4e49, "Field Gray 2 Flat"),
                            createFlat(1, "C54", 0x21423a, "Khaki Green Flat"),
                            createFlat(1, "C55", 0x4d5035, "Khaki Flat"),
                            createSemiGloss(1, "C56", 0x70a19a, "IJN Gray Green (Nakajima) Semi-gloss"),
                            createGlossMetallic(1, "C57", 0x756a, "Metalic Blue Green Metallic"),
                            createSemiGloss(1, "C58", 0xee7800, "Orange Yellow Semi-gloss"),
                            createGloss(1, "C59", 0xe8320e, "Orange Gloss"),
                            createSemiGloss(1, "C60", 0x9f9d89, "RLM02 Gray Semi-gloss"),
                            createGlossMetallic(1, "C61", 0x4c5053, "Burnt Iron Metallic"),
                            createFlat(1, "C62", 0xffffff, "White Flat"),
                            createGloss(1, "C63", 0xeb6d94, "Pink Gloss"),
                            createGloss(1, "C64", 0xa33b, "Yellow Green Gloss"),
                            createGloss(1, "C65", 0x4098, "Bright Blue Gloss"),
                            createGloss(1, "C66", 0x9944, "Bright Green Gloss"),
                            createGloss(1, "C67", 0x3c2280, "Purple Gloss"),
                            createGloss(1, "C68", 0xd80c18, "Red Madder Gloss"),
                            createGloss(1, "C69", 0xf9f8f4, "Off White Gloss"),
                            createFlat(1, "C70", 0x21423a, "Dark Green Flat"),
                            createGloss(1, "C71", 0x1f4247, "Midnight Blue Gloss"),
                            createSemiGloss(1, "C72", 0x164d59, "Intermediate Blue Semi-gloss"),
                            createGloss(1, "C73", 0x729a96, "Aircraft Gray Gloss"),
                            createGloss(1, "C74", 0x36d79, "Air Superiority Blue Gloss"),
                            createGlossMetallic(1, "C75", 0xb01f24, "Red Metallic"),
                            createGlossMetallic(1, "C76", 0x4ea2, "Blue Metallic"),
                            createGlossMetallic(1, "C77", 0x894f, "Green Metallic"),
                            createGlossMetallic(1, "C78", 0x231815, "Black Metallic"),
                            createGloss(1, "C79", 0xe50012, "Shine Red Gloss"),
                            createGloss(1, "C80", 0x1d2088, "Cobalt Blue Gloss"),
                            createGloss(1, "C81", 0x772a31, "Russet Gloss"),
                            createGlossMetallic(1, "C90", 0xd3d3d4, "Shine Silver Metallic"),
                            createSemiGloss(1, "C92", 0x231815, "Black Semi-gloss"),
                            createGloss(1, "C97", 0xb2beb2, "Light Gray Gloss"),
                            createGloss(1, "C100", 0xaf1e32, "Wine Red Gloss"),
                            createGloss(1, "C101", 0x3d3226, "Smoke Gray Gloss"),
                            createGlossMetallic(1, "C104", 0xb1bfc4, "Gun Chrome Metallic"),
                            createSemiGloss(1, "C107", 0xf5f6f4, "Character White Semi-gloss"),
                            createSemiGloss(1, "C108", 0xc8161e, "Character Red Semi-gloss"),
                            createSemiGloss(1, "C109", 0xf08300, "Character Yellow Semi-gloss"),
                            createSemiGloss(1, "C110", 0x4098, "Character Blue Semi-gloss"),
                            createSemiGloss(1, "C111", 0xfce4d6, "Character Flesh 1 Semi-gloss"),
                            createSemiGloss(1, "C112", 0xf6bcb8, "Character Flesh 2 Semi-gloss"),
                            createSemiGloss(1, "C113", 0xf6ab00, "RLM04 Yellow Semi-gloss"),
                            createSemiGloss(1, "C114", 0xc8113e, "RLM23 Red Semi-gloss"),
                            createSemiGloss(1, "C115", 0x779aa8, "RLM65 Light Blue Semi-gloss"),
                            createSemiGloss(1, "C116", 0x373434, "RLM66 Black Gray Semi-gloss"),
                            createSemiGloss(1, "C117", 0xbfd5d4, "RLM76 Light Blue Semi-gloss"),
                            createSemiGloss(1, "C118", 0x80a6b6, "RLM78 Light Blue Semi-gloss"),
                            createSemiGloss(1, "C119", 0x937055, "RLM79 Sand Yellow Semi-gloss"),
                            createSemiGloss(1, "C120", 0xd3e2c, "RLM80 Olive Green Semi-gloss"),
                            createSemiGloss(1, "C121", 0x595a4e, "RLM81 Brown Violet Semi-gloss"),
                            createSemiGloss(1, "C122", 0x5c8352, "RLM82 Light Green Semi-gloss"),
                            createSemiGloss(1, "C123", 0x25554b, "RLM83 Dark Green Semi-gloss"),
                            createSemiGloss(1, "C124", 0x4d20, "Dark Green (Mitsubishi) Semi-gloss"),
                            createSemiGloss(1, "C125", 0x0, "Cowling Color Semi-gloss"),
                            createSemiGloss(1, "C126", 0x456441, "Cockpit Color (Mitsubishi) Semi-gloss"),
                            createSemiGloss(1, "C127", 0xa9b779, "Cockpit Color (Nakajima) Semi-gloss"),
                            createSemiGloss(1, "C128", 0xb1b6a7, "Gray Green Semi-gloss"),
                            createSemiGloss(1, "C129", 0x45644d, "Dark Green (Nakajima) Semi-gloss"),
                            createSemiGloss(1, "C130", 0x495d40, "Dark Green (Kawasaki) Semi-gloss"),
                            createSemiGloss(1, "C131", 0x501d11, "Propeller Color Semi-gloss"),
                            createFlat(1, "C132", 0x685a32, "Earth Green Flat"),
                            createFlat(1, "C135", 0x21944a, "Russian Green 1 Flat"),
                            createFlat(1, "C136", 0x225a42, "Russian Green 2 Flat"),
                            createFlat(1, "C137", 0x0, "Tire Black Flat"),
                            createGlossClear(1, "C138", 0x9944, "Clear Green Gloss"),
                            createGloss(1, "C151", 0xffffff, "White Pearl"),
                            createGloss(1, "C156", 0xffffff, "Super White Gloss"),
                            createGloss(1, "C158", 0xd70d19, "Super Italian Red Gloss"),
                            createGlossMetallic(1, "C159", 0xdcdddd, "Super Silver Metallic"),
                            createSemiGlossFluorescent(1, "C171", 0xe50013, "Fluorescent Red Semi-gloss"),
                            createSemiGlossFluorescent(1, "C172", 0xfff100, "Fluorescent Yellow Semi-gloss"),
                            createSemiGlossFluorescent(1, "C173", 0xe71a11, "Fluorescent Orange Semi-gloss"),
                            createSemiGlossFluorescent(1, "C174", 0xe5006a, "Fluorescent Pink Semi-gloss"),
                            createSemiGloss(1, "C175", 0x9944, "Green Semi-gloss"),
                            createSemiGlossClear(1, "C181", 0xffffff, "Super Clear Semi-gloss"),
                            createFlatClear(1, "C182", 0xffffff, "Flat Clear Flat"),
                            createFlatClear(1, "C183", 0xf4f5f6, "Super Clear Gray Tone Flat"),
                            createSemiGloss(1, "C301", 0x243c45, "Gray FS36081 Semi-gloss"),
                            createSemiGloss(1, "C302", 0x255450, "Green FS34092 Semi-gloss"),
                            createSemiGloss(1, "C303", 0x475d51, "Green FS34102 Semi-gloss"),
                            createSemiGloss(1, "C304", 0x373c35, "Olive Drab FS34087 Semi-gloss"),
                            createSemiGloss(1, "C305", 0x4a5460, "Gray FS36118 Semi-gloss"),
                            createSemiGloss(1, "C306", 0x688887, "Gray FS36270 Semi-gloss"),
                            createSemiGloss(1, "C307", 0x67888f, "Gray FS26320 Semi-gloss"),
                            createSemiGloss(1, "C308", 0x819e9f, "Gray FS36375 Semi-gloss"),
                            createSemiGloss(1, "C309", 0x255450, "Green FS34079 Semi-gloss"),
                            createSemiGloss(1, "C310", 0x72624e, "Brown FS30219 Semi-gloss"),
                            createSemiGloss(1, "C311", 0xeaebd5, "Gray FS26622 Semi-gloss"),
                            createSemiGloss(1, "C312", 0x29845d, "Green FS34227 Semi-gloss"),
                            createSemiGloss(1, "C313", 0xe8c589, "Yellow FS33531 Semi-gloss"),
                            createSemiGloss(1, "C314", 0xebf4eb, "Blue FS35622 Semi-gloss"),
                            createGloss(1, "C315", 0x99ada4, "Gray FS16440 Gloss"),
                            createGloss(1, "C316", 0xffffff, "White FS17875 Gloss"),
                            createFlat(1, "C317", 0x6d786a, "Gray FS36231 Flat"),
                            createSemiGloss(1, "C318", 0xfcd68c, "Radome Semi-gloss"),
                            createSemiGloss(1, "C319", 0xf6d58, "Light Green Semi-gloss"),
                            createSemiGloss(1, "C320", 0x3a5645, "Dark Green Semi-gloss"),
                            createSemiGloss(1, "C321", 0xb4926a, "Light Brown Semi-gloss"),
                            createGloss(1, "C322", 0x173551, "Phthalo Cyanne Blue Gloss"),
                            createGloss(1, "C323", 0xb0ec, "Light Blue Gloss"),
                            createFlat(1, "C324", 0x8ca9a3, "Light Gray Flat"),
                            createSemiGloss(1, "C325", 0xa6b1a4, "Gray FS26440 Semi-gloss"),
                            createGloss(1, "C326", 0x1e3046, "Blue FS15044 Gloss"),
                            createGloss(1, "C327", 0x9e2428, "Red FS11136 Gloss"),
                            createGloss(1, "C328", 0x173551, "Blue FS15050 Gloss"),
                            createGloss(1, "C329", 0xf5a100, "Yellow FS13538 Gloss"),
                            createSemiGloss(1, "C330", 0x2f4848, "Dark Green BS381c / 641 Semi-gloss"),
                            createSemiGloss(1, "C331", 0x4a575a, "Dark Seagray BS381c / 638 Semi-gloss"),
                            createSemiGloss(1, "C332", 0x9ca398, "Light Aircraft Gray BS381c / 627 Semi-gloss"),
                            createSemiGloss(1, "C333", 0x1a4752, "Extra Dark Seagray BS381c / 640 Semi-gloss"),
                            createSemiGloss(1, "C334", 0x829693, "Barley Gray BS4800/18b21 Semi-gloss"),
                            createSemiGloss(1, "C335", 0x5e7678, "Medium Seagray BS381c/637 Semi-gloss"),
                            createSemiGloss(1, "C336", 0x688e6b, "Hemp BS4800/10b21 Semi-gloss"),
                            createSemiGloss(1, "C337", 0x317179, "Grayish Blue FS35237 Semi-gloss"),
                            createSemiGloss(1, "C338", 0xbdc3c4, "Light Gray FS36495 Semi-gloss"),
                            createGloss(1, "C339", 0x1a4752, "Engine Gray FS16081 Gloss"),
                            createSemiGloss(1, "C340", 0x26553d, "Field Green FS34097 Semi-gloss"),
                            createSemiGloss(1, "C391", 0xab7d, "Interior Turquoise Green Soviet Semi-gloss"),
                            createSemiGloss(1, "C392", 0x4b8496, "Interior Blue Soviet Semi-gloss"),
                            createSemiGloss(1, "C393", 0x221a29, "Russian Aircraft Blue 2 Semi-gloss"),
                            createFlat(1, "C511", 0x435c35, "Russian Green (4BO) Flat"),
                            createFlat(1, "C512", 0x575f35, "Russian Green (4BO) 1947- Flat"),
                            createFlat(1, "C513", 0x3d4f5d, "Dark Gray (Dunkel Grau) Flat"),
                            createFlat(1, "C514", 0x4b6f7a, "Gray (Grau) Flat"),
                            createFlat(1, "C515", 0x597980, "Faded Gray (Blassgrau) Flat"),
                            createFlat(1, "C516", 0x41493a, "Dark Green 3414 Flat"),
                            createFlat(1, "C517", 0x4f3c2d, "Brown 3606 Flat"),
                            createSemiGloss(1, "C518", 0x3b3521, "Olive Drab 2314 Semi-gloss"),
                            createFlat(1, "C519", 0x3b4d3a, "Bronzegrun Flat"),
                            createFlat(1, "C520", 0x543b28, "Lederbraun Flat"),
                            createFlat(1, "C521", 0x252c2c, "Teerschwarz Flat"),
                            createFlat(1, "C522", 0x4d4a48, "Ground Color Flat"),
                            createFlat(1, "C523", 0x4b5c49, "Grass Color Flat"),
                            createFlat(1, "C524", 0x827741, "Hay Color Flat"),
                            createFlat(1, "C525", 0x1b4a3a, "Green Flat"),
                            createFlat(1, "C526", 0x84644c, "Brown Flat"),
                            createFlat(1, "C527", 0x9d7b52, "Khaki Flat"),
                            createFlat(1, "C528", 0xc6ae82, "IDF Gray1 (-1981 Sinai) Flat"),
                            createFlat(1, "C529", 0x857c69, "IDF Gray2 (-1981 Golan) Flat"),
                            createFlat(1, "C530", 0x7a7259, "IDF Gray3 (Modern) Flat")};
                }
            },

            new PaintColorGroup(GUNZE, "N7~127", ACRYSION, 1, 57) {
                @Override
                public PaintColor[] populateData() {
                    // Acrysion rows pass 2 as type, the same as Hobby Color. The comma after
                    // the last row is legal in a Java array initialiser.
                    return new PaintColor[]{
                            createGloss(2, "N7", 0xca3929, "Brown Gloss"),
                            createGlossMetallic(2, "N10", 0xce722a, "Copper Metallic"),
                            createFlat(2, "N13", 0xe50012, "Flat Red Flat"),
                            createSemiGloss(2, "N17", 0x552e35, "Hull Red Semi-gloss"),
                            createGloss(2, "N21", 0xf9f8f4, "Off White Gloss"),
                            createGloss(2, "N23", 0xe50012, "Shine Red Gloss"),
                            createGlossMetallic(2, "N28", 0x231815, "Metal Black Metallic"),
                            createFlat(2, "N32", 0x113c41, "German Gray 3/4flat"),
                            createGloss(2, "N33", 0x772a31, "Russet Gloss"),
                            createGloss(2, "N34", 0xe5a600, "Cream Yellow Gloss"),
                            createSemiGloss(2, "N36", 0x381f, "IJN Green (Nakajima) Semi-gloss"),
                            createGlossMetallic(2, "N38", 0x3b3039, "Steel Red Metallic"),
                            createGloss(2, "N43", 0xaf1e32, "Wine Red Gloss"),
                            createSemiGloss(2, "N44", 0xe6b378, "Flesh Semi-gloss"),
                            createGloss(2, "N45", 0x1eb9ee, "Light Blue Gloss"),
                            createGloss(2, "N46", 0xa051, "Emerald Green Gloss"),
                            createGloss(2, "N49", 0x7484c1, "Violet Gloss"),
                            createGloss(2, "N50", 0x91b671, "Lime Green Gloss"),
                            createGloss(2, "N51", 0xbdc3c4, "Light Gull Gray Gloss"),
                            createSemiGloss(2, "N52", 0x685932, "Olive Drab (1) Semi-gloss"),
                            createSemiGloss(2, "N54", 0x4652, "Navy Blue Semi-gloss"),
                            createGloss(2, "N55", 0x1f4247, "Midnight Blue Gloss"),
                            createSemiGloss(2, "N56", 0x164d59, "Intermediate Blue Semi-gloss"),
                            createGloss(2, "N57", 0x729a96, "Aircraft Gray Gloss"),
                            createSemiGloss(2, "N58", 0xb7a812, "Interior Green Semi-gloss"),
                            createSemiGloss(2, "N60", 0x4d39, "IJA Green Semi-gloss"),
                            createGloss(2, "N61", 0xa6bbc7, "IJN Gray (Mitsubishi) Gloss"),
                            createSemiGloss(2, "N62", 0x70a19a, "IJN Gray Green (Nakajima) Semi-gloss"),
                            createGlossMetallic(2, "N63", 0x756a, "Blue Green Metallic"),
                            createSemiGloss(2, "N66", 0x937055, "RLM79 Sand Yellow Semi-gloss"),
                            createSemiGloss(2, "N67", 0x779aa8, "RLM65 Light Blue\u3000 Semi-gloss"),
                            createSemiGloss(2, "N68", 0xa3d3e, "RLM74 Gray Green Semi-gloss"),
                            createSemiGloss(2, "N69", 0x475d57, "RLM75 Gray Violet Semi-gloss"),
                            createSemiGloss(2, "N70", 0x9f9d89, "RLM02 Gray Semi-gloss"),
                            createSemiGloss(2, "N71", 0xb39242, "Middle Stone Semi-gloss"),
                            createSemiGloss(2, "N72", 0x504a3d, "Dark Earth Semi-gloss"),
                            createSemiGloss(2, "N73", 0x405d48, "Dark Green Semi-gloss"),
                            createGlossMetallic(2, "N76", 0x4c5053, "Burnt Iron Metallic"),
                            createFlat(2, "N77", 0x0, "Tire Black Flat"),
                            createFlat(2, "N78", 0x314836, "Olive drab (2) Flat"),
                            createFlat(2, "N79", 0xbf9d5a, "Dark Yellow 3/4flat"),
                            createFlat(2, "N80", 0x21423a, "Khaki Green Flat"),
                            createFlat(2, "N81", 0x4d5035, "Khaki Flat"),
                            createSemiGloss(2, "N82", 0x909694, "Dark Gray (1) Semi-gloss"),
                            createSemiGloss(2, "N83", 0x3a555a, "Dark Gray (2) Semi-gloss"),
                            createFlat(2, "N85", 0xbfb780, "Sail Color Flat"),
                            createGlossMetallic(2, "N87", 0xb01f24, "Red Metallic"),
                            createGlossMetallic(2, "N88", 0x4ea2, "Blue Metallic"),
                            createGlossMetallic(2, "N89", 0x894f, "Verde Metallic"),
                            createGlossClear(2, "N94", 0x9944, "Clear Green Gloss"),
                            createGloss(2, "N95", 0x3d3226, "Smoke Gray Gloss"),
                            createSemiGlossFluorescent(2, "N97", 0xfff100, "Fluorescent Yellow Semi-gloss"),
                            createSemiGlossFluorescent(2, "N98", 0xe71a11, "Fluorescent Orange Semi-gloss"),
                            createSemiGlossFluorescent(2, "N99", 0xe5006a, "Fluorescent Pink Semi-gloss"),
                            createSemiGlossFluorescent(2, "N100", 0x9944, "Fluorescent Green Semi-gloss"),
                            createSemiGlossFluorescent(2, "N101", 0xe50013, "Fluorescent Red Semi-gloss"),
                            createSemiGloss(2, "N127", 0xa9b779, "Cockpit Color (Nakajima) Semi-gloss"),
                    };
                }
            }
    };

    // Reflectiveness: 0 = non-metallic, 1 = metallic, 3 = fluorescent.
    private static PaintColor createFlat(int type, String key, int rgb888Color, String colorName) {
        // Every factory passes the key as both the first and second arguments. Each derives the
        // fifth argument from the key through getRangeName rather than from the group, so a row
        // keeps its range label even if it is moved into another group's array. A null key throws
        // NullPointerException inside getRangeName before any PaintColor is built. Flat rows pass
        // 0 for reflectiveness, 0 for the eighth argument and 1 for the ninth. Example:
        // createFlat(2, "H11", 0xffffff, "White Flat") becomes new PaintColor("H11", "H11",
        // 0xffffff, "White Flat", "Hobby Color", 2, 0, 0, 1).
        return new PaintColor(key, key, rgb888Color, colorName, getRangeName(key), type, 0, 0, 1);
    }

    /**
     * Differs from createFlat only in the ninth argument, 0.5 instead of 1. The three Clear
     * factories are the only ones that pass 0.5 there. Called by H20, C182 and C183, whose colours
     * are white or near white.
     */
    private static PaintColor createFlatClear(int type, String key, int rgb888Color, String colorName) {
        // For C183 this yields new PaintColor("C183", "C183", 0xf4f5f6, "Super Clear Gray Tone
        // Flat", "Mr. Color", 1, 0, 0, 0.5f). "Mr. Color" comes from getRangeName falling through
        // both of its prefix tests.
        return new PaintColor(key, key, rgb888Color, colorName, getRangeName(key), type, 0, 0, 0.5f);
    }

    /**
     * Passes reflectiveness 0 and 1 in both float positions. createGlossFluorescent and
     * createGlossMetallic pass the same two floats, so the three gloss factories differ only in
     * the seventh argument: 0, 3 or 1.
     */
    private static PaintColor createGloss(int type, String key, int rgb888Color, String colorName) {
        // Example: createGloss(2, "H1", 0xffffff, "White Gloss") becomes new PaintColor("H1",
        // "H1", 0xffffff, "White Gloss", "Hobby Color", 2, 0, 1, 1). Compared with H11 White Flat,
        // only key, name and the eighth argument differ.
        return new PaintColor(key, key, rgb888Color, colorName, getRangeName(key), type, 0, 1, 1);
    }

    /**
     * Gloss finish with the clear value 0.5 in the ninth argument. Called by H30, H90 to H94, C46
     * to C50, C138 and N94, so it is the only clear factory used in all three groups.
     */
    private static PaintColor createGlossClear(int type, String key, int rgb888Color, String colorName) {
        // Example: H90 becomes new PaintColor("H90", "H90", 0xe50013, "Clear Red Gloss", "Hobby
        // Color", 2, 0, 1, 0.5f). It shares 0xe50013 with H3 Red Gloss, so apart from key and name
        // the two calls differ only in that last 0.5.
        return new PaintColor(key, key, rgb888Color, colorName, getRangeName(key), type, 0, 1, 0.5f);
    }

    /**
     * Pairs reflectiveness 3 with the gloss value 1. Only H97 to H100 use it; the other
     * fluorescent rows go through createSemiGlossFluorescent. No factory here passes
     * reflectiveness 2.
     */
    private static PaintColor createGlossFluorescent(int type, String key, int rgb888Color, String colorName) {
        // Example: H97 becomes new PaintColor("H97", "H97", 0xfff505, "Fluorescent Yellow Gloss",
        // "Hobby Color", 2, 3, 1, 1). The ninth argument is 1 here and in
        // createSemiGlossFluorescent, so no fluorescent row is ever built with the clear value.
        return new PaintColor(key, key, rgb888Color, colorName, getRangeName(key), type, 3, 1, 1);
    }

    /**
     * The only factory that passes reflectiveness 1. No flat or semi-gloss metallic factory
     * exists, so every metallic row gets 1 in both float positions. Callers include H8 to H10, C8
     * to C10, N10 and each row whose name ends in Metallic.
     */
    private static PaintColor createGlossMetallic(int type, String key, int rgb888Color, String colorName) {
        // Example: createGlossMetallic(1, "C9", 0xdfb603, "Gold Metallic") becomes new
        // PaintColor("C9", "C9", 0xdfb603, "Gold Metallic", "Mr. Color", 1, 1, 1, 1). Here the
        // type in the sixth position and reflectiveness in the seventh happen to hold the same
        // value, so only the position tells them apart.
        return new PaintColor(key, key, rgb888Color, colorName, getRangeName(key), type, 1, 1, 1);
    }

    /**
     * Sets the eighth argument to 0.5, between flat's 0 and gloss's 1, with reflectiveness 0 and
     * ninth argument 1. Every row whose name starts with RLM is built here, in all three groups,
     * as are most of the 300-series rows.
     */
    private static PaintColor createSemiGloss(int type, String key, int rgb888Color, String colorName) {
        // Example: createSemiGloss(2, "H54", 0x54753, "Navy Blue Semi-gloss") becomes new
        // PaintColor("H54", "H54", 0x54753, "Navy Blue Semi-gloss", "Hobby Color", 2, 0, 0.5f, 1).
        return new PaintColor(key, key, rgb888Color, colorName, getRangeName(key), type, 0, 0.5f, 1);
    }

    /**
     * Only C181 calls this factory, passing white 0xffffff. It yields reflectiveness 0 with 0.5 in
     * both float positions.
     */
    private static PaintColor createSemiGlossClear(int type, String key, int rgb888Color, String colorName) {
        // For C181 the call is new PaintColor("C181", "C181", 0xffffff, "Super Clear Semi-gloss",
        // "Mr. Color", 1, 0, 0.5f, 0.5f).
        return new PaintColor(key, key, rgb888Color, colorName, getRangeName(key), type, 0, 0.5f, 0.5f);
    }

    /**
     * Pairs reflectiveness 3 with 0.5. Used by C171 to C174 and N97 to N101.
     */
    private static PaintColor createSemiGlossFluorescent(int type, String key, int rgb888Color, String colorName) {
        // Example: createSemiGlossFluorescent(1, "C172", 0xfff100, "Fluorescent Yellow
        // Semi-gloss") becomes new PaintColor("C172", "C172", 0xfff100, "Fluorescent Yellow
        // Semi-gloss", "Mr. Color", 1, 3, 0.5f, 1). N98 shares 0xe71a11 with C173 but reaches this
        // line with type 2 and range "Acrysion".
        return new PaintColor(key, key, rgb888Color, colorName, getRangeName(key), type, 3, 0.5f, 1);
    }

    /**
     * Returns the single shared GroupedColorLibrary, creating it on the first call. Every caller
     * gets the same library and, through it, the same static groups array. Creating the library
     * here is the point where the groups leave this class, since nothing else here hands them out.
     */
    public static GroupedColorLibrary getInstance() {
        // The null test is what limits creation to one time. Nothing assigns null back, so after
        // the first call this branch is skipped and no second library is built.
        if (instance == null) {
            // R.string.lib_title_gunze and R.drawable.ic_paint_bottle are int ids from Android's
            // generated R class, not the title text and icon themselves; turning them into text
            // and image happens outside this class. The description is a literal of its own, not
            // built from the three range constants, so renaming a constant leaves it unchanged.
            // The final false is passed through with no other use in this class.
            instance = new GroupedColorLibrary(R.string.lib_title_gunze, "Mr. Color, Hobby Color, Acrysion",
                    R.drawable.ic_paint_bottle, groups, false);
        }
        // After the first call this returns the stored reference unchanged, so repeated calls cost
        // one null check.
        return instance;
    }

    /**
     * Maps a key to a range name by its first character only, testing H, then N, and otherwise
     * returning Mr. Color. For example, "H301" gives Hobby Color, "N7" gives Acrysion and "C1"
     * gives Mr. Color. Any other key also gives Mr. Color, such as a lowercase "h12" or one
     * starting with a digit, because startsWith is case-sensitive and nothing checks for C. A null
     * key throws NullPointerException from startsWith.
     */
    private static String getRangeName(String key) {
        // Checked first, and a match returns at once. A key cannot start with both H and N, so
        // swapping the two tests would not change any result.
        if (key.startsWith("H"))
            return HOBBY_COLOR;
        // The else belongs to this second if alone. Control reaching here has already failed the H
        // test, because that branch returns, so the else acts as the default for both tests.
        if (key.startsWith("N"))
            return ACRYSION;
        else
            return MR_COLOR;
    }
}

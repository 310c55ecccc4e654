/*
 * Holds a fixed table of Vallejo acrylic paints, split into fourteen PaintColorGroup objects, and
 * hands the whole table out as one cached GroupedColorLibrary. Each group is an anonymous
 * PaintColorGroup whose populateData override builds that group's PaintColor array by calling
 * createAcrylic once per paint. createAcrylic adds the Acrylic type and the VALLEJO brand and
 * forwards everything else to PaintColor.processColorType. The groups array is built during class
 * initialization and is shared state. On its first call getInstance wraps that array, with a title
 * string resource and a bottle drawable, and caches the result in instance for every later call.
 */
package com.brararia.colormixer.model.library;

import com.brararia.colormixer.R;

/**
 * All members are static, so callers go through getInstance or the public VALLEJO constant rather
 * than through an object of this class. In each of the fourteen groups, the last constructor
 * argument equals the number of entries its populateData returns, 896 paints in all. Adding or
 * removing a createAcrylic line therefore breaks that match unless the number is changed with it.
 * Within each group the entries are listed in ascending code order, and every code is five digits
 * long.
 */
public class VallejoLibrary {

    /**
     * Brand string passed to every group constructor and, through createAcrylic, to every one of
     * the 896 paints, so changing it renames the brand everywhere at once. As a static final
     * String initialized with a literal it is a compile-time constant that Java inlines at each
     * use. Its value is therefore available to the groups initializer and to the anonymous
     * populateData bodies no matter how far static initialization has got.
     */
    public static final String VALLEJO = "Vallejo";
    /**
     * Cache for the library that getInstance builds. It starts null and is assigned only inside
     * getInstance. Once the first call has stored an object, every later call returns that same
     * object for as long as the class stays loaded. Because it is private, nothing outside this
     * class can clear or replace it.
     */
    private static GroupedColorLibrary instance = null;

    /**
     * The whole catalogue: fourteen anonymous PaintColorGroup subclasses, each created once when
     * the class initializes, before getInstance can run. Each is constructed with the VALLEJO
     * brand, an empty string, its group title, the value 2 and its entry count, and its paints
     * exist only inside its populateData body. The array keeps the groups in the order written
     * here. The comma after the last group is legal in a Java array initializer and adds no null
     * element, so the length stays 14.
     */
    private static PaintColorGroup[] groups = new PaintColorGroup[]{
            new PaintColorGroup(VALLEJO, "", "Surface Primers", 2, 66) {
                // Surface Primers' populateData. The body is a single return of an array
                // initializer, so each call evaluates it afresh: it runs createAcrylic 66 times
                // and returns a new array, never a stored one. Nothing in this class calls
                // populateData itself. Every entry here passes series "6", which, unlike in most
                // other groups, is not a prefix of the codes it labels. The series is whatever
                // string is passed; it is never derived from the code.
                @Override
                public PaintColor[] populateData() {
                    // 66 entries, equal to the constructor's last argument. The 17ml run has 21
                    // (16 codes 70600–70615 plus 5 codes 70624–70628), the 60ml run 22 (the same
                    // 21 colours plus 73660), the 200ml run 22 (plus 74660), and 77660 stands
                    // alone; 21 + 22 + 22 + 1 = 66. Each colour repeats its RGB literal across
                    // sizes, e.g. 0x3d4047 for 70603, 73603 and 74603, so only the code and the
                    // name tell the sizes apart. The blank lines between runs are layout only and
                    // add no elements.
                    return new PaintColor[]{
                            createAcrylic("70600", "6", "White (17ml) Primer", 0xffffff),
                            createAcrylic("70601", "6", "Grey (17ml) Primer", 0xb9bdc2),
                            createAcrylic("70602", "6", "Black (17ml) Primer", 0x000000),
                            createAcrylic("70603", "6", "German Panzer Grey (17ml) Primer", 0x3d4047),
                            createAcrylic("70604", "6", "German Dark Yellow (17ml) Primer", 0x8b7762),
                            createAcrylic("70605", "6", "German Red Brown (17ml) Primer", 0x5c3b39),
                            createAcrylic("70606", "6", "German Green Brown (17ml) Primer", 0x7d694b),
                            createAcrylic("70607", "6", "UK Bronze Green (17ml) Primer", 0x333c3b),
                            createAcrylic("70608", "6", "USA Olive Drab (17ml) Primer", 0x5d5c50),
                            createAcrylic("70609", "6", "Russian Green 4BO (17ml) Primer", 0x454b42),
                            createAcrylic("70610", "6", "Parched Grass (Late) (17ml) Primer", 0x6e664f),
                            createAcrylic("70611", "6", "Earth Green (Early) (17ml) Primer", 0x5e5532),
                            createAcrylic("70612", "6", "NATO Green (17ml) Primer", 0x435245),
                            createAcrylic("70613", "6", "Desert Tan (17ml) Primer", 0xd2be93),
                            createAcrylic("70614", "6", "IDF Israeli Sand Grey (61-73) (17ml) Primer", 0x7f766d),
                            createAcrylic("70615", "6", "USN Light Ghost Grey (17ml) Primer", 0x919ca6),
                            createAcrylic("70624", "6", "Pure Red (17ml) Primer", 0xe5234a),
                            createAcrylic("70625", "6", "Ultramarine (17ml) Primer", 0x343494),
                            createAcrylic("70626", "6", "Leather Brown (17ml) Primer", 0x755422),
                            createAcrylic("70627", "6", "Skeleton Bone (17ml) Primer", 0xcdc09a),
                            createAcrylic("70628", "6", "Plate Mail Metal (17ml) Primer", 0x8c9aa1),

                            createAcrylic("73600", "6", "White (60ml) Primer", 0xffffff),
                            createAcrylic("73601", "6", "Grey (60ml) Primer", 0xb9bdc2),
                            createAcrylic("73602", "6", "Black (60ml) Primer", 0x000000),
                            createAcrylic("73603", "6", "German Panzer Grey (60ml) Primer", 0x3d4047),
                            createAcrylic("73604", "6", "German Dark Yellow (60ml) Primer", 0x8b7762),
                            createAcrylic("73605", "6", "German Red Brown (60ml) Primer", 0x5c3b39),
                            createAcrylic("73606", "6", "German Green Brown (60ml) Primer", 0x7d694b),
                            createAcrylic("73607", "6", "UK Bronze Green (60ml) Primer", 0x333c3b),
                            createAcrylic("73608", "6", "USA Olive Drab (60ml) Primer", 0x5d5c50),
                            createAcrylic("73609", "6", "Russian Green 4BO (60ml) Primer", 0x454b42),
                            createAcrylic("73610", "6", "Parched Grass (Late) (60ml) Primer", 0x6e664f),
                            createAcrylic("73611", "6", "Earth Green (Early) (60ml) Primer", 0x5e5532),
                            createAcrylic("73612", "6", "NATO Green (60ml) Primer", 0x435245),
                            createAcrylic("73613", "6", "Desert Tan (60ml) Primer", 0xd2be93),
                            createAcrylic("73614", "6", "IDF Israeli Sand Grey (61-73) (60ml) Primer", 0x7f766d),
                            createAcrylic("73615", "6", "USN Light Ghost Grey (60ml) Primer", 0x919ca6),
                            createAcrylic("73624", "6", "Pure Red (60ml) Primer", 0xe5234a),
                            createAcrylic("73625", "6", "Ultramarine (60ml) Primer", 0x343494),
                            createAcrylic("73626", "6", "Leather Brown (60ml) Primer", 0x755422),
                            createAcrylic("73627", "6", "Skeleton Bone (60ml) Primer", 0xcdc09a),
                            createAcrylic("73628", "6", "Plate Mail Metal (60ml) Primer", 0x8c9aa1),
                            createAcrylic("73660", "6", "Gloss Black (60ml) Primer", 0x000000),

                            createAcrylic("74600", "6", "White (200ml) Primer", 0xffffff),
                            createAcrylic("74601", "6", "Grey (200ml) Primer", 0xb9bdc2),
                            createAcrylic("74602", "6", "Black (200ml) Primer", 0x000000),
                            createAcrylic("74603", "6", "German Panzer Grey (200ml) Primer", 0x3d4047),
                            createAcrylic("74604", "6", "German Dark Yellow (200ml) Primer", 0x8b7762),
                            createAcrylic("74605", "6", "German Red Brown (200ml) Primer", 0x5c3b39),
                            createAcrylic("74606", "6", "German Green Brown (200ml) Primer", 0x7d694b),
                            createAcrylic("74607", "6", "UK Bronze Green (200ml) Primer", 0x333c3b),
                            createAcrylic("74608", "6", "USA Olive Drab (200ml) Primer", 0x5d5c50),
                            createAcrylic("74609", "6", "Russian Green 4BO (200ml) Primer", 0x454b42),
                            createAcrylic("74610", "6", "Parched Grass (Late) (200ml) Primer", 0x6e664f),
                            createAcrylic("74611", "6", "Earth Green (Early) (200ml) Primer", 0x5e5532),
                            createAcrylic("74612", "6", "NATO Green (200ml) Primer", 0x435245),
                            createAcrylic("74613", "6", "Desert Tan (200ml) Primer", 0xd2be93),
                            createAcrylic("74614", "6", "IDF Israeli Sand Grey (61-73) (200ml) Primer", 0x7f766d),
                            createAcrylic("74615", "6", "USN Light Ghost Grey (200ml) Primer", 0x919ca6),
                            createAcrylic("74624", "6", "Pure Red (200ml) Primer", 0xe5234a),
                            createAcrylic("74625", "6", "Ultramarine (200ml) Primer", 0x343494),
                            createAcrylic("74626", "6", "Leather Brown (200ml) Primer", 0x755422),
                            createAcrylic("74627", "6", "Skeleton Bone (200ml) Primer", 0xcdc09a),
                            createAcrylic("74628", "6", "Plate Mail Metal (200ml) Primer", 0x8c9aa1),
                            createAcrylic("74660", "6", "Gloss Black (200ml) Primer", 0x000000),

                            createAcrylic("77660", "6", "Gloss Black (32ml) Primer", 0x000000)
                    };
                }
            },
            new PaintColorGroup(VALLEJO, "", "Mecha Color", 2, 76) {
                // Mecha Color's populateData: each call runs createAcrylic 76 times and returns a
                // new array. All 76 entries carry series "69", including the five primers coded
                // 70640–70644, so within this group the series does not follow the code prefix.
                // Several colour ints equal other groups' exactly: 0x4d4d6f is 69013 here and
                // 70807 in Model Color, and 0x009b9f is 69023 here and 70808 there. Colour alone
                // therefore cannot identify a paint; the code is what differs.
                @Override
                public PaintColor[] populateData() {
                    // 76 entries: 42 from 69001–69042, 15 from 69054–69068, 6 in the 695xx run, 3
                    // varnishes 69701–69703, 5 in the 698xx run and 5 primers 70640–70644; 42 + 15
                    // + 6 + 3 + 5 + 5 = 76. The three varnishes all use 0xffffff, the same int as
                    // Pure White Matt and White Primer. Both blacks, 69042 and 69518, are written
                    // 0x010101 rather than 0x000000, so a raw int comparison treats them as
                    // different from the primer blacks in Surface Primers.
                    return new PaintColor[]{
                            createAcrylic("69001", "69", "Pure White Matt", 0xffffff),
                            createAcrylic("69002", "69", "White Grey Matt", 0xf0ebe5),
                            createAcrylic("69003", "69", "Offwhite Matt", 0xebebe3),
                            createAcrylic("69004", "69", "Yellow Matt", 0xe9a401),
                            createAcrylic("69005", "69", "Light Flesh Matt", 0xf8d8c9),
                            createAcrylic("69006", "69", "Pink Matt", 0xd08474),
                            createAcrylic("69007", "69", "Orange Matt", 0xe85f2b),
                            createAcrylic("69008", "69", "Red Matt", 0xbc4040),
                            createAcrylic("69009", "69", "Sz Red Matt", 0xb33737),
                            createAcrylic("69010", "69", "Magenta Matt", 0xc11126),
                            createAcrylic("69011", "69", "Dark Red Matt", 0x93262c),
                            createAcrylic("69012", "69", "Purple Matt", 0xad8dbc),
                            createAcrylic("69013", "69", "Titan Blue Matt", 0x4d4d6f),
                            createAcrylic("69014", "69", "Grey Green Matt", 0x6d8589),
                            createAcrylic("69015", "69", "Blue Grey Matt", 0x6a8795),
                            createAcrylic("69016", "69", "Light Blue Matt", 0x6b8dbb),
                            createAcrylic("69017", "69", "Sky Blue Matt", 0x7acaeb),
                            createAcrylic("69018", "69", "Deep Blue Matt", 0x0c97c2),
                            createAcrylic("69019", "69", "Blue Matt", 0x44689c),
                            createAcrylic("69020", "69", "Electric Blue Matt", 0x0370b1),
                            createAcrylic("69021", "69", "Dark Blue Matt", 0x405b78),
                            createAcrylic("69022", "69", "Titan Dark Blue Matt", 0x41454e),
                            createAcrylic("69023", "69", "Turquoise Matt", 0x009b9f),
                            createAcrylic("69024", "69", "Stone Grey Matt", 0xa1b1b1),
                            createAcrylic("69025", "69", "Light Green Matt", 0xc6c9c0),
                            createAcrylic("69026", "69", "Green Matt", 0xa3a691),
                            createAcrylic("69027", "69", "Green Blue Matt", 0x8a9f80),
                            createAcrylic("69028", "69", "Olive Green Matt", 0x5e6d44),
                            createAcrylic("69029", "69", "Deep Green Matt", 0x70793a),
                            createAcrylic("69030", "69", "Dark Green Matt", 0x525345),
                            createAcrylic("69031", "69", "Grey Sand Matt", 0xba9f72),
                            createAcrylic("69032", "69", "Yellow Ochre Matt", 0xeaa432),
                            createAcrylic("69033", "69", "Sand Yellow Matt", 0xe4b86f),
                            createAcrylic("69034", "69", "Brown Matt", 0x7b674e),
                            createAcrylic("69035", "69", "Chipping Brown Matt", 0x474141),
                            createAcrylic("69036", "69", "Light Grey Matt", 0x969da5),
                            createAcrylic("69037", "69", "Grey Matt", 0x8a97a0),
                            createAcrylic("69038", "69", "Medium Grey Matt", 0x828385),
                            createAcrylic("69039", "69", "Grey Z Matt", 0x7a7b7d),
                            createAcrylic("69040", "69", "Phantom Grey Matt", 0x535762),
                            createAcrylic("69041", "69", "Dark Grey Green Matt", 0x505251),
                            createAcrylic("69042", "69", "Pure Black Matt", 0x010101),
                            createAcrylic("69054", "69", "Yellow Fluorescent Matt", 0xefe641),
                            createAcrylic("69055", "69", "Orange Fluorescent Matt", 0xe86016),
                            createAcrylic("69056", "69", "Magenta Fluorescent Matt", 0xe7418d),
                            createAcrylic("69057", "69", "Green Fluorescent Matt", 0xa8c958),
                            createAcrylic("69058", "69", "Gunmetal Metallic", 0x646760),
                            createAcrylic("69059", "69", "Gold Metallic", 0xac8424),
                            createAcrylic("69060", "69", "Old Gold Metallic", 0x9c8448),
                            createAcrylic("69061", "69", "Copper Metallic", 0x9a5b3a),
                            createAcrylic("69062", "69", "Bronze Metallic", 0x766b35),
                            createAcrylic("69063", "69", "Steel Metallic", 0x888981),
                            createAcrylic("69064", "69", "Light Steel Metallic", 0xcdd6d3),
                            createAcrylic("69065", "69", "Dark Steel Metallic", 0x727375),
                            createAcrylic("69066", "69", "Red Metallic", 0xcb5972),
                            createAcrylic("69067", "69", "Blue Metallic", 0x373c50),
                            createAcrylic("69068", "69", "Green Metallic", 0x1b927f),
                            createAcrylic("69505", "69", "Light Rust Wash", 0xeb7919),
                            createAcrylic("69507", "69", "Dark Rust Wash", 0xe05b10),
                            createAcrylic("69515", "69", "Light Grey Wash", 0xc9c9c7),
                            createAcrylic("69518", "69", "Black Matt", 0x010101),
                            createAcrylic("69521", "69", "Oiled Earth Matt", 0x6e5c52),
                            createAcrylic("69522", "69", "Desert Dust Matt", 0xd8bb81),
                            createAcrylic("69701", "69", "Mecha Varnish Gloss", 0xffffff),
                            createAcrylic("69702", "69", "Mecha Varnish Matt", 0xffffff),
                            createAcrylic("69703", "69", "Mecha Varnish Satin", 0xffffff),
                            createAcrylic("69813", "69", "Oil Stains Weathering Gloss", 0x73531a),
                            createAcrylic("69814", "69", "Fuel Stains Weathering Gloss", 0xa06217),
                            createAcrylic("69817", "69", "Petrol Spills Weathering Gloss", 0x141c1f),
                            createAcrylic("69818", "69", "Brown Engine Soot Weathering Matt", 0x5f351f),
                            createAcrylic("69821", "69", "Rust Texture Weathering Matt", 0x69322b),
                            createAcrylic("70640", "69", "White Primer", 0xffffff),
                            createAcrylic("70641", "69", "Grey Primer", 0xc5c6c8),
                            createAcrylic("70642", "69", "Black Primer", 0x010101),
                            createAcrylic("70643", "69", "Ivory Primer", 0xf4efd2),
                            createAcrylic("70644", "69", "Sand Primer", 0xdac495)
                    };

                }
            },
            new PaintColorGroup(VALLEJO, "", "Model Color Acrylic", 2, 206) {
                // Model Color Acrylic's populateData, the second largest group: each call runs
                // createAcrylic 206 times, all with series "70", and returns a new array. Most
                // names embed a second number, such as 206 in "Yellow 206 Fluorescent". That
                // number is only text inside the name string; nothing here reads or parses it, and
                // it is unrelated to the code. The blank line at the start of the initializer has
                // no effect on the array.
                @Override
                public PaintColor[] populateData() {
                    // 206 entries in seven runs: 5 fluorescents (70730, 70733, 70735–70737), 8
                    // from 70790–70797, 13 from 70800–70812, 34 from 70814–70847, 2 from
                    // 70850–70851, 78 from 70853–70930 and 66 from 70934–70999; 5 + 8 + 13 + 34 +
                    // 2 + 78 + 66 = 206. Codes such as 70813, 70848, 70849, 70852 and 70931–70933
                    // are absent. Colours repeat inside the group: 0x007943 belongs to both 70936
                    // and 70942, and 0xffffff to both 70919 and 70951.
                    return new PaintColor[]{

                            createAcrylic("70730", "70", "Yellow 206 Fluorescent", 0xefe641),
                            createAcrylic("70733", "70", "Orange 207 Fluorescent", 0xe86016),
                            createAcrylic("70735", "70", "Magenta 208 Fluorescent", 0xe7418d),
                            createAcrylic("70736", "70", "Blue 209 Fluorescent", 0x0370b1),
                            createAcrylic("70737", "70", "Green 210 Fluorescent", 0xa8c958),
                            createAcrylic("70790", "70", "Silvergrey 211 Metal", 0xebecf0),
                            createAcrylic("70791", "70", "Gold 212 Metal", 0xc6b5a1),
                            createAcrylic("70792", "70", "Old Gold 213 Metal", 0xd2c167),
                            createAcrylic("70793", "70", "Rich Gold 214 Metal", 0xbb9f56),
                            createAcrylic("70794", "70", "Red Gold 215 Metal", 0xd9a55a),
                            createAcrylic("70795", "70", "Green Gold 216 Metal", 0xa59250),
                            createAcrylic("70796", "70", "White Gold 217 Metal", 0xe6e7e9),
                            createAcrylic("70797", "70", "Copper 218 Metal", 0xb06a48),
                            createAcrylic("70800", "70", "Gunmetal Blue 180 Metallic", 0x2f4a5d),
                            createAcrylic("70801", "70", "Brass 174 Metallic", 0x976f31),
                            createAcrylic("70802", "70", "Sunset Red 41 Matt", 0xbe3964),
                            createAcrylic("70803", "70", "Brown Rose 38 Matt", 0xb38585),
                            createAcrylic("70804", "70", "Beige Red 36 Matt", 0xbb886d),
                            createAcrylic("70805", "70", "German Orange 23 Matt", 0xd08474),
                            createAcrylic("70806", "70", "German Yellow 12 Matt", 0xcbbe78),
                            createAcrylic("70807", "70", "Oxford Blue 49 Matt", 0x4d4d6f),
                            createAcrylic("70808", "70", "Blue Green 70 Matt", 0x009b9f),
                            createAcrylic("70809", "70", "Royal Blue 54 Matt", 0x275c8e),
                            createAcrylic("70810", "70", "Royal Purple 45 Matt", 0x543f5e),
                            createAcrylic("70811", "70", "Blue Violet 46 Matt", 0x7168a7),
                            createAcrylic("70812", "70", "Violet Red 43 Matt", 0x6e263e),
                            createAcrylic("70814", "70", "Burnt Red 34 Matt", 0x65423e),
                            createAcrylic("70815", "70", "Basic Skintone 17 Matt", 0xf0baa0),
                            createAcrylic("70816", "70", "Luftwaffe Uniform WWII 105 Matt", 0x4f5467),
                            createAcrylic("70817", "70", "Scarlet 26 Matt", 0xbc4040),
                            createAcrylic("70818", "70", "Red Leather 136 Matt", 0x8e5840),
                            createAcrylic("70819", "70", "Iraqui Sand 124 Matt", 0xbc9e7c),
                            createAcrylic("70820", "70", "Offwhite 4 Matt", 0xebebe3),
                            createAcrylic("70821", "70", "German Camouflage Beige WWII 103 Matt", 0x8e8671),
                            createAcrylic("70822", "70", "German Camouflage Black Brown 150 Matt", 0x474141),
                            createAcrylic("70823", "70", "Luftwaffe Camouflage Green 86 Matt", 0x475146),
                            createAcrylic("70824", "70", "German Camouflage Orange Ochre 128 Matt", 0xa37d4c),
                            createAcrylic("70825", "70", "German Camouflage Pale Brown 144 Matt", 0x7d6857),
                            createAcrylic("70826", "70", "German Camouflage Med. Brown 145 Matt", 0x625141),
                            createAcrylic("70827", "70", "Lime Green 77 Matt", 0x8c9441),
                            createAcrylic("70828", "70", "Wookgrain 182 Transparent", 0x4b3d34),
                            createAcrylic("70829", "70", "Amaranth Red 130 Matt", 0xbd533b),
                            createAcrylic("70830", "70", "German Fieldgrey WWII 102 Matt", 0x5f5f57),
                            createAcrylic("70831", "70", "Tan 203 Glaze", 0xd59335),
                            createAcrylic("70832", "70", "Verdigris 202 Glaze", 0x99d0ca),
                            createAcrylic("70833", "70", "German Camouflage Bright Green 80 Matt", 0x5c704b),
                            createAcrylic("70834", "70", "Natural Wood Grain 183 Transparent", 0xeaa432),
                            createAcrylic("70835", "70", "Salmon Rose 37 Matt", 0xf1afa1),
                            createAcrylic("70836", "70", "London Grey 161 Matt", 0x626973),
                            createAcrylic("70837", "70", "Pale Sand 7 Matt", 0xf5d8b6),
                            createAcrylic("70838", "70", "Emerald 71 Matt", 0x00855a),
                            createAcrylic("70839", "70", "Ultramarine 55 Matt", 0x2e549d),
                            createAcrylic("70840", "70", "Light Turquoise 68 Matt", 0x0190a0),
                            createAcrylic("70841", "70", "Andrea Blue 65 Matt", 0x0c97c2),
                            createAcrylic("70842", "70", "Gloss White 3 Matt", 0xf5f3f4),
                            createAcrylic("70843", "70", "Cork Brown 133 Matt", 0xa6775b),
                            createAcrylic("70844", "70", "Deep Sky Blue 66 Matt", 0x42aedc),
                            createAcrylic("70845", "70", "Sunny Skin Tone 20 Matt", 0xeaaf77),
                            createAcrylic("70846", "70", "Mahogany Brown 139 Matt", 0x74534a),
                            createAcrylic("70847", "70", "Dark Sand 123 Matt", 0xd0b182),
                            createAcrylic("70850", "70", "Medium Olive 81 Matt", 0x2b6c2a),
                            createAcrylic("70851", "70", "Bright Orange 24 Matt", 0xe85f2b),
                            createAcrylic("70853", "70", "White 201 Glaze", 0xf4f4f6),
                            createAcrylic("70854", "70", "Brown 204 Glaze", 0x4e403d),
                            createAcrylic("70855", "70", "Black 205 Glaze", 0x383838),
                            createAcrylic("70856", "70", "Ochre Brown 127 Matt", 0xae7727),
                            createAcrylic("70857", "70", "Golden Olive 79 Matt", 0x818145),
                            createAcrylic("70858", "70", "Ice Yellow 13 Matt", 0xf7d897),
                            createAcrylic("70859", "70", "Black Red 35 Matt", 0x513939),
                            createAcrylic("70860", "70", "Medium Fleshtone 21 Matt", 0xbc854d),
                            createAcrylic("70861", "70", "Glossy Black 170 Matt", 0x151515),
                            createAcrylic("70862", "70", "Black Grey 168 Matt", 0x48494b),
                            createAcrylic("70863", "70", "Gunmetal Grey 179 Metallic", 0x646760),
                            createAcrylic("70864", "70", "Natural Steel 178 Metallic", 0x888981),
                            createAcrylic("70865", "70", "Oily Steel 177 Metallic", 0x727375),
                            createAcrylic("70866", "70", "Grey Green 165 Matt", 0x5a5b5d),
                            createAcrylic("70867", "70", "Dark Bluegrey 164 Matt", 0x49534a),
                            createAcrylic("70868", "70", "Dark Seagreen 163 Matt", 0x535762),
                            createAcrylic("70869", "70", "Basalt Grey 162 Matt", 0x646871),
                            createAcrylic("70870", "70", "Medium Sea Grey 158 Matt", 0x828385),
                            createAcrylic("70871", "70", "Leather Brown 147 Matt", 0x5c4f46),
                            createAcrylic("70872", "70", "Chocolate Brown 149 Matt", 0x564c42),
                            createAcrylic("70873", "70", "US Field Drab 142 Matt", 0x7b674e),
                            createAcrylic("70874", "70", "Tan Earth 134 Matt", 0x917359),
                            createAcrylic("70875", "70", "Beige Brown 135 Matt", 0x937962),
                            createAcrylic("70876", "70", "Brown Sand 132 Matt", 0xa1775f),
                            createAcrylic("70877", "70", "Goldbrown 126 Matt", 0xb68646),
                            createAcrylic("70878", "70", "Old Gold 173 Metallic", 0x9c8448),
                            createAcrylic("70879", "70", "Green Brown 114 Matt", 0x846d43),
                            createAcrylic("70880", "70", "Khaki Grey 113 Matt", 0x856d49),
                            createAcrylic("70881", "70", "Yellow Green 112 Matt", 0x756c43),
                            createAcrylic("70882", "70", "Middle Stone 118 Matt", 0x937e4f),
                            createAcrylic("70883", "70", "Silver Grey 152 Matt", 0xcac6ba),
                            createAcrylic("70884", "70", "Stone Grey 104 Matt", 0xa09883),
                            createAcrylic("70885", "70", "Pastel Green 109 Matt", 0xa3a691),
                            createAcrylic("70886", "70", "Green Grey 101 Matt", 0x75756d),
                            createAcrylic("70887", "70", "Brown Violet 93 Matt", 0x605947),
                            createAcrylic("70888", "70", "Olive Grey 92 Matt", 0x545547),
                            createAcrylic("70889", "70", "US Olive Drab 91 Matt", 0x514c48),
                            createAcrylic("70890", "70", "Reflective Green 90 Matt", 0x555742),
                            createAcrylic("70891", "70", "Intermediate Green 74 Matt", 0x448b3d),
                            createAcrylic("70892", "70", "Yellow Olive 87 Matt", 0x4e5148),
                            createAcrylic("70893", "70", "US Dark Green 95 Matt", 0x57574f),
                            createAcrylic("70894", "70", "Camouflage Olive Green 96 Matt", 0x525345),
                            createAcrylic("70895", "70", "Gunship Green 88 Matt", 0x526257),
                            createAcrylic("70896", "70", "German Camouflage Extra Dark Green 99 Matt", 0x484a47),
                            createAcrylic("70897", "70", "Bronce Green 98 Matt", 0x505251),
                            createAcrylic("70898", "70", "Dark Sea Blue 48 Matt", 0x41454e),
                            createAcrylic("70899", "70", "Dark Prussian Blue 50 Matt", 0x0f2b39),
                            createAcrylic("70900", "70", "French Mirage Blue 59 Matt", 0x606672),
                            createAcrylic("70901", "70", "Pastel Blue 63 Matt", 0x6a8795),
                            createAcrylic("70902", "70", "Azure 62 Matt", 0x6b8dbb),
                            createAcrylic("70903", "70", "Intermediate Blue 60 Matt", 0x656c76),
                            createAcrylic("70904", "70", "Dark Blue Grey 157 Matt", 0x6d8589),
                            createAcrylic("70905", "70", "Bluegrey Pale 156 Matt", 0x828993),
                            createAcrylic("70906", "70", "Pale Blue 64 Matt", 0x99a9a6),
                            createAcrylic("70907", "70", "Greyblue 153 Matt", 0xa5b4bb),
                            createAcrylic("70908", "70", "Carmine Red 30 Matt", 0xb51927),
                            createAcrylic("70909", "70", "Vermillion 28 Matt", 0xce1a23),
                            createAcrylic("70910", "70", "Orange Red 27 Matt", 0xdc4319),
                            createAcrylic("70911", "70", "Light Orange 22 Matt", 0xf1873d),
                            createAcrylic("70912", "70", "Tan Yellow 122 Matt", 0xc19b6e),
                            createAcrylic("70913", "70", "Yellow Ochre 121 Matt", 0xc2924a),
                            createAcrylic("70914", "70", "Green Ochre 119 Matt", 0xa88658),
                            createAcrylic("70915", "70", "Deep Yellow 14 Matt", 0xffe20e),
                            createAcrylic("70916", "70", "Sand Yellow 9 Matt", 0xe4b86f),
                            createAcrylic("70917", "70", "Beige 8 Matt", 0xdaba81),
                            createAcrylic("70918", "70", "Ivory 5 Matt", 0xf4efd2),
                            createAcrylic("70919", "70", "Cold White 2 Matt", 0xffffff),
                            createAcrylic("70920", "70", "German Uniform 85 Matt", 0x51625c),
                            createAcrylic("70921", "70", "English Uniform 141 Matt", 0x715e40),
                            createAcrylic("70922", "70", "Uniform Green 84 Matt", 0x5b6946),
                            createAcrylic("70923", "70", "Japan Uniform WWII 117 Matt", 0x9f7c3c),
                            createAcrylic("70924", "70", "Russian Uniform WWII 94 Matt", 0x68614e),
                            createAcrylic("70925", "70", "Blue 52 Matt", 0x003362),
                            createAcrylic("70926", "70", "Red 33 Matt", 0x93262c),
                            createAcrylic("70927", "70", "Dark Flesh 19 Matt", 0xd69e61),
                            createAcrylic("70928", "70", "Light Flesh 6 Matt", 0xf8d8c9),
                            createAcrylic("70929", "70", "Light Brown 129 Matt", 0xac724a),
                            createAcrylic("70930", "70", "Dark Blue 53 Matt", 0x336195),
                            createAcrylic("70934", "70", "Red 186 Transparent", 0xb62336),
                            createAcrylic("70935", "70", "Orange 185 Transparent", 0xea651a),
                            createAcrylic("70936", "70", "Green 188 Transparent", 0x007943),
                            createAcrylic("70937", "70", "Yellow 184 Transparent", 0xf7a501),
                            createAcrylic("70938", "70", "Blue 187 Transparent", 0x323d5d),
                            createAcrylic("70939", "70", "Smoke 181 Transparent", 0x46413b),
                            createAcrylic("70940", "70", "Saddle Brown 138 Matt", 0x75544b),
                            createAcrylic("70941", "70", "Burnt Umber 148 Matt", 0x5a5046),
                            createAcrylic("70942", "70", "Light Green 75 Matt", 0x007943),
                            createAcrylic("70943", "70", "Grey Blue 61 Matt", 0x70849f),
                            createAcrylic("70944", "70", "Old Rose 39 Matt", 0xd77e78),
                            createAcrylic("70945", "70", "Magenta 42 Matt", 0xca3b67),
                            createAcrylic("70946", "70", "Dark Red 32 Matt", 0x8d4354),
                            createAcrylic("70947", "70", "Dark Vermillion 29 Matt", 0xb33737),
                            createAcrylic("70948", "70", "Golden Yellow 16 Matt", 0xf7b554),
                            createAcrylic("70949", "70", "Light Yellow 10 Matt", 0xfee857),
                            createAcrylic("70950", "70", "Black 169 Matt", 0x010101),
                            createAcrylic("70951", "70", "White 1 Matt", 0xffffff),
                            createAcrylic("70952", "70", "Lemon Yellow 11 Matt", 0xfbea21),
                            createAcrylic("70953", "70", "Flat Yellow 15 Matt", 0xf7b634),
                            createAcrylic("70954", "70", "Yellow Green 78 Matt", 0xcad435),
                            createAcrylic("70955", "70", "Flat Flesh 18 Matt", 0xe0a57b),
                            createAcrylic("70956", "70", "Clear Orange 25 Matt", 0xca4b38),
                            createAcrylic("70957", "70", "Flat Red 31 Matt", 0xa73b39),
                            createAcrylic("70958", "70", "Pink 40 Matt", 0xc57bac),
                            createAcrylic("70959", "70", "Purple 44 Matt", 0x70547c),
                            createAcrylic("70960", "70", "Violet 47 Matt", 0x484069),
                            createAcrylic("70961", "70", "Sky Blue 67 Matt", 0x7acaeb),
                            createAcrylic("70962", "70", "Flat Blue 56 Matt", 0x44689c),
                            createAcrylic("70963", "70", "Medium Blue 57 Matt", 0x216083),
                            createAcrylic("70964", "70", "Field Blue 58 Matt", 0x57656e),
                            createAcrylic("70965", "70", "Prussian Blue 51 Matt", 0x405b78),
                            createAcrylic("70966", "70", "Turquoise 69 Matt", 0x306b7b),
                            createAcrylic("70967", "70", "Olive Green 82 Matt", 0x5e6d44),
                            createAcrylic("70968", "70", "Flat Green 83 Matt", 0x475b40),
                            createAcrylic("70969", "70", "Park Green Flat 73 Matt", 0x057857),
                            createAcrylic("70970", "70", "Deep Green 72 Matt", 0x33634d),
                            createAcrylic("70971", "70", "Green Grey 106 Matt", 0xb4b7ae),
                            createAcrylic("70972", "70", "Light Green Blue 107 Matt", 0x769e93),
                            createAcrylic("70973", "70", "Light Sea Grey 108 Matt", 0xa1b1b1),
                            createAcrylic("70974", "70", "Green Sky 76 Matt", 0x8a9f80),
                            createAcrylic("70975", "70", "Military Green 89 Matt", 0x464940),
                            createAcrylic("70976", "70", "Buff 120 Matt", 0xceb07e),
                            createAcrylic("70977", "70", "Desert Yellow 125 Matt", 0xb58f62),
                            createAcrylic("70978", "70", "Dark Yellow 116 Matt", 0x94854c),
                            createAcrylic("70979", "70", "German Camouflage Dark Green 97 Matt", 0x4b4d4a),
                            createAcrylic("70980", "70", "Black Green 100 Matt", 0x3f4843),
                            createAcrylic("70981", "70", "Orange Brown 131 Matt", 0xba6c3b),
                            createAcrylic("70982", "70", "Cavalry Brown 137 Matt", 0x853430),
                            createAcrylic("70983", "70", "Flat Earth 143 Matt", 0x765742),
                            createAcrylic("70984", "70", "Flat Brown 140 Matt", 0x5e483b),
                            createAcrylic("70985", "70", "Hull Red 146 Matt", 0x502721),
                            createAcrylic("70986", "70", "Deck Tan 110 Matt", 0xb0b0a8),
                            createAcrylic("70987", "70", "Medium Grey 111 Matt", 0x979983),
                            createAcrylic("70988", "70", "Khaki 115 Matt", 0x87775d),
                            createAcrylic("70989", "70", "Sky Grey 154 Matt", 0xa5a6a8),
                            createAcrylic("70990", "70", "Light Grey 155 Matt", 0x8f939e),
                            createAcrylic("70991", "70", "Dark Sea Grey 159 Matt", 0x7a7b7d),
                            createAcrylic("70992", "70", "Neutral Grey 160 Matt", 0x69707a),
                            createAcrylic("70993", "70", "White Grey 151 Matt", 0xeef0ef),
                            createAcrylic("70994", "70", "Dark Grey 166 Matt", 0x4d515a),
                            createAcrylic("70995", "70", "German Grey 167 Matt", 0x464650),
                            createAcrylic("70996", "70", "Gold 172 Metallic", 0xceaf52),
                            createAcrylic("70997", "70", "Silver 171 Metallic", 0xcdd6d3),
                            createAcrylic("70998", "70", "Bronze 175 Metallic", 0x766b35),
                            createAcrylic("70999", "70", "Copper 176 Metallic", 0x9a5b3a)
                    };
                }

            },
            new PaintColorGroup(VALLEJO, "", "Model Air", 2, 264) {
                // Model Air's populateData, the largest group: each call runs createAcrylic 264
                // times with series "71" and returns a new array. Names are not unique within it.
                // "Red Matt" appears at 71102 and 71269, "Green Matt" at 71223 and 71329, "USAF
                // Light Gray Matt" at 71276 and 71296, and "1st Light Matt" at 71252 and 71253,
                // each pair with different colours. Only the code distinguishes such entries.
                // Colours also repeat under different names, for example 0x544c3f for 71015, 71286
                // and 71316, and 0x828385 for 71275 and 71277.
                @Override
                public PaintColor[] populateData() {
                    // 264 entries in nine runs: 57 (71001–71057), 36 (71062–71097), 26
                    // (71101–71126), 16 (71128–71143), 2 (71223, 71225), 2 (71230, 71231), 21
                    // (71240–71260), 86 (71263–71348) and 18 (71400–71417); 57 + 36 + 26 + 16 + 2
                    // + 2 + 21 + 86 + 18 = 264. The blank line before 71400 is layout only. Codes
                    // such as 71058–71061, 71127, 71261 and 71262 are absent, so adding one to a
                    // code does not reliably give the next entry.
                    return new PaintColor[]{
                            createAcrylic("71001", "71", "White Matt", 0xf9f9f7),
                            createAcrylic("71002", "71", "Medium Yellow Matt", 0xf9b202),
                            createAcrylic("71003", "71", "Red RLM23 Matt", 0xc71f1c),
                            createAcrylic("71004", "71", "Blue Matt", 0x2c4063),
                            createAcrylic("71005", "71", "Grey Blue Matt", 0x424854),
                            createAcrylic("71006", "71", "Light Green Chromate Matt", 0x5f6644),
                            createAcrylic("71007", "71", "Olive Green Matt", 0x333937),
                            createAcrylic("71008", "71", "Pale Blue Matt", 0x759496),
                            createAcrylic("71009", "71", "Eau De Nil (Duck Egg Green) Matt", 0xc2c89c),
                            createAcrylic("71010", "71", "Interior Green Matt", 0x635c3f),
                            createAcrylic("71011", "71", "Dark Green RLM83 Matt", 0x4e4e46),
                            createAcrylic("71012", "71", "Dark Green Matt", 0x5d5e56),
                            createAcrylic("71013", "71", "Yellow Olive Matt", 0x434542),
                            createAcrylic("71014", "71", "Gunship Green Matt", 0x555f54),
                            createAcrylic("71015", "71", "Dark Green RLM71 Matt", 0x544c3f),
                            createAcrylic("71016", "71", "USAF Olive Drab Matt", 0x635b46),
                            createAcrylic("71017", "71", "Russian Green 4BO Matt", 0x52543f),
                            createAcrylic("71018", "71", "Black Green Matt", 0x444d4c),
                            createAcrylic("71019", "71", "Camouflage Dark Green Matt", 0x4b4e47),
                            createAcrylic("71020", "71", "Green Brown Matt", 0x504b45),
                            createAcrylic("71021", "71", "Black Green RLM70 Matt", 0x444645),
                            createAcrylic("71022", "71", "Light Green RLM82 Matt", 0x4b4f3e),
                            createAcrylic("71023", "71", "Hemp Matt", 0x817964),
                            createAcrylic("71024", "71", "Khaki Brown Matt", 0x917957),
                            createAcrylic("71025", "71", "Dark Yellow Matt", 0x957a45),
                            createAcrylic("71026", "71", "US Flat Brown Matt", 0x8d6949),
                            createAcrylic("71027", "71", "Light Brown Matt", 0xae9169),
                            createAcrylic("71028", "71", "Sand Yellow Matt", 0xa48d6e),
                            createAcrylic("71029", "71", "Dark Earth Matt", 0x5d5443),
                            createAcrylic("71030", "71", "Brown Green Matt", 0x916e4e),
                            createAcrylic("71031", "71", "Middle Stone Matt", 0x987b4f),
                            createAcrylic("71032", "71", "Golden Brown Matt", 0x876343),
                            createAcrylic("71033", "71", "Yellow Ochre Matt", 0xd8932e),
                            createAcrylic("71034", "71", "Sand Brown Matt", 0x946b4f),
                            createAcrylic("71035", "71", "Camouflage Pale Brown Matt", 0x796453),
                            createAcrylic("71036", "71", "Mahogany Matt", 0x4a3b38),
                            createAcrylic("71037", "71", "Mud Brown Matt", 0x8d6448),
                            createAcrylic("71038", "71", "Camouflage Medium Brown Matt", 0x5f4e3e),
                            createAcrylic("71039", "71", "Hull Red Matt", 0x483d39),
                            createAcrylic("71040", "71", "Burnt Umber Matt", 0x483e34),
                            createAcrylic("71041", "71", "Armour Brown Matt", 0x4f4140),
                            createAcrylic("71042", "71", "Dark Brown RLM61 Matt", 0x484745),
                            createAcrylic("71043", "71", "US Olive Drab Matt", 0x594f43),
                            createAcrylic("71044", "71", "Grey RLM02 Matt", 0x7a7c67),
                            createAcrylic("71045", "71", "Cement Grey Matt", 0x91948b),
                            createAcrylic("71046", "71", "Pale Blue Grey Matt", 0x969da5),
                            createAcrylic("71047", "71", "Grey Matt", 0x555c66),
                            createAcrylic("71048", "71", "Engine Gray Matt", 0x555962),
                            createAcrylic("71049", "71", "Sea Grey Matt", 0x63686c),
                            createAcrylic("71050", "71", "Light Gray Matt", 0x8c909b),
                            createAcrylic("71051", "71", "Neutral Gray Matt", 0x70777f),
                            createAcrylic("71052", "71", "Anthracite Grey Matt", 0x4e4f54),
                            createAcrylic("71053", "71", "Dark Sea Gray Matt", 0x4c535d),
                            createAcrylic("71054", "71", "Dark Grey Blue Matt", 0x484d51),
                            createAcrylic("71055", "71", "Black Grey RLM66 Matt", 0x505153),
                            createAcrylic("71056", "71", "Panzer Dark Gray Matt", 0x434544),
                            createAcrylic("71057", "71", "Black Matt", 0x2d2e30),
                            createAcrylic("71062", "71", "Aluminium RAL9006 Metallic", 0xababb5),
                            createAcrylic("71063", "71", "Silver RLM01 Metallic", 0xadadb9),
                            createAcrylic("71064", "71", "Chrome Metallic", 0xa8a8b2),
                            createAcrylic("71065", "71", "Steel Metallic", 0xbbbbc7),
                            createAcrylic("71066", "71", "Gold Metallic", 0x9e8155),
                            createAcrylic("71067", "71", "Bright Brass Metallic", 0x9f8f5b),
                            createAcrylic("71068", "71", "Copper Metallic", 0x8b5b47),
                            createAcrylic("71069", "71", "Rust Metallic", 0x755445),
                            createAcrylic("71070", "71", "Signal Red Metallic", 0xcb5972),
                            createAcrylic("71071", "71", "Artic Blue Metallic", 0x373c50),
                            createAcrylic("71072", "71", "Gumental Metallic", 0x7a7b80),
                            createAcrylic("71073", "71", "Black Metallic", 0x625e6c),
                            createAcrylic("71074", "71", "Beige Matt", 0xe4c082),
                            createAcrylic("71075", "71", "Ivory Matt", 0xc1af89),
                            createAcrylic("71076", "71", "Skin Tone Matt", 0xf8c492),
                            createAcrylic("71077", "71", "Wood Matt", 0xab743c),
                            createAcrylic("71078", "71", "Yellow RLM04 Matt", 0xe7a221),
                            createAcrylic("71079", "71", "Tan Earth Matt", 0xa68167),
                            createAcrylic("71080", "71", "Rust Matt", 0x75544b),
                            createAcrylic("71081", "71", "Ochre Matt", 0x77693a),
                            createAcrylic("71082", "71", "Fluorescent Red Matt", 0xea624c),
                            createAcrylic("71083", "71", "Orange Matt", 0xe14c24),
                            createAcrylic("71084", "71", "Fire Red Matt", 0x873d30),
                            createAcrylic("71085", "71", "Ferrari Red Matt", 0xaf3532),
                            createAcrylic("71086", "71", "Light Red Matt", 0xe04622),
                            createAcrylic("71087", "71", "Steel Blue Matt", 0x195770),
                            createAcrylic("71088", "71", "French Blue Matt", 0x1f4e7a),
                            createAcrylic("71089", "71", "Light Sea Blue Matt", 0x02a4d5),
                            createAcrylic("71090", "71", "Deep Sky Matt", 0x35415b),
                            createAcrylic("71091", "71", "Signal Blue Matt", 0x2b2c38),
                            createAcrylic("71092", "71", "Medium Olive Matt", 0x505443),
                            createAcrylic("71093", "71", "NATO Green Matt", 0x525a4f),
                            createAcrylic("71094", "71", "Green Zinc Chromate Matt", 0x565d3b),
                            createAcrylic("71095", "71", "Pale Green Matt", 0x75845b),
                            createAcrylic("71096", "71", "Olive Grey Matt", 0x505956),
                            createAcrylic("71097", "71", "Medium Gunship Gray Matt", 0x5a616b),
                            createAcrylic("71101", "71", "Light Blue RLM78 Matt", 0x809590),
                            createAcrylic("71102", "71", "Red Matt", 0xb32a34),
                            createAcrylic("71103", "71", "Gray Blue RLM84 Matt", 0xa2a497),
                            createAcrylic("71104", "71", "Green RLM62 Matt", 0x585b46),
                            createAcrylic("71105", "71", "Brown RLM26 Matt", 0x844138),
                            createAcrylic("71106", "71", "Ivory RLM05 Matt", 0xc8b269),
                            createAcrylic("71107", "71", "US Interior Yellow Matt", 0xcba552),
                            createAcrylic("71108", "71", "UK Azure Blue Matt", 0x728cad),
                            createAcrylic("71109", "71", "Faded P.R.U. Blue Matt", 0x496570),
                            createAcrylic("71110", "71", "Dark Grey Matt", 0x535a64),
                            createAcrylic("71111", "71", "USAF Light Blue Matt", 0x526778),
                            createAcrylic("71112", "71", "Sand Matt", 0x9e887a),
                            createAcrylic("71113", "71", "IDF Blue Matt", 0x59758a),
                            createAcrylic("71114", "71", "Medium Gray Matt", 0x687e8b),
                            createAcrylic("71115", "71", "Blue Grey Matt", 0x454952),
                            createAcrylic("71116", "71", "Camouflage Grey Green Matt", 0x7a694b),
                            createAcrylic("71117", "71", "Camouflage Brown Matt", 0xae906e),
                            createAcrylic("71118", "71", "Camouflage Grey Matt", 0x867966),
                            createAcrylic("71119", "71", "White Grey Matt", 0xdad6ca),
                            createAcrylic("71120", "71", "Dark Ghost Gray Matt", 0x8a97a0),
                            createAcrylic("71121", "71", "Light Gull Gray Matt", 0xa9aaa2),
                            createAcrylic("71122", "71", "US Desert Armour 686 Matt", 0xae9b7d),
                            createAcrylic("71123", "71", "Dark Gray RLM42 Matt", 0x515352),
                            createAcrylic("71124", "71", "USAF Green Matt", 0x4c5b58),
                            createAcrylic("71125", "71", "USAF Brown Matt", 0x8a715b),
                            createAcrylic("71126", "71", "IDF/iaf Green Matt", 0x79856d),
                            createAcrylic("71128", "71", "Gray Violet Matt", 0x646663),
                            createAcrylic("71129", "71", "Light Rust Matt", 0x915e43),
                            createAcrylic("71130", "71", "Orange Rust Matt", 0xc76832),
                            createAcrylic("71131", "71", "Concrete Matt", 0x776d61),
                            createAcrylic("71132", "71", "Aged White Matt", 0xe2d2ae),
                            createAcrylic("71133", "71", "Dirt Matt", 0x7a6240),
                            createAcrylic("71134", "71", "IJA Midouri Green Matt", 0x3e483d),
                            createAcrylic("71135", "71", "IJA Chrome Yellow Matt", 0xf4a900),
                            createAcrylic("71136", "71", "IJA Earth Brown Matt", 0x78644b),
                            createAcrylic("71137", "71", "US Light Green Matt", 0x67633e),
                            createAcrylic("71138", "71", "US Sand Matt", 0x96866d),
                            createAcrylic("71139", "71", "US Field Drab Matt", 0x695940),
                            createAcrylic("71140", "71", "US Desert Sand Matt", 0xa98e79),
                            createAcrylic("71141", "71", "IDF Sand Grey 73 Matt", 0xaa9f83),
                            createAcrylic("71142", "71", "IDF Sinai Grey 82 Matt", 0x7b726d),
                            createAcrylic("71143", "71", "UK Light Stone Matt", 0xb29b69),
                            createAcrylic("71223", "71", "Green Matt", 0x394416),
                            createAcrylic("71225", "71", "Light Green Matt", 0x9fa067),
                            createAcrylic("71230", "71", "Light Matt", 0xd9cb8a),
                            createAcrylic("71231", "71", "NATO Light Matt", 0x256f4f),
                            createAcrylic("71240", "71", "Sulfur Yellow RAL1016 Matt", 0xffe378),
                            createAcrylic("71241", "71", "Mint Green RAL6029 Matt", 0x67bf83),
                            createAcrylic("71242", "71", "Traffic Blue RAL5017 Matt", 0x509dd5),
                            createAcrylic("71243", "71", "Ivory RAL1014 Matt", 0xf5ead6),
                            createAcrylic("71244", "71", "Sand Beige Matt", 0xb5a48a),
                            createAcrylic("71245", "71", "Loam Beige Matt", 0x978763),
                            createAcrylic("71246", "71", "Yellow Brown Matt", 0x978674),
                            createAcrylic("71247", "71", "Light Olive Matt", 0x68604d),
                            createAcrylic("71248", "71", "Brown Grey Matt", 0x62615f),
                            createAcrylic("71249", "71", "NATO Brown Matt", 0x5c4e45),
                            createAcrylic("71250", "71", "Bronze Green Matt", 0x545648),
                            createAcrylic("71251", "71", "NATO Black Matt", 0x38383a),
                            createAcrylic("71252", "71", "1st Light Matt", 0x4e684c),
                            createAcrylic("71253", "71", "1st Light Matt", 0x67443c),
                            createAcrylic("71254", "71", "Bright Matt", 0x959900),
                            createAcrylic("71255", "71", "Light Blue RLM65 Matt", 0x899d9c),
                            createAcrylic("71256", "71", "Green RLM73 Matt", 0x444d4c),
                            createAcrylic("71257", "71", "Light Blue RLM76 Matt", 0x96aba4),
                            createAcrylic("71258", "71", "Gray Green RLM74 Matt", 0x535554),
                            createAcrylic("71259", "71", "Grey Violet RLM75 Matt", 0x616362),
                            createAcrylic("71260", "71", "Light Grey RLM63 Matt", 0x6b6f60),
                            createAcrylic("71263", "71", "Green RLM72 Matt", 0x474948),
                            createAcrylic("71264", "71", "Brown Violet RLM81 Matt", 0x635a49),
                            createAcrylic("71265", "71", "Olive Green RLM80 Matt", 0x4c4f3a),
                            createAcrylic("71266", "71", "Dark Blue RLM24 Matt", 0x2e4861),
                            createAcrylic("71267", "71", "Light Green RLM25 Matt", 0x497868),
                            createAcrylic("71268", "71", "German Grey Matt", 0x464942),
                            createAcrylic("71269", "71", "Red Matt", 0x9f3d34),
                            createAcrylic("71270", "71", "Off-white Matt", 0xe7d7bd),
                            createAcrylic("71271", "71", "German Red Brown Matt", 0x674239),
                            createAcrylic("71272", "71", "German Yellow Brown Matt", 0x846e49),
                            createAcrylic("71273", "71", "Ocean Gray Matt", 0x6e757f),
                            createAcrylic("71274", "71", "Aggressor Gray Matt", 0x7b7c7e),
                            createAcrylic("71275", "71", "USAF Medium Gray Matt", 0x828385),
                            createAcrylic("71276", "71", "USAF Light Gray Matt", 0xc3c5c2),
                            createAcrylic("71277", "71", "Dark Gull Gray Matt", 0x828385),
                            createAcrylic("71278", "71", "Sand Yellow RLM79 Matt", 0x97744e),
                            createAcrylic("71279", "71", "Insignia White Matt", 0xe3e3db),
                            createAcrylic("71280", "71", "Camouflage Gray Matt", 0x6a6c69),
                            createAcrylic("71281", "71", "3B Russian Green Matt", 0x474946),
                            createAcrylic("71282", "71", "6K Russian Brown Matt", 0x4d4c4a),
                            createAcrylic("71283", "71", "7K Russian Tan Matt", 0x787059),
                            createAcrylic("71284", "71", "UK Light Mud Matt", 0x87806e),
                            createAcrylic("71285", "71", "IJA Dark Green Matt", 0x52543f),
                            createAcrylic("71286", "71", "IJA Olive Green Matt", 0x544c3f),
                            createAcrylic("71287", "71", "IJA Khaki Brown Matt", 0x695940),
                            createAcrylic("71288", "71", "UK BSC 64 Portland Stone Matt", 0xccbd96),
                            createAcrylic("71289", "71", "US Dark Green Matt", 0x565843),
                            createAcrylic("71290", "71", "US Earth Brown Matt", 0x65594d),
                            createAcrylic("71291", "71", "US Earth Yellow Matt", 0xba915d),
                            createAcrylic("71292", "71", "US Loam Matt", 0x565751),
                            createAcrylic("71293", "71", "US Earth Red Matt", 0x7b604f),
                            createAcrylic("71294", "71", "US Forest Green Matt", 0x54544c),
                            createAcrylic("71295", "71", "USN Sea Blue Matt", 0x43484c),
                            createAcrylic("71296", "71", "USAF Light Gray Matt", 0xbcbcb4),
                            createAcrylic("71297", "71", "JGSD Brown 3606 Matt", 0x6f655b),
                            createAcrylic("71298", "71", "M495 Light Gray Matt", 0x9c998a),
                            createAcrylic("71299", "71", "Intermediate Blue Matt", 0x5e707e),
                            createAcrylic("71300", "71", "Glossy Sea Blue Matt", 0x242b35),
                            createAcrylic("71301", "71", "AMT-4 Camouflage Green Matt", 0x635c3f),
                            createAcrylic("71302", "71", "Sky Type S Matt", 0xa1a38b),
                            createAcrylic("71303", "71", "A-24M Camouflage Green Matt", 0x565843),
                            createAcrylic("71304", "71", "AMT-11 Blue Grey Matt", 0x5a616b),
                            createAcrylic("71305", "71", "Interior Grey Green Matt", 0x96a28a),
                            createAcrylic("71306", "71", "Sky Blue Matt", 0xc2d5d9),
                            createAcrylic("71307", "71", "BS Medium Sea Grey Matt", 0x80888b),
                            createAcrylic("71308", "71", "AMT-12 Dark Grey Matt", 0x43484c),
                            createAcrylic("71309", "71", "Dark Slate Grey Matt", 0x5d5e56),
                            createAcrylic("71310", "71", "IJN Deep Dark Green Matt", 0x36504d),
                            createAcrylic("71311", "71", "IJN Ash Grey Matt", 0x89816c),
                            createAcrylic("71312", "71", "IJN Medium Grey Matt", 0xb9b0ab),
                            createAcrylic("71313", "71", "Dark Mediterranean Blue Matt", 0x213651),
                            createAcrylic("71314", "71", "Seaplane Gray Matt", 0x555756),
                            createAcrylic("71315", "71", "Tire Black Matt", 0x505153),
                            createAcrylic("71316", "71", "N.41 Dark Olive Drab Matt", 0x544c3f),
                            createAcrylic("71317", "71", "AII SV. Gol Light Blue Matt", 0x7cc5d6),
                            createAcrylic("71318", "71", "AMT-7 Greyish Blue Matt", 0x628b9f),
                            createAcrylic("71319", "71", "A-28M Greyish Blue Matt", 0x719f92),
                            createAcrylic("71320", "71", "AMT-1 Light Grey Brown Matt", 0x958b81),
                            createAcrylic("71321", "71", "IJA Light Grey Green Matt", 0xa5aa94),
                            createAcrylic("71322", "71", "IJN Black Green Matt", 0x3e483d),
                            createAcrylic("71323", "71", "BS Dark Earth Matt", 0x6c5b41),
                            createAcrylic("71324", "71", "BS Dark Green Matt", 0x444631),
                            createAcrylic("71325", "71", "IJN Dark Black Green Matt", 0x434542),
                            createAcrylic("71326", "71", "IJA Grey Green Matt", 0xbbb39e),
                            createAcrylic("71327", "71", "IAF Sand Matt", 0xc4b29a),
                            createAcrylic("71328", "71", "Light Blue Matt", 0xc6c9c0),
                            createAcrylic("71329", "71", "Green Matt", 0x71746b),
                            createAcrylic("71330", "71", "Khaki Green Num.3 Matt", 0x615e4b),
                            createAcrylic("71331", "71", "Cockpit Emerald Green (Faded) Matt", 0x46857a),
                            createAcrylic("71332", "71", "Underside Blue (Faded) Matt", 0xc4d4d1),
                            createAcrylic("71333", "71", "Russian AF Blue Matt", 0x008eb4),
                            createAcrylic("71334", "71", "Flanker Light Blue Matt", 0xb1c4c8),
                            createAcrylic("71335", "71", "Flanker Light Gray Matt", 0x9da6a5),
                            createAcrylic("71336", "71", "A-14 Steel Grey Matt", 0x697271),
                            createAcrylic("71337", "71", "Flanker Blue Matt", 0x91aeb4),
                            createAcrylic("71338", "71", "Russian AF Grey Blue Matt", 0xa3abad),
                            createAcrylic("71339", "71", "Russian AF Grey N.3 Matt", 0x858e8d),
                            createAcrylic("71340", "71", "Grey Green Matt", 0x787e7a),
                            createAcrylic("71341", "71", "Green Grey Matt", 0x586257),
                            createAcrylic("71342", "71", "Russian AF Light Blue Matt", 0xaac9c4),
                            createAcrylic("71343", "71", "Russian AF Grey N.7 Matt", 0x739cb0),
                            createAcrylic("71344", "71", "Russian AF Grey Protective Coat Matt", 0xb3cbd7),
                            createAcrylic("71345", "71", "Russian AF Grey N.8 Matt", 0xa1b5be),
                            createAcrylic("71346", "71", "Russian AF Grey N.4 Matt", 0xaaa794),
                            createAcrylic("71347", "71", "Russian AF Dark Green Matt", 0x4a4734),
                            createAcrylic("71348", "71", "USAF Tan Matt", 0xbe9869),

                            createAcrylic("71400", "71", "UK Desert Pink Matt", 0xbaa084),
                            createAcrylic("71401", "71", "UK BSC 28 Silver Grey Matt", 0x93997a),
                            createAcrylic("71402", "71", "UK BSC 49 Light Purple Brown Matt", 0x42252a),
                            createAcrylic("71403", "71", "Light Green FS34102 Matt", 0x5d6e5f),
                            createAcrylic("71404", "71", "No.1 Sky Blue / Duck Egg Blue Matt", 0x729c92),
                            createAcrylic("71405", "71", "BS Dark Sea Grey Matt", 0x5a5f66),
                            createAcrylic("71406", "71", "Light Slate Grey Matt", 0x546155),
                            createAcrylic("71407", "71", "Sky Grey FS36463 Matt", 0x979ca1),
                            createAcrylic("71408", "71", "PRU Pink Matt", 0xdbbeb6),
                            createAcrylic("71409", "71", "Zashchitnyi Khaki Matt", 0x5c5849),
                            createAcrylic("71410", "71", "AII Zashchitnyi Camouflage Green Matt", 0x4d4f43),
                            createAcrylic("71411", "71", "A-19F Grass Green Matt", 0x606144),
                            createAcrylic("71412", "71", "VVS Grey Blue Matt", 0x91a39a),
                            createAcrylic("71413", "71", "A-18F Light Blue Matt", 0xa0b0a0),
                            createAcrylic("71414", "71", "AEH-9 Light Grey Matt", 0xb7bdbc),
                            createAcrylic("71415", "71", "A-21 Light Yellowish Brown Matt", 0x787567),
                            createAcrylic("71416", "71", "IJA Dark Beige Matt", 0x85684e),
                            createAcrylic("71417", "71", "(Aotake) Translucent Green Matt", 0x3ebdb0)
                    };
                }

            },
            new PaintColorGroup(VALLEJO, "", "Game Color", 2, 80) {
                // Game Color's populateData: each call runs createAcrylic 80 times with series
                // "72" and returns a new array. The codes stop at 72068 and resume at 72095. The
                // gap 72085–72094 is filled by the Game Color Ink group, whose codes share the 72
                // prefix but use series "720". The two groups stay apart by series and by owning
                // group even though their codes interleave. White Primer Matt (72002) shares
                // 0xffffff with Dead White Matt (72001).
                @Override
                public PaintColor[] populateData() {
                    // 80 entries: 68 from 72001–72068 plus 12 from 72095–72106; 68 + 12 = 80, the
                    // constructor's last argument. Besides the two whites, 0x7c7c7c is shared by
                    // Cold Grey Matt (72050) and Chainmail Silver Metal (72053), so a metal and a
                    // matt paint can hold the same colour int. The metal entries still go through
                    // createAcrylic, so their type is Acrylic like every other entry in this
                    // class.
                    return new PaintColor[]{
                            createAcrylic("72001", "72", "Dead White Matt", 0xffffff),
                            createAcrylic("72002", "72", "White Primer Matt", 0xffffff),
                            createAcrylic("72003", "72", "Pale Flesh Matt", 0xedbda9),
                            createAcrylic("72004", "72", "Elf Skintone Matt", 0xe0a273),
                            createAcrylic("72005", "72", "Moon Yellow Matt", 0xfce000),
                            createAcrylic("72006", "72", "Sun Yellow Matt", 0xfee300),
                            createAcrylic("72007", "72", "Gold Yellow Matt", 0xfdc500),
                            createAcrylic("72008", "72", "Orange Fire Matt", 0xe9651a),
                            createAcrylic("72009", "72", "Hot Orange Matt", 0xe64c2a),
                            createAcrylic("72010", "72", "Blood Red Matt", 0xbf1134),
                            createAcrylic("72011", "72", "Gory Red Matt", 0x850e34),
                            createAcrylic("72012", "72", "Scarlett Red Matt", 0x9d112c),
                            createAcrylic("72013", "72", "Squid Pink Matt", 0xd18ab6),
                            createAcrylic("72014", "72", "Warlord Purple Matt", 0x862246),
                            createAcrylic("72015", "72", "Hexed Lichen Matt", 0x512e7e),
                            createAcrylic("72016", "72", "Royal Purple Matt", 0x464362),
                            createAcrylic("72017", "72", "Dark Blue Matt", 0x464775),
                            createAcrylic("72018", "72", "Stormy Blue Matt", 0x413f57),
                            createAcrylic("72019", "72", "Night Blue Matt", 0x393945),
                            createAcrylic("72020", "72", "Imperial Blue Matt", 0x344863),
                            createAcrylic("72021", "72", "Magic Blue Matt", 0x036eb6),
                            createAcrylic("72022", "72", "Ultramarine Blue Matt", 0x1e5389),
                            createAcrylic("72023", "72", "Electric Blue Matt", 0x3495b6),
                            createAcrylic("72024", "72", "Turquoise Matt", 0x017f8e),
                            createAcrylic("72025", "72", "Foul Green Matt", 0x3f9e80),
                            createAcrylic("72026", "72", "Jade Green Matt", 0x008266),
                            createAcrylic("72027", "72", "Scurvy Green Matt", 0x295653),
                            createAcrylic("72028", "72", "Dark Green Matt", 0x39423d),
                            createAcrylic("72029", "72", "Sick Green Matt", 0x4b6e4e),
                            createAcrylic("72030", "72", "Goblin Green Matt", 0x2b6c2a),
                            createAcrylic("72031", "72", "Camouflage Green Matt", 0x8d7b3d),
                            createAcrylic("72032", "72", "Escorpena Green Matt", 0x77a64a),
                            createAcrylic("72033", "72", "Livery Green Matt", 0x9dc451),
                            createAcrylic("72034", "72", "Bonewhite Matt", 0xe4c596),
                            createAcrylic("72035", "72", "Dead Flesh Matt", 0xd3c682),
                            createAcrylic("72036", "72", "Bronze Fleshtone Matt", 0xf1a75e),
                            createAcrylic("72037", "72", "Filthy Brown Matt", 0xe99300),
                            createAcrylic("72038", "72", "Scrofulous Brown Matt", 0xbc762e),
                            createAcrylic("72039", "72", "Plague Brown Matt", 0xd18f05),
                            createAcrylic("72040", "72", "Leather Brown Matt", 0x87643c),
                            createAcrylic("72041", "72", "Dwarf Skin Matt", 0xd9916b),
                            createAcrylic("72042", "72", "Parasite Brown Matt", 0xa1501b),
                            createAcrylic("72043", "72", "Beasty Brown Matt", 0x76563d),
                            createAcrylic("72044", "72", "Dark Fleshtone Matt", 0x614037),
                            createAcrylic("72045", "72", "Charred Brown Matt", 0x4b403c),
                            createAcrylic("72046", "72", "Ghost Grey Matt", 0xc3cad4),
                            createAcrylic("72047", "72", "Wolf Grey Matt", 0xafc1cb),
                            createAcrylic("72048", "72", "Sombre Grey Matt", 0x606b7f),
                            createAcrylic("72049", "72", "Stonewall Grey Matt", 0x9f9f9f),
                            createAcrylic("72050", "72", "Cold Grey Matt", 0x7c7c7c),
                            createAcrylic("72051", "72", "Black Matt", 0x010101),
                            createAcrylic("72052", "72", "Silver Metal", 0xa7acb0),
                            createAcrylic("72053", "72", "Chainmail Silver Metal", 0x7c7c7c),
                            createAcrylic("72054", "72", "Gunmetal Metal", 0x636365),
                            createAcrylic("72055", "72", "Polished Gold Metal", 0xd2ae22),
                            createAcrylic("72056", "72", "Glorious Gold Metal", 0x9b6d32),
                            createAcrylic("72057", "72", "Bright Bronze Metal", 0xa36941),
                            createAcrylic("72058", "72", "Brassy Brass Metal", 0x845539),
                            createAcrylic("72059", "72", "Hammered Copper Metal", 0x7a4537),
                            createAcrylic("72060", "72", "Tinny Tin Metal", 0x502d31),
                            createAcrylic("72061", "72", "Khaki Matt", 0xaa9c75),
                            createAcrylic("72062", "72", "Earth Matt", 0x795f44),
                            createAcrylic("72063", "72", "Desert Yellow Matt", 0x998843),
                            createAcrylic("72064", "72", "Yellow Olive Matt", 0x1f4f39),
                            createAcrylic("72065", "72", "Terracota Matt", 0x6a3d38),
                            createAcrylic("72066", "72", "Tan Matt", 0xa8594a),
                            createAcrylic("72067", "72", "Cayman Green Matt", 0x00593d),
                            createAcrylic("72068", "72", "Smokey Ink Matt", 0x493534),
                            createAcrylic("72095", "72", "Glacier Blue Matt", 0xb4cee9),
                            createAcrylic("72096", "72", "Verdigris Matt", 0xaad7d4),
                            createAcrylic("72097", "72", "Pale Yellow Matt", 0xeacd7d),
                            createAcrylic("72098", "72", "Elfic Flesh Matt", 0xead7b7),
                            createAcrylic("72099", "72", "Cadmium Skin Matt", 0xf8b185),
                            createAcrylic("72100", "72", "Rosy Flesh Matt", 0xf3b5aa),
                            createAcrylic("72101", "72", "Off White Matt", 0xfdf2dc),
                            createAcrylic("72102", "72", "Steel Grey Matt", 0x728fa1),
                            createAcrylic("72103", "72", "Fluo Yellow Matt", 0xffee02),
                            createAcrylic("72104", "72", "Fluo Green Matt", 0xc1d460),
                            createAcrylic("72105", "72", "Mutation Green Matt", 0x4c7650),
                            createAcrylic("72106", "72", "Scarlett Blood Matt", 0xe40059)
                    };
                }

            },
            new PaintColorGroup(VALLEJO, "", "Washes", 2, 18) {
                // Washes' populateData: each call runs createAcrylic 18 times with series "76" and
                // returns a new array. The codes are not contiguous: 76502, 76504 and 76508–76511
                // are absent. "Light Rust Wash" also exists in Mecha Color as 69505 with colour
                // 0xeb7919, while here it is 76505 with 0xf07d29. The same name under this brand
                // can therefore map to different codes, series and colours.
                @Override
                public PaintColor[] populateData() {
                    // 18 entries: 76501, 76503, then 76505–76507, then 76512–76524; 1 + 1 + 3 + 13
                    // = 18, matching the constructor's last argument. The colour for 76519 is
                    // written 0x00301C with an upper-case hex digit, which Java reads the same as
                    // lower case, so mixed case in these literals has no effect on the stored int.
                    return new PaintColor[]{
                            createAcrylic("76501", "76", "White Aluminium Wash", 0xffffff),
                            createAcrylic("76503", "76", "Dark Yellow Wash", 0xddb008),
                            createAcrylic("76505", "76", "Light Rust Wash", 0xf07d29),
                            createAcrylic("76506", "76", "Rust Wash", 0xcb4e19),
                            createAcrylic("76507", "76", "Dark Rust Wash", 0xe7601f),
                            createAcrylic("76512", "76", "Dark Green Wash", 0x827b24),
                            createAcrylic("76513", "76", "Brown Wash", 0x8e4a20),
                            createAcrylic("76514", "76", "Dark Brown Wash", 0xb09b78),
                            createAcrylic("76515", "76", "Light Grey Wash", 0xbfbfbf),
                            createAcrylic("76516", "76", "Grey Wash", 0x67676a),
                            createAcrylic("76517", "76", "Dark Grey Wash", 0x363327),
                            createAcrylic("76518", "76", "Black Wash", 0x231f20),
                            createAcrylic("76519", "76", "Olive Green Wash", 0x00301C),
                            createAcrylic("76520", "76", "Dark Khaki Green Wash", 0x7f5e38),
                            createAcrylic("76521", "76", "Oiled Earth Wash", 0x6b5448),
                            createAcrylic("76522", "76", "Desert Dust Wash", 0xd3b377),
                            createAcrylic("76523", "76", "European Dust Wash", 0x7c5331),
                            createAcrylic("76524", "76", "Blue Grey Wash", 0x456f8c)
                    };
                }

            },
            new PaintColorGroup(VALLEJO, "", "Metal Color", 2, 18) {
                // Metal Color's populateData: each call runs createAcrylic 18 times with series
                // "77" and returns a new array. Its first entry, 77657, is a varnish with
                // 0xffffff, and it comes before the 777xx metals because its code is lower. Every
                // entry, metallic or not, receives the Acrylic type through createAcrylic, since
                // createAcrylic is the only factory used anywhere in this class.
                @Override
                public PaintColor[] populateData() {
                    // 18 entries: 77657, 77701–77704, 77706–77707, 77710–77713, 77716–77717,
                    // 77720–77721, 77723 and 77724–77725; 1 + 4 + 2 + 4 + 2 + 2 + 1 + 2 = 18. The
                    // grey metals sit very close together. For example, 0xa0a09e, 0xa1a0a2 and
                    // 0xa2a0a2 for 77707, 77713 and 77703 differ by at most 4 in any channel. They
                    // are nearly, but not exactly, equal ints.
                    return new PaintColor[]{
                            createAcrylic("77657", "77", "Varnish Gloss Metal", 0xffffff),
                            createAcrylic("77701", "77", "Aluminium Metal", 0xb0adab),
                            createAcrylic("77702", "77", "Duraluminium Metal", 0x928f92),
                            createAcrylic("77703", "77", "Dark Aluminium Metal", 0xa2a0a2),
                            createAcrylic("77704", "77", "Pale Burnt Metal Metal", 0x9c9b9a),
                            createAcrylic("77706", "77", "White Aluminium Metal", 0xacafb3),
                            createAcrylic("77707", "77", "Chrome Metal", 0xa0a09e),
                            createAcrylic("77710", "77", "Copper Metal", 0x90705e),
                            createAcrylic("77711", "77", "Magnesium Metal", 0x6e696a),
                            createAcrylic("77712", "77", "Steel Metal", 0x565553),
                            createAcrylic("77713", "77", "Jet Exhaust Metal", 0xa1a0a2),
                            createAcrylic("77716", "77", "Semi Matte Aluminium Metal", 0xb7b8bc),
                            createAcrylic("77717", "77", "Dull Aluminium Metal", 0xb0afb2),
                            createAcrylic("77720", "77", "Gunmetal Grey Metal", 0x54514f),
                            createAcrylic("77721", "77", "Burnt Iron Metal", 0x675f5d),
                            createAcrylic("77723", "77", "Exhaust Manifold Metal", 0x696259),
                            createAcrylic("77724", "77", "Silver Metal", 0x8F9092),
                            createAcrylic("77725", "77", "Gold Metal", 0xa68e61)
                    };
                }

            },
            new PaintColorGroup(VALLEJO, "", "Panzer Aces", 2, 48) {
                // Panzer Aces' populateData: each call runs createAcrylic 48 times and returns a
                // new array. Its series is the three-character "703", while its codes begin with
                // 70, like the codes of Model Color's series "70". So "70" is a prefix of "703"
                // even though the two label different groups. Colour ints repeat here too:
                // 0xe0e0d8 for 70313 and 70344, and 0x756d56 for 70317 and 70320.
                @Override
                public PaintColor[] populateData() {
                    // 48 entries with no gaps, 70301 through 70348, since 70348 − 70301 + 1 = 48,
                    // matching the constructor's last argument. The name strings are stored
                    // exactly as written, abbreviations such as "Highl.", "Rus." and "Germ."
                    // included. createAcrylic passes them on to processColorType without change.
                    return new PaintColor[]{
                            createAcrylic("70301", "703", "Light Rust Matt", 0x87431e),
                            createAcrylic("70302", "703", "Dark Rust Matt", 0x4f4442),
                            createAcrylic("70303", "703", "Yellowish Rust Matt", 0xbd8a5d),
                            createAcrylic("70304", "703", "Track Primer Matt", 0x5b5652),
                            createAcrylic("70305", "703", "Light Rubber Matt", 0x838381),
                            createAcrylic("70306", "703", "Dark Rubber Matt", 0x505153),
                            createAcrylic("70307", "703", "German Red Tail Light Matt", 0x4e3227),
                            createAcrylic("70308", "703", "German Green Tail Light Matt", 0x395046),
                            createAcrylic("70309", "703", "Periscopes Matt", 0x3b4d5b),
                            createAcrylic("70310", "703", "Old Wood Matt", 0xad9c70),
                            createAcrylic("70311", "703", "New Wood Matt", 0x896545),
                            createAcrylic("70312", "703", "Leather Belt Matt", 0x665249),
                            createAcrylic("70313", "703", "Stencil Matt", 0xe0e0d8),
                            createAcrylic("70314", "703", "Canvas Matt", 0x6e6554),
                            createAcrylic("70315", "703", "Light Mud Matt", 0xaba279),
                            createAcrylic("70316", "703", "Dark Mud Matt", 0x685f4e),
                            createAcrylic("70317", "703", "British Tank Crew Matt", 0x756d56),
                            createAcrylic("70318", "703", "US Army Tank Crew Matt", 0x79684e),
                            createAcrylic("70319", "703", "USMC Tank Crew Matt", 0x1d573e),
                            createAcrylic("70320", "703", "French Tank Crew Matt", 0x756d56),
                            createAcrylic("70321", "703", "British Tank Crew Highl. Matt", 0xeac284),
                            createAcrylic("70322", "703", "US Army Tank Crew Highl. Matt", 0xaa9a81),
                            createAcrylic("70323", "703", "USMC Tank Crew Highl. Matt", 0xa2b2a5),
                            createAcrylic("70324", "703", "French Tank Crew Highl. Matt", 0x897a77),
                            createAcrylic("70325", "703", "Russian Tank Crew I Matt", 0x4b5d6b),
                            createAcrylic("70326", "703", "Russian Tank Crew II Matt", 0x68604b),
                            createAcrylic("70327", "703", "Italian Tank Crew Matt", 0x4b461c),
                            createAcrylic("70328", "703", "Japanese Tank Crew Matt", 0x5c5632),
                            createAcrylic("70329", "703", "Rus. Tank Crew Highl. I Matt", 0x9baca6),
                            createAcrylic("70330", "703", "Rus. Tank Crew Highl. II Matt", 0x70793a),
                            createAcrylic("70331", "703", "Italian Tank Crew Highl. Matt", 0x9eb191),
                            createAcrylic("70332", "703", "Japan Tank Crew Highl. Matt", 0xaba38e),
                            createAcrylic("70333", "703", "Germ. Tank Crew (Black) Matt", 0x404646),
                            createAcrylic("70334", "703", "German Tank Crew I Matt", 0x003f2c),
                            createAcrylic("70335", "703", "German Tank Crew II Matt", 0x473c26),
                            createAcrylic("70336", "703", "Afrikakorps Tank Crew Matt", 0x6e705b),
                            createAcrylic("70337", "703", "Ger.Tank Crew Highl.(Black) Matt", 0x3f291c),
                            createAcrylic("70338", "703", "Germ. Tank Crew Highl. I Matt", 0x5b766f),
                            createAcrylic("70339", "703", "Germ. Tank Crew Highl. II Matt", 0x96785c),
                            createAcrylic("70340", "703", "Afrikakorps Highlights Matt", 0xaa9c75),
                            createAcrylic("70341", "703", "Flesh Base Matt", 0xa4531e),
                            createAcrylic("70342", "703", "Flesh Highlights Matt", 0xfad3aa),
                            createAcrylic("70343", "703", "Flesh Shadows Matt", 0x571715),
                            createAcrylic("70344", "703", "German White Tank Crew Matt", 0xe0e0d8),
                            createAcrylic("70345", "703", "Splinter Camouflage Base Matt", 0x9d9e98),
                            createAcrylic("70346", "703", "Splinter Blotches I Matt", 0x01613b),
                            createAcrylic("70347", "703", "Splinter Blotches II Matt", 0x3f2b2a),
                            createAcrylic("70348", "703", "Splinter Strips Matt", 0x4f684b)
                    };
                }

            },
            new PaintColorGroup(VALLEJO, "", "Game Color Ink", 2, 10) {
                // Game Color Ink's populateData: each call runs createAcrylic 10 times with series
                // "720" and returns a new array. Its codes fill the 72085–72094 gap left in Game
                // Color. Sorting all paints by code would interleave the two groups, while the
                // series and the owning group keep them distinct.
                @Override
                public PaintColor[] populateData() {
                    // 10 entries, 72085 to 72094 with no gaps, since 72094 − 72085 + 1 = 10. Black
                    // Ink is 0x282722, while the black washes elsewhere in this class use
                    // 0x231f20, so the two blacks stay distinct ints.
                    return new PaintColor[]{
                            createAcrylic("72085", "720", "Yellow Ink", 0xfed346),
                            createAcrylic("72086", "720", "Red Ink", 0xe53238),
                            createAcrylic("72087", "720", "Violet Ink", 0x692d85),
                            createAcrylic("72088", "720", "Blue Ink", 0x004c9a),
                            createAcrylic("72089", "720", "Green Ink", 0x3daa67),
                            createAcrylic("72090", "720", "Black Green Ink", 0x10644a),
                            createAcrylic("72091", "720", "Sepia Ink", 0x9b6f28),
                            createAcrylic("72092", "720", "Brown Ink", 0x9a632b),
                            createAcrylic("72093", "720", "Skin Wash Ink", 0xc56f18),
                            createAcrylic("72094", "720", "Black Ink", 0x282722)
                    };
                }

            },
            new PaintColorGroup(VALLEJO, "", "Game Color Extra Opaque", 2, 16) {
                // Game Color Extra Opaque's populateData: each call runs createAcrylic 16 times
                // with series "721" and returns a new array. Several colours equal Model Color
                // ints exactly. 0xae7727 serves Heavy Ochre (72150) and Ochre Brown (70856),
                // 0xb68646 serves Heavy Goldbrown (72151) and Goldbrown (70877), and 0x484069
                // serves Heavy Violet (72142) and Violet (70960).
                @Override
                public PaintColor[] populateData() {
                    // 16 entries, 72140 through 72155 with no gaps (72155 − 72140 + 1 = 16). Every
                    // name begins with "Heavy" and ends with "Extra Opaque", so only the middle
                    // word and the code tell them apart. Heavy Charcoal's 0x464650 is the same int
                    // as German Grey (70995) in Model Color.
                    return new PaintColor[]{
                            createAcrylic("72140", "721", "Heavy Skintone Extra Opaque", 0xad8468),
                            createAcrylic("72141", "721", "Heavy Red Extra Opaque", 0x8d363c),
                            createAcrylic("72142", "721", "Heavy Violet Extra Opaque", 0x484069),
                            createAcrylic("72143", "721", "Heavy Blue Extra Opaque", 0x405b78),
                            createAcrylic("72144", "721", "Heavy Bluegrey Extra Opaque", 0xcbcac8),
                            createAcrylic("72145", "721", "Heavy Grey Extra Opaque", 0x707354),
                            createAcrylic("72146", "721", "Heavy Green Extra Opaque", 0x556536),
                            createAcrylic("72147", "721", "Heavy Blackgreen Extra Opaque", 0x3f4843),
                            createAcrylic("72148", "721", "Heavy Warmgrey Extra Opaque", 0xaa9c75),
                            createAcrylic("72149", "721", "Heavy Khaki Extra Opaque", 0xb49f50),
                            createAcrylic("72150", "721", "Heavy Ochre Extra Opaque", 0xae7727),
                            createAcrylic("72151", "721", "Heavy Goldbrown Extra Opaque", 0xb68646),
                            createAcrylic("72152", "721", "Heavy Orange Extra Opaque", 0xeb5e0f),
                            createAcrylic("72153", "721", "Heavy Brown Extra Opaque", 0x7b674e),
                            createAcrylic("72154", "721", "Heavy Siena Extra Opaque", 0x5e483b),
                            createAcrylic("72155", "721", "Heavy Charcoal Extra Opaque", 0x464650)
                    };
                }

            },
            new PaintColorGroup(VALLEJO, "", "Game Air", 2, 51) {
                // Game Air's populateData: each call runs createAcrylic 51 times with series "727"
                // and returns a new array. Many codes mirror Game Color's with 7 in place of 0 as
                // the third digit; 72701 and 72001, for example, are both Dead White Matt. The
                // colours are still set per entry and can differ: Pale Flesh is 0xedbda9 at 72003
                // and 0xfadacf at 72703, while Magic Blue is 0x036eb6 at both 72021 and 72721.
                @Override
                public PaintColor[] populateData() {
                    // 51 entries in eleven runs: 72701, 72703–72715, 72720–72723, 72728–72730,
                    // 72732–72736, 72740–72741, 72743–72745, 72747–72758, 72761–72763, 72769–72772
                    // and 72776. That gives 1 + 13 + 4 + 3 + 5 + 2 + 3 + 12 + 3 + 4 + 1 = 51. The
                    // metals in 72752–72758 are named with "Matt" here, where Game Color's
                    // counterparts say "Metal", so the names do not mark them as metallic.
                    return new PaintColor[]{
                            createAcrylic("72701", "727", "Dead White Matt", 0xffffff),
                            createAcrylic("72703", "727", "Pale Flesh Matt", 0xfadacf),
                            createAcrylic("72704", "727", "Elf Skintone Matt", 0xe7ae83),
                            createAcrylic("72705", "727", "Moon Yellow Matt", 0xfcbc03),
                            createAcrylic("72706", "727", "Sun Yellow Matt", 0xf6b422),
                            createAcrylic("72707", "727", "Gold Yellow Matt", 0xf19901),
                            createAcrylic("72708", "727", "Orange Fire Matt", 0xea632b),
                            createAcrylic("72709", "727", "Hot Orange Matt", 0xe64c2a),
                            createAcrylic("72710", "727", "Bloody Red Matt", 0xcd3230),
                            createAcrylic("72711", "727", "Gory Red Matt", 0x693b3d),
                            createAcrylic("72712", "727", "Scarlett Blood Matt", 0x9d112c),
                            createAcrylic("72713", "727", "Squid Pink Matt", 0xda88b8),
                            createAcrylic("72714", "727", "Warlord Purple Matt", 0xb0376d),
                            createAcrylic("72715", "727", "Hexed Lichen Matt", 0x39373a),
                            createAcrylic("72720", "727", "Imperial Blue Matt", 0x04316a),
                            createAcrylic("72721", "727", "Magic Blue Matt", 0x036eb6),
                            createAcrylic("72722", "727", "Ultramarine Blue Matt", 0x1e5389),
                            createAcrylic("72723", "727", "Electric Blue Matt", 0x2d94b3),
                            createAcrylic("72728", "727", "Dark Green Matt", 0x274e39),
                            createAcrylic("72729", "727", "Sick Green Matt", 0x246b4b),
                            createAcrylic("72730", "727", "Goblin Green Matt", 0x6b7344),
                            createAcrylic("72732", "727", "Escorpena Green Matt", 0x80af49),
                            createAcrylic("72733", "727", "Light Livery Green Matt", 0x92bd16),
                            createAcrylic("72734", "727", "Bonewhite Matt", 0xc3b89c),
                            createAcrylic("72735", "727", "Dead Flesh Matt", 0xc8bc8a),
                            createAcrylic("72736", "727", "Bronze Fleshtone Matt", 0xef9849),
                            createAcrylic("72740", "727", "Leather Brown Matt", 0x855c26),
                            createAcrylic("72741", "727", "Dwarf Skin Matt", 0xd9916b),
                            createAcrylic("72743", "727", "Beasty Brown Matt", 0x7a543d),
                            createAcrylic("72744", "727", "Dark Fleshtone Matt", 0x5b4746),
                            createAcrylic("72745", "727", "Charred Brown Matt", 0x4e4442),
                            createAcrylic("72747", "727", "Wolf Grey Matt", 0xacbdcd),
                            createAcrylic("72748", "727", "Sombre Grey Matt", 0x566777),
                            createAcrylic("72749", "727", "Stonewall Grey Matt", 0xa1a2a4),
                            createAcrylic("72750", "727", "Cold Grey Matt", 0x828385),
                            createAcrylic("72751", "727", "Black Matt", 0x010101),
                            createAcrylic("72752", "727", "Silver Matt", 0xa7acb0),
                            createAcrylic("72753", "727", "Chainmail Silver Matt", 0xaeaeae),
                            createAcrylic("72754", "727", "Gunmetal Matt", 0x6e6f71),
                            createAcrylic("72755", "727", "Polished Gold Matt", 0xebad00),
                            createAcrylic("72756", "727", "Glorious Gold Matt", 0xc4905e),
                            createAcrylic("72757", "727", "Bright Bronze Matt", 0x95664c),
                            createAcrylic("72758", "727", "Brassy Brass Matt", 0xa15323),
                            createAcrylic("72761", "727", "Khaki Matt", 0xaa9c75),
                            createAcrylic("72762", "727", "Earth Matt", 0x7b6848),
                            createAcrylic("72763", "727", "Desert Yellow Matt", 0xa8834e),
                            createAcrylic("72769", "727", "Flesh Matt", 0xf6bd92),
                            createAcrylic("72770", "727", "Burned Flesh Matt", 0xa16541),
                            createAcrylic("72771", "727", "Barbarian Flesh Matt", 0xa17c62),
                            createAcrylic("72772", "727", "Red Terracotta Matt", 0x79423d),
                            createAcrylic("72776", "727", "Alien Purple Matt", 0x6d62a6)
                    };
                }

            },
            new PaintColorGroup(VALLEJO, "", "Game Color Washes", 2, 8) {
                // Game Color Washes' populateData: each call runs createAcrylic 8 times with
                // series "732" and returns a new array. These entries are separate from the Washes
                // group even where names match. Black Wash is 73201 with series "732" here but
                // 76518 with series "76" there, although the two share the colour 0x231f20.
                @Override
                public PaintColor[] populateData() {
                    // 8 entries, 73200 through 73207 with no gaps (73207 − 73200 + 1 = 8),
                    // matching the constructor's last argument.
                    return new PaintColor[]{
                            createAcrylic("73200", "732", "Sepia Wash", 0x7f561b),
                            createAcrylic("73201", "732", "Black Wash", 0x231f20),
                            createAcrylic("73202", "732", "Pale Grey Wash", 0xbfc0c3),
                            createAcrylic("73203", "732", "Umber Wash", 0x684f40),
                            createAcrylic("73204", "732", "Flesh Wash", 0xaf6f65),
                            createAcrylic("73205", "732", "Green Wash", 0x65b561),
                            createAcrylic("73206", "732", "Red Wash", 0xd15880),
                            createAcrylic("73207", "732", "Blue Wash", 0x005595)
                    };
                }

            },
            new PaintColorGroup(VALLEJO, "", "Weathering Effects", 2, 28) {
                // Weathering Effects' populateData: each call runs createAcrylic 28 times with
                // series "738" and returns a new array. The comma after the last entry is allowed
                // in a Java array initializer and adds no element, so the length is 28, not 29.
                // Some mud entries share one colour exactly, e.g. 0x57452f for 73801, 73807 and
                // 73826.
                @Override
                public PaintColor[] populateData() {
                    // 28 entries, 73801 through 73828 with no gaps (73828 − 73801 + 1 = 28). The
                    // weathering items in Mecha Color (69813, 69814, 69817, 69818, 69821) share
                    // names with 73813, 73814, 73817, 73818 and 73821 here. They still use their
                    // own codes, series and colour ints; the oil stains, for example, are 0x73531a
                    // there and 0x6e531c here.
                    return new PaintColor[]{
                            createAcrylic("73801", "738", "European Splash Mud Effect", 0x57452f),
                            createAcrylic("73802", "738", "Russian Splash Mud Effect", 0x332927),
                            createAcrylic("73803", "738", "Industrial Splash Mud Effect", 0x7c7d75),
                            createAcrylic("73804", "738", "Light Brown Splash Mud Effect", 0xccb2a1),
                            createAcrylic("73805", "738", "Brown Splash Mud Effect", 0x4e3227),
                            createAcrylic("73806", "738", "Black Splash Mud Effect", 0x23282e),
                            createAcrylic("73807", "738", "European Mud Effect", 0x57452f),
                            createAcrylic("73808", "738", "Russian Mud Effect", 0x312728),
                            createAcrylic("73809", "738", "Industrial Mud Effect", 0x7b7c74),
                            createAcrylic("73810", "738", "Light Brown Mu Effect", 0xcab09f),
                            createAcrylic("73811", "738", "Brown Mud Effect", 0x4f3328),
                            createAcrylic("73812", "738", "Black Mud Effect", 0x22272d),
                            createAcrylic("73813", "738", "Oil Stains Effect", 0x6e531c),
                            createAcrylic("73814", "738", "Fuel Stains Effect", 0x966115),
                            createAcrylic("73815", "738", "Engine Grime Effect", 0x4c4d51),
                            createAcrylic("73816", "738", "Diesel Stains Effect", 0xc15719),
                            createAcrylic("73817", "738", "Petrol Spills Effect", 0x1f2022),
                            createAcrylic("73818", "738", "Brown Engine Soot Effect", 0x5c3822),
                            createAcrylic("73819", "738", "Rain Marks Effect", 0x674a28),
                            createAcrylic("73820", "738", "Snow Effect", 0xEDEDED),
                            createAcrylic("73821", "738", "Rust Texture Effect", 0x66362c),
                            createAcrylic("73822", "738", "Slimy Grime Dark Effect", 0x484e2c),
                            createAcrylic("73823", "738", "Slime Grime Light Effect", 0x787408),
                            createAcrylic("73824", "738", "Streaking Grime Effect", 0x50462b),
                            createAcrylic("73825", "738", "Crushed Grass Effect", 0x625423),
                            createAcrylic("73826", "738", "Mud And Grass Effect", 0x57452f),
                            createAcrylic("73827", "738", "Moss And Lichen Effect", 0xc89f05),
                            createAcrylic("73828", "738", "Wet Effects Effect", 0xbab49a),
                    };
                }

            },
            new PaintColorGroup(VALLEJO, "", "Game Color Effects", 2, 7) {
                // Game Color Effects' populateData, the smallest group: each call runs
                // createAcrylic 7 times with the four-character series "7213" and returns a new
                // array. As in Weathering Effects, the comma after the last entry adds no element,
                // so the length is 7.
                @Override
                public PaintColor[] populateData() {
                    // 7 entries, 72130 through 72136 with no gaps (72136 − 72130 + 1 = 7). The two
                    // rust effects are far apart in colour: 0xe45314 for 72131 and 0x5f322d for
                    // 72136. Verdigris Effect's 0x91cbcc is close to, but not equal to, Model
                    // Color's Verdigris Glaze 0x99d0ca, since each paint's colour is its own
                    // literal.
                    return new PaintColor[]{
                            createAcrylic("72130", "7213", "Rotten White Effect", 0xefedee),
                            createAcrylic("72131", "7213", "Rust Effect", 0xe45314),
                            createAcrylic("72132", "7213", "Fresh Blood Effect", 0x7e2b1b),
                            createAcrylic("72133", "7213", "Dried Blood Effect", 0x622a1d),
                            createAcrylic("72134", "7213", "Vomit Effect", 0x847c33),
                            createAcrylic("72135", "7213", "Verdigris Effect", 0x91cbcc),
                            createAcrylic("72136", "7213", "Dry Rust Effect", 0x5f322d),
                    };
                }

            },
    };


    /**
     * Builds one entry for any group in this class. It adds only the two values every entry
     * shares, PaintColor.Type.Acrylic and the VALLEJO brand, and passes code, series, name and
     * color on unchanged. color is a 24-bit literal with two hex digits per channel in red, green,
     * blue order. For example, 0xb9bdc2 is red 185, green 189 and blue 194, and every literal in
     * this class leaves the top byte zero.
     */
    private static PaintColor createAcrylic(String code, String series, String name, int color) {
        // processColorType takes series before code and color before name, the reverse of this
        // helper's parameter order. Swapping color and name would not compile, since one is int
        // and the other String. code and series are both String, though, so exchanging those two
        // here would compile and mislabel all 896 entries.
        return PaintColor.processColorType(PaintColor.Type.Acrylic, VALLEJO, series, code, color, name);
    }


    /**
     * Returns the single library holding all fourteen groups. The first call builds it and stores
     * it in instance. Each later call finds instance non-null and returns the stored object, so
     * every caller after the first sees the same GroupedColorLibrary.
     */
    public static GroupedColorLibrary getInstance() {
        // The null test is the only guard deciding whether to build. Loading the class and
        // creating the groups array does not by itself create the library; that waits for the
        // first getInstance call.
        if (instance == null) {
            // R.string.lib_title_vallejo and R.drawable.ic_paint_bottle are Android resource ids,
            // plain ints, so the constructor receives ids rather than the title text or the image
            // itself. The groups argument is the same array object created in the static
            // initializer. The empty string and true are fixed literals passed the same way on
            // this single construction.
            instance = new GroupedColorLibrary(R.string.lib_title_vallejo, "", R.drawable.ic_paint_bottle, groups, true);
        }
        // Returns the cached object. After the first call this is the only path taken, with no new
        // construction.
        return instance;
    }

}

/*
 * Builds the Testors paint catalogue as a lazily created GroupedColorLibrary with two groups, one
 * of enamel paints and one of acrylic paints. Each group is an anonymous PaintColorGroup whose
 * populateData fills a fixed-size array one entry at a time. Each entry's id, name and color
 * literal pass through createEnamel or createAcrylic, and both hand them to
 * PaintColor.processColorType under the Testors brand. The group objects are created when the
 * class initializes, but their color arrays exist only once populateData runs. getInstance wraps
 * the static groups in one GroupedColorLibrary on its first call and returns that same object
 * afterwards.
 */
package com.brararia.colormixer.model.library;

import com.brararia.colormixer.R;

/**
 * Every member is static, so the catalogue is reached through getInstance; the groups and both
 * factory methods belong to the class, not to an instance.
 */
public class TestorsLibrary {

    /**
     * Brand string passed as the first argument of both group constructors and as the brand
     * argument of every PaintColor built by the two factory methods. Changing it renames the brand
     * on all entries and groups at once.
     */
    public static final String TESTORS = "Testors";
    /**
     * Cached library. It stays null until the first getInstance call builds it, and every later
     * call hands back this same object.
     */
    private static GroupedColorLibrary instance;

    /**
     * Two groups, enamel first and acrylic second; getInstance passes this array as it stands, so
     * this is their order inside the library. Both are anonymous subclasses created in a static
     * context, so they hold no outer instance and reach the private static factory methods
     * directly. The last constructor argument (189 and 148) equals the length of the array that
     * group's populateData allocates and the number of entries it writes; keep the two in step
     * when entries are added or removed.
     */
    private static PaintColorGroup[] groups = {

            new PaintColorGroup(TESTORS, "", "Model Master Enamel", 1, 189) {
                // Supplies this group's colors. Each call allocates and fills a new array, so
                // nothing is cached inside populateData and two calls return two distinct arrays
                // with equal contents.
                @Override
                public PaintColor[] populateData() {
                    // The length must equal the number of assignments below. One extra entry makes
                    // the colors[i++] that runs past the end throw ArrayIndexOutOfBoundsException.
                    // One missing entry leaves the last slot null, and that null is returned with
                    // the array.
                    PaintColor[] colors = new PaintColor[189];
                    // Write cursor. colors[i++] stores at the current index and then advances, so
                    // the first entry lands at index 0, the second at 1, and so on.
                    int i = 0;
                    // Enamel ids start as four-digit strings. The second argument of every factory
                    // call in this group is "2". Ids stay strings throughout this file and are
                    // never parsed here, so their length or leading digits put no limit on them.
                    colors[i++] = createEnamel("1706", "2", "Sand FS33531 Flat", 0xDFC896);
                    colors[i++] = createEnamel("1707", "2", "Chrome Yellow FS13538 Gloss", 0xFFCD1B);
                    colors[i++] = createEnamel("1708", "2", "Insignia Yellow FS33538 Flat", 0xFFCE1F);
                    colors[i++] = createEnamel("1709", "2", "Radome Tan FS33613 Flat", 0xF3D9A2);
                    colors[i++] = createEnamel("1713", "2", "Medium Green FS34102 Flat", 0x4F5D2D);
                    colors[i++] = createEnamel("1715", "2", "Interior Green FS34151 Flat", 0x727527);
                    colors[i++] = createEnamel("1717", "2", "Dark Sea Blue FS15042 Semi-Gloss", 0x2A4663);
                    colors[i++] = createEnamel("1719", "2", "Insignia Blue FS35044 Flat", 0x394E68);
                    colors[i++] = createEnamel("1720", "2", "Intermediate Blue FS35164 Flat", 0x6E8087);
                    colors[i++] = createEnamel("1721", "2", "Medium Gray FS35237 Flat", 0x889DA6);
                    colors[i++] = createEnamel("1722", "2", "Duck Egg Blue FS35622 Flat", 0xBAD5D3);
                    colors[i++] = createEnamel("1726", "2", "Light Sea Gray FS36307 Flat", 0xB7B6A4);
                    colors[i++] = createEnamel("1728", "2", "Light Ghost Gray FS36375 Flat", 0xC9CACD);
                    // This entry has the same name and color literal as the 1930 entry further
                    // down but a different id. Nothing in this file merges or checks duplicates,
                    // so both become separate colors in the group.
                    colors[i++] = createEnamel("1730", "2", "Gull Gray FS36440 Flat", 0xCACABF);
                    colors[i++] = createEnamel("1731", "2", "Aircraft Gray FS16473 Flat", 0xC9D0C9);
                    colors[i++] = createEnamel("1732", "2", "Light Gray FS36495 Flat", 0xDAE2DD);
                    colors[i++] = createEnamel("1734", "2", "Green Zinc Chromate Flat", 0x6D9934);
                    colors[i++] = createEnamel("1735", "2", "Wood Flat", 0xC7904B);
                    colors[i++] = createEnamel("1736", "2", "Leather Flat", 0x663300);
                    colors[i++] = createEnamel("1740", "2", "Dark Gull Gray FS36231 Flat", 0xA4A895);
                    colors[i++] = createEnamel("1741", "2", "Dark Ghost Gray FS36320 Flat", 0xB4BDC2);
                    colors[i++] = createEnamel("1742", "2", "Dark Tan FS30219 Flat", 0xAB8856);
                    colors[i++] = createEnamel("1744", "2", "Gold Semi-Gloss", 0xC78747);
                    colors[i++] = createEnamel("1745", "2", "Insignia White FS17875 Semi-Gloss", 0xFFFEF9);
                    colors[i++] = createEnamel("1747", "2", "Black FS17038 Gloss", 0x25201F);
                    colors[i++] = createEnamel("1749", "2", "Black FS37038 Flat", 0x292928);
                    colors[i++] = createEnamel("1764", "2", "Euro Dark Green FS34092 Flat", 0x476240);
                    // The same color literal appears on the 2142, 2143 and 2144 whites. Each is
                    // still a separate entry because it carries its own id and name.
                    colors[i++] = createEnamel("1768", "2", "White FS37875 Flat", 0xFFFEF6);
                    colors[i++] = createEnamel("1772", "2", "Blue Angel Blue FS15050 Gloss", 0x274C6F);
                    colors[i++] = createEnamel("1775", "2", "Fluorescent Red FS28915 Flat", 0xEF4934);
                    colors[i++] = createEnamel("1780", "2", "Steel Flat", 0xA5A59E);
                    colors[i++] = createEnamel("1781", "2", "Aluminum Flat", 0xA3A9A7);
                    colors[i++] = createEnamel("1782", "2", "Brass Flat", 0xBE7B3C);
                    colors[i++] = createEnamel("1785", "2", "Rust Flat", 0x813C03);
                    colors[i++] = createEnamel("1787", "2", "Green Drab FS34086 Flat", 0x504E32);
                    colors[i++] = createEnamel("1788", "2", "Euro I Gray FS36081 Flat", 0x56594F);
                    colors[i++] = createEnamel("1790", "2", "Chrome Silver FS17178 Flat", 0xA2A8A4);
                    colors[i++] = createEnamel("1795", "2", "Gun Metal Flat", 0x1B1F24);
                    colors[i++] = createEnamel("1796", "2", "Jet Exhaust Flat", 0x86795B);
                    colors[i++] = createEnamel("1929", "2", "Gull Gray FS16440 Flat", 0xDAD9D2);
                    colors[i++] = createEnamel("1930", "2", "Gull Gray FS36440 Flat", 0xCACABF);
                    colors[i++] = createEnamel("1933", "2", "Camouflage Gray FS36622 Flat", 0xE8E7DE);
                    colors[i++] = createEnamel("1954", "2", "Light Earth FS30140 Flat", 0x7B6235);
                    colors[i++] = createEnamel("1963", "2", "Modern Desert Sand FS33722 Flat", 0xE6A91A);
                    colors[i++] = createEnamel("1992", "2", "SAC Bomber Tan FS34201 Flat", 0x80754B);
                    colors[i++] = createEnamel("1993", "2", "SAC Bomber Green FS34159 Flat", 0x6F7C68);
                    colors[i++] = createEnamel("1994", "2", "Aggressor Gray FS36251 Flat", 0x989286);
                    colors[i++] = createEnamel("2002", "2", "Skin Tone Tint Base Dark Flat", 0x4E443E);
                    colors[i++] = createEnamel("2003", "2", "Skin Tone Warm Tint Flat", 0xC26D5B);
                    colors[i++] = createEnamel("2005", "2", "Burnt Umber Flat", 0x2A2327);
                    colors[i++] = createEnamel("2006", "2", "Raw Umber Flat", 0x362D2E);
                    colors[i++] = createEnamel("2007", "2", "Burnt Sienna Flat", 0x763F39);
                    colors[i++] = createEnamel("2009", "2", "British Crimson Flat", 0x792F36);
                    colors[i++] = createEnamel("2019", "2", "Copper Semi-Gloss", 0xBB5E37);
                    colors[i++] = createEnamel("2022", "2", "International Orange FS12197 Gloss", 0xE23E27);
                    colors[i++] = createEnamel("2024", "2", "US Army Halo Drab FS34031 Flat", 0x3A3533);
                    colors[i++] = createEnamel("2026", "2", "Dark Drab (B52) FS24091 Semi-Gloss", 0x4C413C);
                    colors[i++] = createEnamel("2027", "2", "Dark Green (B52) FS34096 Flat", 0x484E41);
                    colors[i++] = createEnamel("2028", "2", "Willow Green FS14187 Gloss", 0x437D3B);
                    colors[i++] = createEnamel("2029", "2", "Green FS34258 Flat", 0x7A875C);
                    colors[i++] = createEnamel("2036", "2", "Dark Gray (F15) FS36176 Flat", 0x879197);
                    colors[i++] = createEnamel("2037", "2", "Flint Gray FS36314 Flat", 0xB3B8A1);
                    colors[i++] = createEnamel("2038", "2", "Light Gray FS36492 Flat", 0xC2C0AD);
                    colors[i++] = createEnamel("2040", "2", "Aircraft Interior Black FS37031 Flat", 0x262426);
                    colors[i++] = createEnamel("2041", "2", "Fluorescent Red-Orange FS28913 Semi-Gloss", 0xD3143B);
                    colors[i++] = createEnamel("2048", "2", "RAF Azure Blue ANA609 Flat", 0x6A82AD);
                    // The curly quotation marks in this name are non-ASCII characters stored as
                    // they are in the string. The source must be compiled with an encoding that
                    // reads them correctly, such as UTF-8, or the names will come out garbled.
                    colors[i++] = createEnamel("2049", "2", "RAF Sky “Type S” ANA610 Flat", 0xA8AE8B);
                    colors[i++] = createEnamel("2050", "2", "Olive Drab ANA613 Flat", 0x44403A);
                    colors[i++] = createEnamel("2051", "2", "Faded Olive Drab Flat", 0x655E51);
                    colors[i++] = createEnamel("2052", "2", "RAF Middlestone ANA615 Flat", 0x957B47);
                    colors[i++] = createEnamel("2053", "2", "Sand ANA616 Flat", 0xD3BE98);
                    colors[i++] = createEnamel("2054", "2", "Dark Earth ANA617 Flat", 0x694F39);
                    colors[i++] = createEnamel("2057", "2", "RAF Ocean Gray Flat", 0x4D6366);
                    colors[i++] = createEnamel("2059", "2", "RAF Dark Sea Gray Flat", 0x57575A);
                    colors[i++] = createEnamel("2062", "2", "RAF Interior Green Flat", 0x677666);
                    colors[i++] = createEnamel("2063", "2", "RAF Trainer Yellow Gloss", 0xBD7E25);
                    colors[i++] = createEnamel("2071", "2", "Grau RLM02 Semi-Gloss", 0x757163);
                    colors[i++] = createEnamel("2072", "2", "Gelb RLM04 Semi-Gloss", 0xE9B51B);
                    colors[i++] = createEnamel("2073", "2", "Rot RLM23 Semi-Gloss", 0xBD3539);
                    colors[i++] = createEnamel("2074", "2", "Dunkelblau RLM24 Semi-Gloss", 0x364E6C);
                    colors[i++] = createEnamel("2076", "2", "Grun RLM62 Semi-Gloss", 0x55604F);
                    colors[i++] = createEnamel("2077", "2", "Lichtgrau RLM63 Semi-Gloss", 0xC7C8CA);
                    colors[i++] = createEnamel("2078", "2", "Hellblau RLM65 Semi-Gloss", 0xA9C1B1);
                    colors[i++] = createEnamel("2079", "2", "Schwarzgrau RLM66 Semi-Gloss", 0x3C3B3D);
                    colors[i++] = createEnamel("2080", "2", "Schwarzgrun RLM70 Semi-Gloss", 0x373837);
                    colors[i++] = createEnamel("2081", "2", "Dunkelgrun RLM71 Semi-Gloss", 0x535247);
                    colors[i++] = createEnamel("2085", "2", "Grauviolett RLM75 Semi-Gloss", 0x565548);
                    colors[i++] = createEnamel("2086", "2", "Lichtblau RLM76 Semi-Gloss", 0xA1AA98);
                    colors[i++] = createEnamel("2087", "2", "Hellblau RLM78 Semi-Gloss", 0x85A0A2);
                    colors[i++] = createEnamel("2088", "2", "Sandgelb RLM79 Semi-Gloss", 0x926A42);
                    colors[i++] = createEnamel("2089", "2", "Olivgrun RLM80 Semi-Gloss", 0x2C342C);
                    colors[i++] = createEnamel("2090", "2", "Braunviolett RLM81 Semi-Gloss", 0x423C35);
                    colors[i++] = createEnamel("2091", "2", "Dunkelgrun RLM82 Semi-Gloss", 0x33362E);
                    colors[i++] = createEnamel("2092", "2", "Lichtgrun RLM83 Semi-Gloss", 0x415742);
                    colors[i++] = createEnamel("2094", "2", "Panzer Schwarzgrau RAL7021 Flat", 0x2F373D);
                    // The ‘ mark before 43 is non-ASCII like the quotes above, and it recurs in
                    // several later names in both groups, so the same encoding requirement applies
                    // to all of them.
                    colors[i++] = createEnamel("2095", "2", "Panzer Dunkelgelb RAL7028 ‘43 Flat", 0xA3913E);
                    colors[i++] = createEnamel("2096", "2", "Schokoladenbraun RAL8017 ‘43 Flat", 0x322C21);
                    colors[i++] = createEnamel("2097", "2", "Panzer Olivgrun ‘43 Flat", 0x3D4C43);
                    colors[i++] = createEnamel("2098", "2", "Africa Khakibraun RAL7008 ‘41 Flat", 0x635543);
                    colors[i++] = createEnamel("2099", "2", "Africa Grunbraun RAL8000 Flat", 0x8A7A3E);
                    colors[i++] = createEnamel("2102", "2", "Afrika Braun RAL8020 Flat", 0xB18B55);
                    colors[i++] = createEnamel("2103", "2", "Afrika Dunkelgrau ‘42 RAL7027 Flat", 0x7F6E58);
                    colors[i++] = createEnamel("2110", "2", "Italian Sand Flat", 0x8A6654);
                    colors[i++] = createEnamel("2112", "2", "Italian Olive Green Flat", 0x464F3C);
                    colors[i++] = createEnamel("2115", "2", "Imperial Japanese Army Lt. Gray Semi-Gloss", 0xBCC9BE);
                    colors[i++] = createEnamel("2116", "2", "Imperial Japanese Navy Green Gloss", 0x07120C);
                    colors[i++] = createEnamel("2117", "2", "Imperial Japanese Navy Sky Gray Gloss", 0xA8AFA6);
                    colors[i++] = createEnamel("2118", "2", "Deep Yellow Flat", 0xE99922);
                    colors[i++] = createEnamel("2119", "2", "Interior Metallic Blue Semi-Gloss", 0x4D898B);
                    colors[i++] = createEnamel("2124", "2", "Russian Earth Brown Flat", 0x574536);
                    colors[i++] = createEnamel("2127", "2", "Russian Marker Red Flat", 0xCB2238);
                    colors[i++] = createEnamel("2128", "2", "Russian Marker Yellow Flat", 0xF8D100);
                    colors[i++] = createEnamel("2129", "2", "Russian Armor Green Semi-Gloss", 0x393C33);
                    colors[i++] = createEnamel("2132", "2", "USSR Flanker Blue/Gray Semi-Gloss", 0x55677F);
                    colors[i++] = createEnamel("2135", "2", "USSR Interior Blue/Green Semi-Gloss", 0x55978B);
                    colors[i++] = createEnamel("2136", "2", "US Gulf Armor Sand Flat", 0xBDA263);
                    colors[i++] = createEnamel("2137", "2", "British Gulf Armor Light Stone Flat", 0xA98456);
                    colors[i++] = createEnamel("2138", "2", "Israeli Armor Sand / Gray Flat", 0x6E624E);
                    // One of several whites that share one color literal. Anything that looks
                    // colors up by value instead of by id would find several matches.
                    colors[i++] = createEnamel("2142", "2", "White FS37925 Flat", 0xFFFEF6);
                    colors[i++] = createEnamel("2143", "2", "White RLM21 Semi-Gloss", 0xFFFEF6);
                    colors[i++] = createEnamel("2144", "2", "White FS17925 Gloss", 0xFFFEF6);
                    colors[i++] = createEnamel("2147", "2", "Olive Drab No.#8 Semi-Gloss", 0x6B614A);
                    colors[i++] = createEnamel("2148", "2", "Fieldgrau RAL6006 Semi-Gloss", 0x33472B);
                    colors[i++] = createEnamel("2149", "2", "Olivgrun RAL6003 Semi-Gloss", 0x58644E);
                    colors[i++] = createEnamel("2152", "2", "Root Braun RAL8012 Semi-Gloss", 0x773F3C);
                    colors[i++] = createEnamel("2153", "2", "Natural Haze Gray USN Semi-Gloss", 0x7D8480);
                    colors[i++] = createEnamel("2154", "2", "5-P Pale Blue Gray USN Semi-Gloss", 0xB0BDBD);
                    colors[i++] = createEnamel("2155", "2", "5-L Light Gray USN Semi-Gloss", 0xA4BEBD);
                    colors[i++] = createEnamel("2156", "2", "5-H Haze Gray USN Semi-Gloss", 0x9EA8B2);
                    colors[i++] = createEnamel("2157", "2", "5-O Ocean Gray USN Semi-Gloss", 0x556E81);
                    colors[i++] = createEnamel("2158", "2", "5-N Navy Blue USN Semi-Gloss", 0x44576A);
                    colors[i++] = createEnamel("2159", "2", "20-B Weather Deck Blue USN Semi-Gloss", 0x3D505A);
                    colors[i++] = createEnamel("2160", "2", "RAL7001 Hellgrau 50 KMS Semi-Gloss", 0x909CA0);
                    colors[i++] = createEnamel("2161", "2", "RAL7000 Dunkelgrau 51 KMS Semi-Gloss", 0x7D8F93);
                    colors[i++] = createEnamel("2162", "2", "Dunkelblaugrau KMS Semi-Gloss", 0x435153);
                    colors[i++] = createEnamel("2163", "2", "RAL7038 Hellblaugrau KMS Semi-Gloss", 0xBFB9A7);
                    colors[i++] = createEnamel("2164", "2", "RAL7001-7038 Mittelblaugrau KMS Semi-Gloss", 0xA5A19E);
                    colors[i++] = createEnamel("2165", "2", "Hull Red SchiffSbobenfarbe KMS Semi-Gloss", 0x5B3733);
                    colors[i++] = createEnamel("2166", "2", "Sasebo Naval Arsenal IJN Semi-Gloss", 0x404752);
                    colors[i++] = createEnamel("2167", "2", "Kure Naval Arsenal IJN Semi-Gloss", 0x6B7477);
                    colors[i++] = createEnamel("2168", "2", "Maizuru Naval Arsenal IJN Semi-Gloss", 0x62757B);
                    colors[i++] = createEnamel("2169", "2", "507 A Dark Gray R.N. Semi-Gloss", 0x3D505A);
                    colors[i++] = createEnamel("2170", "2", "507 C Light Gray R.N. Semi-Gloss", 0x687C81);
                    colors[i++] = createEnamel("2171", "2", "507 B Mid Gray R.N. Semi-Gloss", 0x657C81);
                    colors[i++] = createEnamel("2173", "2", "Tricolor Green NATO Semi-Gloss", 0x41534A);
                    colors[i++] = createEnamel("2174", "2", "Tricolor Brown NATO Semi-Gloss", 0x4E493B);
                    colors[i++] = createEnamel("2175", "2", "RAL6014 Gelboliv NATO Semi-Gloss", 0x5A5448);
                    colors[i++] = createEnamel("2177", "2", "Light Rust Semi-Gloss", 0xDA773A);
                    colors[i++] = createEnamel("2178", "2", "Black Detail Stain Semi-Gloss", 0x40372A);
                    colors[i++] = createEnamel("2179", "2", "Brown Detail Stain Semi-Gloss", 0x955126);
                    colors[i++] = createEnamel("2180", "2", "Rust #1 Detail Stain Semi-Gloss", 0xBD602F);
                    colors[i++] = createEnamel("2181", "2", "Rust #2 Detail Stain Semi-Gloss", 0xE37F1C);
                    colors[i++] = createEnamel("2182", "2", "Oil and Grease Detail Stain Semi-Gloss", 0x441D04);
                    colors[i++] = createEnamel("2183", "2", "Natural Detail Stain Semi-Gloss", 0x895C36);
                    // From here the ids are six digits long. Nothing in this file sorts entries,
                    // so an entry's index is just its position in these lines: index 166 here,
                    // after the last four-digit id at 165.
                    colors[i++] = createEnamel("170109", "2", "Military Brown FS30117 Flat", 0x945135);
                    // This entry has the same color literal as the 1715 Interior Green entry but a
                    // different name and id. Color values are not required to be unique within a
                    // group.
                    colors[i++] = createEnamel("170203", "2", "Field Drab FS30118 Flat", 0x727527);
                    colors[i++] = createEnamel("170508", "2", "Insignia Red FS31136 Flat", 0xB4212E);
                    colors[i++] = createEnamel("171004", "2", "Dark Green FS34079 Flat", 0x43532B);
                    colors[i++] = createEnamel("171106", "2", "Olive Drab FS34087 Flat", 0x625E34);
                    colors[i++] = createEnamel("172305", "2", "Gunship Gray FS36118 Flat", 0x52636C);
                    colors[i++] = createEnamel("172502", "2", "Neutral Gray FS36270 Flat", 0x8C959C);
                    colors[i++] = createEnamel("195002", "2", "Panzer Gray FS36076 Flat", 0xA7A9AC);
                    colors[i++] = createEnamel("195506", "2", "Afrika Mustard FS30266 Flat", 0xA78B4E);
                    // Entries follow line order, not names. The skin tone entries are split: 2002
                    // and 2003 sit among the four-digit ids, while this one and 200408 sit in the
                    // six-digit run.
                    colors[i++] = createEnamel("200104", "2", "Skin Tone Tint Base Light Flat", 0xE6B979);
                    colors[i++] = createEnamel("200408", "2", "Skin Tone Shadow Tint Flat", 0x7C5545);
                    colors[i++] = createEnamel("200801", "2", "Raw Sienna Flat", 0x73594D);
                    colors[i++] = createEnamel("201105", "2", "Cadmium Yellow Light Flat", 0xFFE200);
                    colors[i++] = createEnamel("201207", "2", "Cobalt Blue Flat", 0x2C5CA5);
                    colors[i++] = createEnamel("201301", "2", "Napoleonic Violet Flat", 0x83659C);
                    colors[i++] = createEnamel("201408", "2", "German Uniform Feldgrau Flat", 0x56585D);
                    colors[i++] = createEnamel("202119", "2", "Tan FS20400 Semi-Gloss", 0xD79768);
                    colors[i++] = createEnamel("202304", "2", "Blue Angels Yellow FS13655 Gloss", 0xE9C313);
                    colors[i++] = createEnamel("202502", "2", "Marine Corps Green FS34052 Flat", 0x393531);
                    colors[i++] = createEnamel("203003", "2", "True Blue FS15102 Gloss", 0x16578A);
                    colors[i++] = createEnamel("203107", "2", "Blue FS35109 Flat", 0x3A6B85);
                    colors[i++] = createEnamel("203223", "2", "Bright Blue FS35183 Flat", 0x1A67A1);
                    colors[i++] = createEnamel("203325", "2", "Blue FS35414 Flat", 0x96AE9C);
                    colors[i++] = createEnamel("203414", "2", "Engine Gray FS36076 Flat", 0x4B4C50);
                    colors[i++] = createEnamel("203504", "2", "AMC Gray FS36173 Flat", 0x727477);
                    colors[i++] = createEnamel("205545", "2", "Navy Blue Gray Flat", 0x5A7581);
                    colors[i++] = createEnamel("205802", "2", "RAF Medium Sea Gray Flat", 0xBCC3C0);
                    colors[i++] = createEnamel("206003", "2", "RAF Dark Green Flat", 0x3E3C37);
                    colors[i++] = createEnamel("208219", "2", "Grun RLM72 Semi-Gloss", 0x3A3738);
                    colors[i++] = createEnamel("208425", "2", "Graungrun RLM74 Semi-Gloss", 0x505349);
                    colors[i++] = createEnamel("210008", "2", "Signalbraun RAL8002 Flat", 0x694640);
                    colors[i++] = createEnamel("210106", "2", "Anthracitgrau RAL7016 Flat", 0x42544B);
                    colors[i++] = createEnamel("210420", "2", "Panzer Interior Buff Semi-Gloss", 0xF6DDB2);
                    colors[i++] = createEnamel("211138", "2", "Italian Dark Brown Flat", 0x513735);
                    // This is the only seven-digit id. It is the 189th assignment, so it stores at
                    // index 188 and leaves i at 189, equal to the array length; every slot is
                    // filled and none stays null.
                    colors[i++] = createEnamel("2122100", "2", "Russian Topside Green Flat", 0x3B3D34);

                    // Returns the filled array to whoever called populateData. The reference is
                    // not kept here, so a change made to it by the caller does not affect the next
                    // call.
                    return colors;
                }
            },

            new PaintColorGroup(TESTORS, "", "Model Master Acrylic", 1, 148) {
                // Acrylic counterpart of the group above. It uses the same fill pattern but has
                // 148 entries and calls createAcrylic instead of createEnamel, so every entry here
                // gets the Acrylic type and label.
                @Override
                public PaintColor[] populateData() {
                    // 148 slots for the 148 assignments from 4601 through 4888. Adding an entry
                    // without raising this size throws at the 149th colors[i++]; removing one
                    // leaves index 147 null.
                    PaintColor[] colors = new PaintColor[148];
                    // Separate cursor for this method. It starts at 0 on every call, just like the
                    // enamel group's cursor.
                    int i = 0;
                    // Acrylic ids are all four-digit strings from 4601 to 4888, and the second
                    // factory argument here is "4". Some names match enamel names, but these
                    // entries are built independently of the enamel group.
                    colors[i++] = createAcrylic("4601", "4", "Skin Tone Tint Base Light Flat", 0xE7BB7D);
                    colors[i++] = createAcrylic("4603", "4", "Skin Tone Warm Tint Flat", 0xCB644B);
                    colors[i++] = createAcrylic("4604", "4", "Skin Tone Shadow Tint Flat", 0x80663A);
                    colors[i++] = createAcrylic("4605", "4", "Burnt Umber Flat", 0x543B37);
                    colors[i++] = createAcrylic("4607", "4", "Burnt Sienna Flat", 0x563E3A);
                    colors[i++] = createAcrylic("4608", "4", "Raw Sienna Flat", 0xA38367);
                    colors[i++] = createAcrylic("4609", "4", "British Crimson Flat", 0x7E0A16);
                    colors[i++] = createAcrylic("4611", "4", "Cadmium Yellow Light Flat", 0xFFF339);
                    // Java hex literals ignore letter case, so this lowercase literal and the
                    // others like it in this group give the same int as uppercase digits would.
                    colors[i++] = createAcrylic("4612", "4", "Cobalt Blue Flat", 0x0081c7);
                    colors[i++] = createAcrylic("4613", "4", "Napoleonic Violet Flat", 0x837DBB);
                    colors[i++] = createAcrylic("4614", "4", "German Uniform Feldgrau Flat", 0x5C6D71);
                    colors[i++] = createAcrylic("4624", "4", "Turn Signal Amber Gloss", 0xFDBA43);
                    colors[i++] = createAcrylic("4625", "4", "Transparent Orange Gloss", 0xE36E1E);
                    colors[i++] = createAcrylic("4629", "4", "Chevy Engine Red Gloss", 0xF04F38);
                    colors[i++] = createAcrylic("4630", "4", "Transparent Red Gloss", 0xE51B23);
                    colors[i++] = createAcrylic("4631", "4", "Italian Red Gloss", 0xEF3F47);
                    colors[i++] = createAcrylic("4632", "4", "Guards Red Gloss", 0xDE4837);
                    colors[i++] = createAcrylic("4633", "4", "Stop Light Red Gloss", 0xC72D27);
                    colors[i++] = createAcrylic("4640", "4", "Hot Pink Pearl Gloss", 0xDE499A);
                    colors[i++] = createAcrylic("4643", "4", "Purple Pearl Gloss", 0x7B0265);
                    colors[i++] = createAcrylic("4646", "4", "Kandy Scarlet Gloss", 0x83365D);
                    colors[i++] = createAcrylic("4650", "4", "Grape Pearl Gloss", 0x614DA0);
                    colors[i++] = createAcrylic("4651", "4", "Deep Pearlescent Purple Gloss", 0x104C8A);
                    colors[i++] = createAcrylic("4657", "4", "True Blue Pearl Gloss", 0x00689E);
                    colors[i++] = createAcrylic("4658", "4", "Transparent Blue Gloss", 0x0077b8);
                    colors[i++] = createAcrylic("4659", "4", "French Blue Gloss", 0x0070AB);
                    colors[i++] = createAcrylic("4660", "4", "Dark Blue Gloss", 0x005b9b);
                    colors[i++] = createAcrylic("4661", "4", "Ford/GM Engine Blue Gloss", 0x004f84);
                    colors[i++] = createAcrylic("4662", "4", "Arctic Blue Metallic Gloss", 0x105588);
                    colors[i++] = createAcrylic("4664", "4", "Teal Gloss", 0x006678);
                    colors[i++] = createAcrylic("4668", "4", "Transparent Green Gloss", 0x009649);
                    colors[i++] = createAcrylic("4669", "4", "Green Gloss", 0x007E3D);
                    colors[i++] = createAcrylic("4670", "4", "Dark Pearl Green Gloss", 0x005E38);
                    colors[i++] = createAcrylic("4671", "4", "Gold Gloss", 0x8C694B);
                    colors[i++] = createAcrylic("4672", "4", "Brass Semi-Gloss", 0xC1954B);
                    // Same name and color literal as the enamel Wood Flat entry. The two groups
                    // keep separate PaintColor objects, so editing one entry does not change the
                    // other.
                    colors[i++] = createAcrylic("4673", "4", "Wood Flat", 0xC7904B);
                    colors[i++] = createAcrylic("4674", "4", "Leather Flat", 0x673400);
                    colors[i++] = createAcrylic("4675", "4", "Rust Flat", 0x70493A);
                    colors[i++] = createAcrylic("4676", "4", "Jet Exhaust Flat", 0x4F4540);
                    colors[i++] = createAcrylic("4677", "4", "Aluminum Flat", 0x999FA0);
                    colors[i++] = createAcrylic("4678", "4", "Silver Gloss", 0x979A9C);
                    colors[i++] = createAcrylic("4679", "4", "Steel Semi-Gloss", 0x868887);
                    colors[i++] = createAcrylic("4681", "4", "Gun Metal Semi-Gloss", 0x000000);
                    colors[i++] = createAcrylic("4682", "4", "International Orange FS12197 Gloss", 0xF26A4C);
                    colors[i++] = createAcrylic("4683", "4", "Chrome Yellow FS13538 Gloss", 0xFFF200);
                    colors[i++] = createAcrylic("4684", "4", "Blue Angel Yellow FS13655 Gloss", 0xE9C313);
                    // This color literal also appears on the 5-N Navy Blue entry below. Both are
                    // kept as separate entries under their own ids.
                    colors[i++] = createAcrylic("4686", "4", "Dark Sea Blue FS15042 Gloss", 0x072C49);
                    colors[i++] = createAcrylic("4687", "4", "Blue Angel Blue FS15050 Gloss", 0x003559);
                    colors[i++] = createAcrylic("4691", "4", "Navy Gray FS16081 Gloss", 0x4C514C);
                    colors[i++] = createAcrylic("4692", "4", "Gull Gray FS16440 Gloss", 0xD1D1C9);
                    colors[i++] = createAcrylic("4693", "4", "Aircraft Gray FS16473 Gloss", 0xC6CDC6);
                    colors[i++] = createAcrylic("4695", "4", "Black FS17038 Gloss", 0x1C1D1F);
                    colors[i++] = createAcrylic("4696", "4", "White FS17875 Gloss", 0xF4F0E3);
                    // Matches the enamel Tan FS20400 entry in color literal but not in finish or
                    // id. The two groups hold unrelated objects even where their values agree.
                    colors[i++] = createAcrylic("4697", "4", "Tan FS20400 Gloss", 0xD79768);
                    colors[i++] = createAcrylic("4700", "4", "Black FS27038 Semi-Gloss", 0x3B3A39);
                    colors[i++] = createAcrylic("4701", "4", "White FS27875 Semi-Gloss", 0xffffff);
                    colors[i++] = createAcrylic("4703", "4", "Fluorescent Red FS28915 Flat", 0xEF3E25);
                    colors[i++] = createAcrylic("4707", "4", "Earth Red FS30117 Flat", 0x8F4B2E);
                    colors[i++] = createAcrylic("4708", "4", "Field Drab FS30118 Flat", 0x5B4A3A);
                    colors[i++] = createAcrylic("4709", "4", "Dark Tan FS30219 Flat", 0xA78350);
                    colors[i++] = createAcrylic("4711", "4", "Armor Sand FS30277 Flat", 0x9F8F74);
                    colors[i++] = createAcrylic("4714", "4", "Insignia Red FS31136 Flat", 0x8D2227);
                    colors[i++] = createAcrylic("4720", "4", "Sand FS33531 Flat", 0xBAA180);
                    colors[i++] = createAcrylic("4721", "4", "Insignia Yellow FS33538 Flat", 0xF3A01F);
                    colors[i++] = createAcrylic("4722", "4", "Radome Tan FS33613 Flat", 0xF2D79E);
                    colors[i++] = createAcrylic("4723", "4", "US Army Helo Drab FS34031 Flat", 0x3A3532);
                    colors[i++] = createAcrylic("4724", "4", "Marine Corps Drab FS34052 Flat", 0x393631);
                    colors[i++] = createAcrylic("4726", "4", "Dark Green FS34079 Flat", 0x35372D);
                    colors[i++] = createAcrylic("4727", "4", "Green Drab FS34086 Flat", 0x36322D);
                    colors[i++] = createAcrylic("4728", "4", "Olive Drab FS34087 Flat", 0x4F4638);
                    colors[i++] = createAcrylic("4729", "4", "Euro 1 Dark Green FS34092 Flat", 0x323B35);
                    colors[i++] = createAcrylic("4734", "4", "Medium Green FS34102 Flat", 0x3A4232);
                    colors[i++] = createAcrylic("4736", "4", "Interior Green FS34151 Flat", 0x4F593A);
                    colors[i++] = createAcrylic("4739", "4", "Pale Green FS34227 Flat", 0x7E9969);
                    colors[i++] = createAcrylic("4742", "4", "Insignia Blue FS35044 Flat", 0x334861);
                    colors[i++] = createAcrylic("4744", "4", "Intermediate Blue FS35164 Flat", 0x515B69);
                    colors[i++] = createAcrylic("4746", "4", "Medium Gray FS35237 Flat", 0x8499A3);
                    colors[i++] = createAcrylic("4748", "4", "Duck Egg Blue FS35622 Flat", 0xB8D4D2);
                    // Same name and color literal as the enamel Engine Gray entry. A correction to
                    // one must be copied to the other by hand if both are meant to match.
                    colors[i++] = createAcrylic("4749", "4", "Engine Gray FS36076 Flat", 0x4B4C50);
                    colors[i++] = createAcrylic("4750", "4", "Euro 1 Gray FS36081 Flat", 0x505348);
                    colors[i++] = createAcrylic("4752", "4", "Gunship Gray FS36118 Flat", 0x424348);
                    colors[i++] = createAcrylic("4754", "4", "Dark Gray (F-15) FS36176 Flat", 0x879197);
                    colors[i++] = createAcrylic("4755", "4", "Dark Gull Gray FS36231 Flat", 0x9fa390);
                    colors[i++] = createAcrylic("4757", "4", "Neutral Gray FS36270 Flat", 0x808285);
                    colors[i++] = createAcrylic("4759", "4", "Light Sea Gray FS36307 Flat", 0xB3B2A0);
                    colors[i++] = createAcrylic("4761", "4", "Dark Ghost Gray FS36320 Flat", 0x747A80);
                    colors[i++] = createAcrylic("4762", "4", "Light Ghost Gray FS36375 Flat", 0xC6C8CA);
                    colors[i++] = createAcrylic("4763", "4", "Gull Gray FS36440 Flat", 0xC8C7BC);
                    colors[i++] = createAcrylic("4765", "4", "Light Gray FS36495 Flat", 0xD8E1DC);
                    colors[i++] = createAcrylic("4766", "4", "Camouflage Gray FS36622 Flat", 0xE5E5DC);
                    colors[i++] = createAcrylic("4767", "4", "Aircraft Interior Black FS37031 Flat", 0x44423C);
                    colors[i++] = createAcrylic("4768", "4", "Black FS37038 Flat", 0x1C2124);
                    colors[i++] = createAcrylic("4769", "4", "White FS37875 Flat", 0xF4F0E4);
                    colors[i++] = createAcrylic("4770", "4", "Gray RLM02 Semi-Gloss", 0x757263);
                    colors[i++] = createAcrylic("4771", "4", "Gelb RLM04 Semi-Gloss", 0xE9B520);
                    colors[i++] = createAcrylic("4778", "4", "Hellblau RLM65 Semi-Gloss", 0xA8C1B1);
                    colors[i++] = createAcrylic("4779", "4", "Schwarzgrau RLM66 Flat", 0x3D3D3E);
                    colors[i++] = createAcrylic("4780", "4", "Schwarzgrun RLM70 Semi-Gloss", 0x373838);
                    colors[i++] = createAcrylic("4781", "4", "Dunkelgrun RLM71 Semi-Gloss", 0x535347);
                    colors[i++] = createAcrylic("4784", "4", "Graugrun RLM74 Semi-Gloss", 0x505348);
                    colors[i++] = createAcrylic("4785", "4", "Grauviolett RLM75 Semi-Gloss", 0x565448);
                    colors[i++] = createAcrylic("4786", "4", "Lichtblau RLM76 Semi-Gloss", 0x8399A2);
                    colors[i++] = createAcrylic("4789", "4", "Sandgelb RLM79 Semi-Gloss", 0x916A43);
                    colors[i++] = createAcrylic("4795", "4", "Panzer Schwarzgrau RAL7021 Flat", 0x2E2D32);
                    colors[i++] = createAcrylic("4796", "4", "Panzer Dunkelgelb 1943 Flat", 0xA3903D);
                    colors[i++] = createAcrylic("4797", "4", "Schokoladenbraun ‘43 RAL8017 Flat", 0x332C21);
                    colors[i++] = createAcrylic("4798", "4", "Panzer Olivgrun 1943 Flat", 0x3E4C43);
                    colors[i++] = createAcrylic("4805", "4", "Panzer Interior Buff Semi-Gloss", 0xF6DCB2);
                    colors[i++] = createAcrylic("4807", "4", "Russian Armor Green Semi-Gloss", 0x383C33);
                    colors[i++] = createAcrylic("4812", "4", "US Army/Marines Gulf Armor Sand Flat", 0xBDA264);
                    colors[i++] = createAcrylic("4813", "4", "British Gulf Armor Light Stone Flat", 0xA98556);
                    colors[i++] = createAcrylic("4840", "4", "RAF Sky Type S ANA610 Flat", 0xA9AE8C);
                    colors[i++] = createAcrylic("4842", "4", "Olive Drab ANA613 Flat", 0x45403A);
                    colors[i++] = createAcrylic("4846", "4", "Dark Earth ANA617 Flat", 0x694E3A);
                    colors[i++] = createAcrylic("4847", "4", "US Navy Blue Gray M-485 Flat", 0x64858D);
                    colors[i++] = createAcrylic("4849", "4", "RAF Dark Green Flat", 0x3D3C37);
                    colors[i++] = createAcrylic("4850", "4", "RAF Interior Green Flat", 0x697768);
                    colors[i++] = createAcrylic("4851", "4", "Yellow Zinc Chromate Flat", 0xD2A73C);
                    colors[i++] = createAcrylic("4852", "4", "Green Zinc Chromate Flat", 0x597A4D);
                    colors[i++] = createAcrylic("4860", "4", "Fieldgrau RAL6006 Semi-Gloss", 0x4D4E47);
                    colors[i++] = createAcrylic("4861", "4", "Rotbraun RAL8012 Semi-Gloss", 0x622F23);
                    colors[i++] = createAcrylic("4862", "4", "Panzer Olivgrun RAL6003 Semi-Gloss", 0x3A5034);
                    colors[i++] = createAcrylic("4863", "4", "5-L Light Gray Semi-Gloss", 0xA5BEBE);
                    colors[i++] = createAcrylic("4864", "4", "5-P Pale Blue Gray Semi-Gloss", 0xB0BEBD);
                    colors[i++] = createAcrylic("4865", "4", "5-H Haze Gray Semi-Gloss", 0xA1ABB4);
                    colors[i++] = createAcrylic("4866", "4", "5-O Ocean Gray Semi-Gloss", 0x557082);
                    colors[i++] = createAcrylic("4867", "4", "5-N Navy Blue Semi-Gloss", 0x072C49);
                    colors[i++] = createAcrylic("4868", "4", "Hull Red KMS Semi-Gloss", 0xD31F3D);
                    colors[i++] = createAcrylic("4869", "4", "507-A Dark Gray R.N. Semi-Gloss", 0x3F505A);
                    // This color literal also appears on the 4765 Light Gray entry. Entries are
                    // not checked for unique colors, so both stay.
                    colors[i++] = createAcrylic("4870", "4", "507-C Light Gray R.N. Semi-Gloss", 0xD8E1DC);
                    colors[i++] = createAcrylic("4871", "4", "Black Detail Wash Flat", 0x39291C);
                    colors[i++] = createAcrylic("4872", "4", "Brown Detail Wash Flat", 0x91775B);
                    colors[i++] = createAcrylic("4873", "4", "Reefer White Flat", 0xF4F7F6);
                    colors[i++] = createAcrylic("4874", "4", "Aged White Flat", 0xF3E6BE);
                    colors[i++] = createAcrylic("4875", "4", "Aged Concrete Flat", 0xBCB48E);
                    colors[i++] = createAcrylic("4876", "4", "Concrete Flat", 0xAAAC90);
                    colors[i++] = createAcrylic("4877", "4", "Earth Flat", 0xDAC28F);
                    colors[i++] = createAcrylic("4878", "4", "Depot Buff Flat", 0xC8B164);
                    colors[i++] = createAcrylic("4879", "4", "Reefer Yellow Flat", 0xD7C477);
                    colors[i++] = createAcrylic("4880", "4", "Caboose Red Flat", 0xD55D53);
                    colors[i++] = createAcrylic("4881", "4", "Boxcar Red Flat", 0x76574D);
                    colors[i++] = createAcrylic("4882", "4", "Oxide Red Flat", 0x531B0E);
                    colors[i++] = createAcrylic("4883", "4", "Signal Green Flat", 0x33725B);
                    colors[i++] = createAcrylic("4884", "4", "Roof Brown Flat", 0x715750);
                    colors[i++] = createAcrylic("4885", "4", "Railroad Tie Brown Flat", 0x565448);
                    colors[i++] = createAcrylic("4886", "4", "Reefer Gray Flat", 0x8C9293);
                    colors[i++] = createAcrylic("4887", "4", "Grimy Black Flat", 0x4F5857);
                    // Final acrylic assignment. It stores at index 147 and leaves i at 148,
                    // filling the array exactly.
                    colors[i++] = createAcrylic("4888", "4", "Engine Black Flat", 0x2C3131);

                    // Returns the new acrylic array. Every call of this populateData produces a
                    // fresh one, just as the enamel group's does.
                    return colors;
                }
            }

    };


    /**
     * Builds one acrylic PaintColor by passing its type, the brand, a label, the id, the color and
     * the name to PaintColor.processColorType. processColorType takes the color before the name,
     * the reverse of this method's parameter order, so keep that order when editing the call.
     */
    private static PaintColor createAcrylic(String id, String code, String name, int rgb) {
        // Every acrylic entry is created with the Acrylic type and label, and every enamel entry
        // with Enamel. Keep each type paired with its own label.
        return PaintColor.processColorType(PaintColor.Type.Acrylic, TESTORS, "Acrylic", id, rgb, name);
    }

    /**
     * Enamel counterpart of createAcrylic, with the same reordering of the color and name
     * arguments. The two methods differ only in the Type constant and the label string.
     */
    private static PaintColor createEnamel(String id, String code, String name, int rgb) {
        // The result of processColorType goes straight into the caller's array slot with no
        // further check, so whatever it returns is what the group holds.
        return PaintColor.processColorType(PaintColor.Type.Enamel, TESTORS, "Enamel", id, rgb, name);
    }

    /**
     * Creates the library on the first call and returns the cached object on every call after
     * that. The library receives the static groups array itself, so it and this class refer to the
     * same two group objects.
     */
    public static GroupedColorLibrary getInstance() {
        // Only a call made while instance is still null reaches the constructor. Once it is set,
        // the branch is skipped.
        if (instance == null) {
            // The title and icon are Android resource ids from the generated R class. The second
            // argument is an empty string, as is the second argument of each group constructor.
            instance = new GroupedColorLibrary(R.string.lib_title_testors, "", R.drawable.ic_paint_bottle, groups, true);
        }
        // After the first call this is always the object stored above, since nothing in this class
        // sets instance back to null.
        return instance;
    }
}

/*
 * Plain unit tests for PaintColor and PaintColorGroup that need no app harness. They check that
 * combine gathers the colours that groups actually build, that encode and decode round-trip a
 * colour with its id, and that malformed or code-less records are rejected. They also check how
 * createMix folds paint types, and that PaintColor's static setup succeeds when NamedColorLibrary
 * is initialised first in a separate class loader.
 */
package com.brararia.colormixer.model.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.brararia.colormixer.utils.ColorUtils;

import org.junit.Test;

import java.net.URL;
import java.net.URLClassLoader;

public class PaintColorTest {

    @Test
    public void combineBuildsTheGroupsColours() {
        PaintColor red = PaintColor.createGeneric(0xff0000), blue = PaintColor.createGeneric(0x0000ff);
        // Declared with three colours, it builds two.
        PaintColorGroup group = new PaintColorGroup("Acme", "A-1~3", "Acme", 0, 3) {
            @Override
            public PaintColor[] populateData() {
                return new PaintColor[]{red, blue};
            }
        };
        assertArrayEquals(new PaintColor[]{red, blue}, PaintColorGroup.combine(new PaintColorGroup[]{group}));
    }

    @Test
    public void encodeDecodeKeepsEveryStoredField() throws Exception {
        PaintColor paint = PaintColor.processColorType(PaintColor.Type.Enamel, "Acme", "Shelf", "X-1", 0x123456, "Flat Metallic Red");
        // An explicit id is set so its survival through encoding is checked too.
        paint.id = 7;
        PaintColor decoded = PaintColor.decode(PaintColor.encode(paint));
        assertEquals(paint, decoded);
        assertEquals("X-1", decoded.code);
        assertEquals("Flat Metallic Red", decoded.name);
        assertEquals(7, decoded.id);
        assertEquals(0.0f, decoded.smoothness, 0);
        // For this name, the decoded copy reports smoothness 0 and Metallic reflectiveness.
        assertEquals(PaintColor.Reflectiveness.Metallic, decoded.reflectiveness);
        // parseColor reads a decimal rgb first, then the stored form.
        assertEquals(0xff0000, ColorUtils.parseColor("16711680").getRgb());
        assertEquals(paint, ColorUtils.parseColor(PaintColor.encode(paint)));
    }

    @Test
    public void decodeRejectsMalformedTextAndRecordsWithoutCode() {
        // Broken JSON, a record holding an rgb but no code, and a plain word all raise
        // FormatException.
        assertThrows(PaintColor.FormatException.class, () -> PaintColor.decode("{not json"));
        assertThrows(PaintColor.FormatException.class, () -> PaintColor.decode("{\"rgb\":255}"));
        assertThrows(PaintColor.FormatException.class, () -> ColorUtils.parseColor("red"));
    }

    @Test
    public void mixedPaintsFoldTypesAndRefuseClearPaints() {
        PaintColor enamel = PaintColor.processColorType(PaintColor.Type.Enamel, "", null, "E", 0x102030, "Flat");
        PaintColor acrylic = PaintColor.processColorType(PaintColor.Type.Acrylic, "", null, "A", 0x102030, "Gloss");
        PaintColor lacquer = PaintColor.processColorType(PaintColor.Type.Lacquer, "", null, "L", 0x102030, "Gloss");
        // Enamel and Acrylic give Generic, which yields to the Lacquer after them.
        PaintColor mix = PaintColor.createMix(new PaintColor[]{enamel, acrylic, lacquer}, enamel);
        assertEquals(PaintColor.Type.Lacquer, mix.type);
        assertEquals(2 / 3f, mix.smoothness, 1e-6);
        // With only two paints, Enamel and Acrylic give Generic and no later type takes over.
        assertEquals(PaintColor.Type.Generic, PaintColor.createMix(enamel, acrylic, enamel).type);
        // A paint named as clear refuses to mix with the enamel.
        assertFalse(PaintColor.processColorType(PaintColor.Type.Enamel, "", null, "C", 0, "Clear Red").canMixWith(enamel));
    }

    @Test
    public void paintColorInitialisesWhenTheNameTableLoadsFirst() throws Exception {
        // This points at where the compiled app classes live, so a second loader can define them
        // again.
        URL classes = PaintColor.class.getProtectionDomain().getCodeSource().getLocation();
        // Child-first for app classes: each is defined anew by this loader and not taken from the
        // parent, while every other class is delegated as usual. The lock and the findLoadedClass
        // check stop the same class being defined twice.
        try (URLClassLoader fresh = new URLClassLoader(new URL[]{classes}, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.startsWith("com.brararia.colormixer.")) return super.loadClass(name, resolve);
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    return loaded != null ? loaded : findClass(name);
                }
            }
        }) {
            // Initialising NamedColorLibrary before PaintColor in the fresh loader reproduces the
            // start-up order under test.
            Class.forName(NamedColorLibrary.class.getName(), true, fresh);
            Class<?> paintColor = Class.forName(PaintColor.class.getName(), true, fresh);
            // If the parent had supplied PaintColor, its earlier initialisation would hide the
            // ordering case.
            assertEquals(fresh, paintColor.getClassLoader());
            // Reflection is needed because this PaintColor is a different class from the one the
            // test was compiled against.
            Object none = paintColor.getField("NONE").get(null);
            assertEquals("NONE", paintColor.getField("code").get(none));
            assertEquals("White", paintColor.getField("name").get(none));
        }
    }
}

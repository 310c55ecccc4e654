/*
 * Covers two parts of the library catalogue. RemoteColorLibrary builds colours from a JSON
 * description, and each colour takes its brand, group name and type from the library or its group
 * unless it sets its own. LibraryRegistry lists the user library, the RAL library and the built-in
 * brand libraries, followed by any remote ones. Setting remote libraries notifies listeners only
 * after settle(), and a listener registered twice is notified once.
 */
package com.brararia.colormixer.model.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.brararia.colormixer.AppTest;

import org.junit.Test;

import java.util.Collections;

public class LibraryRegistryTest extends AppTest {
    /**
     * One group of two colours. The first relies entirely on the defaults, while the second sets
     * its own brand, type, reflectiveness, smoothness and alpha and gives eight hex digits, whose
     * last six become the rgb 0x0000ff.
     */
    private static final String JSON = "{\"id\":\"acme\",\"version\":3,\"title\":\"Acme paints\",\"brand\":\"Acme\","
            + "\"groups\":[{\"name\":\"Enamels\",\"type\":\"Enamel\",\"colors\":["
            + "{\"code\":\"E1\",\"name\":\"Red\",\"rgb\":\"FF0000\"},"
            + "{\"code\":\"E2\",\"brand\":\"Other\",\"name\":\"Blue\",\"rgb\":\"FF0000FF\",\"type\":\"Acrylic\","
            + "\"refl\":\"Metallic\",\"smooth\":0.5,\"alpha\":0.2}]}]}";

    @Test
    public void remoteLibraryFillsWhatEachColourLeavesOut() {
        RemoteColorLibrary library = RemoteColorLibrary.fromJson(JSON);
        assertEquals("Acme paints", library.getTitle(null));
        assertFalse(library.isDiscontinued());
        assertEquals(2, library.size());
        PaintColor red = library.getColor(0);
        assertEquals(0xff0000, red.getRgb());
        assertEquals("Acme", red.brand);
        assertEquals("Enamels", red.group);
        assertEquals(PaintColor.Type.Enamel, red.type);
        // With no smooth key, the colour's smoothness is 1.
        assertEquals(1f, red.smoothness, 0);
        PaintColor blue = library.getColor(1);
        assertEquals(0x0000ff, blue.getRgb());
        assertEquals("Other", blue.brand);
        assertEquals(PaintColor.Type.Acrylic, blue.type);
        assertEquals(PaintColor.Reflectiveness.Metallic, blue.reflectiveness);
        assertEquals(0.2f, blue.alpha, 0);
        // A description holding only the discontinued flag parses to a library with no groups.
        RemoteColorLibrary empty = RemoteColorLibrary.fromJson("{\"discontinued\":true}");
        assertTrue(empty.isDiscontinued());
        assertEquals(0, empty.numOfGroups());
        // An rgb that is not hex text makes parsing throw NumberFormatException.
        assertThrows(NumberFormatException.class, () -> RemoteColorLibrary.fromJson(JSON.replace("FF0000\"", "red\"")));
    }

    @Test
    public void registryListsUserRalAndBrandsThenRemoteLibraries() {
        LibraryRegistry registry = LibraryRegistry.getInstance();
        // The registry is a shared singleton, so remote libraries are cleared first to reach the
        // nine local ones in order.
        registry.setRemoteLibraries(null);
        settle();
        SearchableColorLibrary[] local = {UserColorLibrary.getInstance(), RALColorLibrary.getInstance(),
                VallejoLibrary.getInstance(), AKColorLibrary.getInstance(), TamiyaColors.getInstance(),
                GunzeColors.getInstance(), TestorsLibrary.getInstance(), HumbrolColorLibrary.getInstance(),
                WNColorLibrary.getInstance()};
        assertArrayEquals(local, registry.toArray());

        int[] updates = {0};
        OnLibraryUpdateListener listener = () -> updates[0]++;
        registry.addOnUpdateListener(listener);
        // The same listener is added twice, yet the count below rises by only one.
        registry.addOnUpdateListener(listener);
        RemoteColorLibrary remote = RemoteColorLibrary.fromJson(JSON);
        registry.setRemoteLibraries(Collections.singletonList(remote));
        // Nothing is notified until settle() runs the deferred work.
        assertEquals(0, updates[0]);
        settle();
        assertEquals(1, updates[0]);
        assertEquals(10, registry.size());
        assertSame(remote, registry.get(9));
        // Indexes past either end fall back to the user library rather than throwing.
        assertSame(UserColorLibrary.getInstance(), registry.get(10));
        assertSame(UserColorLibrary.getInstance(), registry.get(-1));

        registry.removeOnUpdateListener(listener);
        registry.setRemoteLibraries(null);
        settle();
        // The removed listener hears nothing more, and the size returns to the nine local
        // libraries.
        assertEquals(1, updates[0]);
        assertEquals(9, registry.size());
    }
}

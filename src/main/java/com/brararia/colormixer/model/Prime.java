/*
 * Fixed color sets: colors lists the pure RGB primaries, white, their CMY complements and black as
 * packed 0xRRGGBB ints, while realisticPrimes lists named paint colors with string resources, and
 * its last two entries are read by position.
 */
package com.brararia.colormixer.model;

import com.brararia.colormixer.R;
import com.brararia.colormixer.model.library.PaintColor;

public class Prime {
    public static int[] colors = new int[] {
            primeColorRGB(0),
            primeColorRGB(1),
            primeColorRGB(2),
            white(),
            primeColorCMY(0),
            primeColorCMY(1),
            primeColorCMY(2),
            black()
    };

    public static PaintColor[] realisticPrimes = new PaintColor[] {
            PaintColor.createGeneric(0x8b1a1a, "Red", R.string.cn_ff0000_red),
            PaintColor.createGeneric(0x1e8b1e, "Green", R.string.cn_00ff00_green),
            PaintColor.createGeneric(0x1a1a8b, "Blue", R.string.cn_0000ff_blue),
            PaintColor.createGeneric(0xf0f053, "Yellow", R.string.cn_ffff00_yellow),
            PaintColor.createGeneric(0xb755b7, "Purple", R.string.cn_6a0dad_purple),
            PaintColor.createGeneric(0xffffff, "White", R.string.cn_ffffff_white),
            PaintColor.createGeneric(0x202020, "Black", R.string.cn_000000_black)
    };

    /**
     * Relies on black being the last entry of realisticPrimes; realisticWhite relies on white being
     * second to last.
     */
    public static PaintColor realisticBlack() {
        return realisticPrimes[realisticPrimes.length - 1];
    }

    public static int primeColorCMY(int p) {
        // XOR with white flips every channel, so p = 0 turns 0xff0000 into 0x00ffff.
        return white() ^ primeColorRGB(p);
    }

    public static int primeColorRGB(int p) {
        // p of 0, 1 or 2 shifts 255 left by 16, 8 or 0 bits, giving full red, green or blue.
        return 255 << (2 - p) * 8;
    }

    public static PaintColor realisticWhite() {
        return realisticPrimes[realisticPrimes.length - 2];
    }

    public static int black() {
        return 0;
    }

    public static int white() {
        return 0xffffff;
    }

}

/*
 * Builds synthetic NV21 frames and checks NV21.yuv2rgb against them. The converter must return one
 * opaque ARGB int per pixel. With neutral chroma 128, video-range luma 16 must give black and 235
 * near-white. In a 4x4 frame, every 2x2 pixel block must take its colour from one shared V/U pair.
 */
package com.brararia.colormixer.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NV21Test {
    /**
     * Packs width*height luma bytes, all set to y, followed by width*height/2 interleaved chroma
     * bytes that cycle through vu. A 2x2 frame therefore holds 6 bytes, and a 4x4 frame holds 24.
     */
    private static byte[] frame(int width, int height, int y, int... vu) {
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int i = 0; i < width * height; i++) nv21[i] = (byte) y;
        for (int i = 0; i < width * height / 2; i++) nv21[width * height + i] = (byte) vu[i % vu.length];
        return nv21;
    }

    @Test
    public void videoRangeBlackAndWhite() {
        int[] black = NV21.yuv2rgb(frame(2, 2, 16, 128), 2, 2);
        assertEquals(4, black.length);
        assertEquals(0xff000000, black[3]);
        int white = NV21.yuv2rgb(frame(2, 2, 235, 128), 2, 2)[0];
        assertEquals(0xff, white >>> 24);
        // Each channel is only required to reach 254, which allows for rounding in the conversion.
        for (int shift = 0; shift < 24; shift += 8) assertTrue(((white >> shift) & 0xff) >= 254);
    }

    @Test
    public void eachTwoByTwoBlockSharesItsVAndUPair() {
        // Rows 0-1 read V/U row 0, rows 2-3 row 1; V comes before U. A high V is reddish, a high U bluish.
        int[] vu = {200, 128, 128, 200, 128, 200, 200, 128};
        int[] argb = NV21.yuv2rgb(frame(4, 4, 128, vu), 4, 4);
        assertEquals(16, argb.length);
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                int pixel = argb[row * 4 + col];
                // With the 8 chroma bytes, row 0 gives pairs (200,128) and (128,200), and row 1
                // gives them swapped, so reddish pixels are those whose row and column halves
                // match.
                boolean reddish = (row < 2) == (col < 2);
                assertEquals(0xff, pixel >>> 24);
                assertEquals("pixel " + row + "," + col, reddish, ((pixel >> 16) & 0xff) > (pixel & 0xff));
            }
        }
    }
}

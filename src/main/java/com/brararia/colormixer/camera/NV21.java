package com.brararia.colormixer.camera;

/**
 * Decodes the camera's NV21 preview frames: a full-resolution Y plane, then V and U interleaved at
 * half resolution in both directions.
 */
public class NV21 {

    /**
     * Returns width × height opaque ARGB pixels, row by row, using the BT.601 video-range formulas.
     */
    public static int[] yuv2rgb(byte[] nv21, int width, int height) {
        int frameSize = width * height;
        int[] argb = new int[frameSize];
        for (int row = 0; row < height; row++) {
            int uvRow = frameSize + (row >> 1) * width;
            for (int col = 0; col < width; col++) {
                int y = Math.max(0, (nv21[row * width + col] & 0xff) - 16) * 1192;
                int uv = uvRow + (col & ~1);
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                int r = clamp(y + 1634 * v);
                int g = clamp(y - 833 * v - 400 * u);
                int b = clamp(y + 2066 * u);
                argb[row * width + col] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return argb;
    }

    /**
     * Scales a value of the formulas above (1024 per unit) to a channel of 0 to 255.
     */
    private static int clamp(int value) {
        return Math.min(255, Math.max(0, value >> 10));
    }
}

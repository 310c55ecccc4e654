/*
 * Geometry for a hexagonal color layout: points on a flat-sided hexagon with its corners at
 * multiples of 60°, the hexagonal radius of a point, a projection of RGB onto a plane with its
 * inverse, and a hue fraction taken from a point's angle. Vector2 and Vector3 are mutable float
 * holders.
 */
package com.brararia.colormixer.utils;

import android.graphics.Point;

public class HexUtils {

    public static class Vector3 {
        public Vector3(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
        public float x;
        public float y;
        public float z;
    }

    public static class Vector2 {
        public Vector2(float x, float y) {
            this.x = x;
            this.y = y;
        }
        public float x;
        public float y;
    }

    public static final double PI = Math.PI;
    public static final double PITHIRD = PI / 3.0;
    public static final double PISECOND = PI / 2.0;
    public static final double PISIXTH = PI / 6.0;

    /**
     * atan2 divided by π gives the angle as a fraction in (-1, 1].
     */
    private static float hexCircle(float x, float y) {
        return (float) (Math.atan2(y, x) / Math.PI);
    }

    /**
     * Returns the point at the given angle on a hexagon whose corners lie at distance radius.
     * Corners sit at 0°, 60°, 120° and so on, and the coordinates are truncated to ints.
     */
    public static Point hexPoint(float radius, double angle) {
        while (angle < -PI)
            angle += 2.0 * PI;
        while (angle > PI)
            angle -= 2.0 * PI;

        double x, y;
        // Between 60° and 120° (or their negatives) the edge is the flat top or bottom. At 90°, h
        // is radius × sin 60°, the distance to the middle of that edge.
        if (Math.abs(Math.tan(angle)) > Math.tan(PITHIRD)) {
            double h = radius * Math.sin(PITHIRD) / Math.cos(Math.abs(Math.abs(angle) - PISECOND));
            x = h * Math.cos(angle);
            y = h * Math.sin(angle);
        }
        else {
            // On the slanted edges the angle is measured from the edge's midpoint at 30° or 150°.
            // At 0°, the 30° deviation makes h equal radius, which puts a corner there.
            double deviation;
            if (Math.abs(angle) > PISECOND)
                deviation = Math.abs(Math.abs(angle) - 5.0 * PISIXTH);
            else
                deviation = Math.abs(Math.abs(angle) - PISIXTH);

            double h = radius * Math.cos(PISIXTH) / Math.cos(deviation);
            x = h * Math.cos(angle);
            y = h * Math.sin(angle);
        }
        return new Point((int) x, (int) y);
    }

    /**
     * The inverse of hexPoint: any point on the hexagon of corner distance R returns R. For
     * example, (R, 0) and (0, R·sin 60°) both give R.
     */
    public static float hexRadius(float x, float y) {

        float h = (float) Math.sqrt(x * x + y * y);
        if (x != 0) {
            double atan = (float) Math.abs(Math.atan(y / x));
            if (atan < PITHIRD)
                h = (float) (h * Math.cos(Math.abs(atan - PISIXTH)));
            else
                return (float) (Math.abs(y) / Math.cos(PISIXTH));
        }
        else
            return (float) (Math.abs(y) / Math.cos(PISIXTH));
        return (float) (h / Math.cos(PISIXTH));
    }

    /**
     * Divides each channel by the largest one, inverts it, and projects the result onto a plane
     * across the grey axis. White lands at the origin. Red (1,0,0) becomes (0,1,1), which maps to
     * about (-0.707, 0.408).
     */
    public static Vector2 hexTransform(Vector3 rgb) {
        float max = Math.max(Math.max(rgb.x, rgb.y), rgb.z);
        Vector3 newRGB = new Vector3(1 - rgb.x / max, 1 - rgb.y / max, 1 - rgb.z / max);
        float c1 = (float) (1 / Math.sqrt(2));
        float c2 = (float) (1 / Math.sqrt(3));
        float c3 = (float) (Math.sqrt(2) / Math.sqrt(3));
        return new Vector2(
                c1 * (newRGB.x - newRGB.y),
                c3 * newRGB.z - (newRGB.x + newRGB.y) * c1 * c2
        );
    }

    public static Vector3 invHexTransform(Vector2 xy) {
        float c1 = (float) (1 / Math.sqrt(2));
        float c2 = (float) (1 / Math.sqrt(3));
        float c3 = (float) (Math.sqrt(2) / Math.sqrt(3));
        float a, b, cc;
        // First solves with the third channel at full value (cc = 0), which covers points on the
        // sector with both a and b at zero or above.
        a = (xy.x * c2 - xy.y) / c1 / c2 / 2f;
        b = a - xy.x / c1;
        cc = 0;
        // A negative a or b means the point lies in another sector, so one of a or b is set to
        // zero and cc is solved instead. Red's point (-0.707, 0.408) gives a = -1, so a = 0, b = 1
        // and cc = 1, and the result is (1, 0, 0).
        if (a < 0 || b < 0) {
            if (xy.x >= 0) {
                a = xy.x / c1;
                b = 0;
                cc = (xy.y + c1 * a * c2) / c3;
            }
            else {
                a = 0;
                b = -xy.x / c1;
                cc = (xy.y + c1 * b * c2) / c3;
            }
        }
        return new Vector3(1 - a, 1 - b, 1 - cc);
    }

    /**
     * Wraps the angle into a fraction from 0 up to 1: the point (0, 1) gives 0.25 and (-1, 0)
     * gives 0.5.
     */
    public static float getHue(float px, float py) {
        float h = hexCircle(px, py);
        if (h < 0)
            h += 2.0f;
        return h / 2.0f;
    }
}

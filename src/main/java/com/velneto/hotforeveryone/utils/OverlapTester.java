package com.velneto.hotforeveryone.utils;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class OverlapTester {
    /** Returns true if the two rectangles overlap. */
    public static boolean overlapRectangles(Rectangle r1, Rectangle r2) {
        // Strict comparisons: rectangles that only share an edge do not overlap.
        return r1.x < r2.x + r2.width && r1.x + r1.width > r2.x && r1.y < r2.y + r2.height && r1.y + r1.height > r2.y;
    }

    /** Returns true if the point is inside the rectangle. */
    public static boolean pointInRectangle(Rectangle r, Vector2 point) {
        // Inclusive comparisons: a point on the edge counts as inside.
        return r.x <= point.x && r.x + r.width >= point.x && r.y <= point.y && r.y + r.height >= point.y;
    }

    /** Returns true if the point is inside the rectangle. */
    public static boolean pointInRectangle(Rectangle r, float x, float y) {
        return r.x <= x && r.x + r.width >= x && r.y <= y && r.y + r.height >= y;
    }
}

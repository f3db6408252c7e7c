package com.talrinex.materialShadow.utilities;

import java.util.Comparator;

/**
 * A point in the plane. Points sort by y, then x, so the lowest (then leftmost) comes first.
 */
public class Point2D implements Comparable<Point2D> {

    private double x;
    private double y;

    /**
     * Orders points by their angle around this point, counter-clockwise from the positive x axis;
     * of two points at the same angle the nearer comes first.
     */
    public final Comparator<Point2D> POLAR_ORDER = (q1, q2) -> {
        int byAngle = Double.compare(Math.atan2(q1.y - y, q1.x - x), Math.atan2(q2.y - y, q2.x - x));
        if (byAngle != 0) return byAngle;
        return Double.compare(Math.hypot(q1.x - x, q1.y - y), Math.hypot(q2.x - x, q2.y - y));
    };

    public Point2D(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * 1 if a, b, c turn counter-clockwise, -1 if clockwise, 0 if they lie on one line.
     */
    public static int ccw(Point2D a, Point2D b, Point2D c) {
        double area2 = (b.x - a.x) * (c.y - a.y) - (b.y - a.y) * (c.x - a.x);
        return area2 < 0 ? -1 : area2 > 0 ? 1 : 0;
    }

    @Override
    public int compareTo(Point2D that) {
        if (y != that.y) return y < that.y ? -1 : 1;
        return Double.compare(x, that.x);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Point2D && ((Point2D) other).x == x && ((Point2D) other).y == y;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(x) * 31 + Double.hashCode(y);
    }
}

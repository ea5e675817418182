/*
 * Immutable 3D vector of doubles; every operation returns a new V3 and leaves its operands
 * unchanged.
 */
package com.cyverio.backpack.physics;

public record V3(double x, double y, double z) {
    public static final V3 ZERO = new V3(0, 0, 0);

    public V3 add(V3 o) {
        return new V3(x + o.x, y + o.y, z + o.z);
    }

    public V3 sub(V3 o) {
        return new V3(x - o.x, y - o.y, z - o.z);
    }

    public V3 mul(double s) {
        return new V3(x * s, y * s, z * s);
    }

    public double dot(V3 o) {
        return x * o.x + y * o.y + z * o.z;
    }

    public V3 cross(V3 o) {
        return new V3(y * o.z - z * o.y, z * o.x - x * o.z, x * o.y - y * o.x);
    }

    public double length() {
        return Math.sqrt(dot(this));
    }

    public V3 unit() {
        double n = length();
        // Lengths under 1e-12 give ZERO instead of dividing by almost nothing.
        return n < 1e-12 ? ZERO : mul(1 / n);
    }

    public V3 limit(double max) {
        double n = length();
        // Shrinks the vector to length max while keeping its direction, e.g. (3,4,0) with max 2.5
        // becomes (1.5,2,0); shorter vectors are returned as they are.
        return n > max ? mul(max / n) : this;
    }

    public V3 lerp(V3 o, double t) {
        return add(o.sub(this).mul(t));
    }

    public boolean finite() {
        return Double.isFinite(x) && Double.isFinite(y) && Double.isFinite(z);
    }
}

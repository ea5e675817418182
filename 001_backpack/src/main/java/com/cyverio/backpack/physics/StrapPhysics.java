/*
 * Simulates a tether as three points: a fixed anchor and two free points, each kept half the
 * tether length from its neighbour. tick() steps the free points with Verlet integration under
 * gravity and a moving body's inertial forces. It then repeatedly enforces segment lengths, a
 * swing cone around the anchor and collision with the torso and bag boxes. The chain hangs toward
 * +y, the direction of resting gravity. staticPose() settles the same constraints without forces.
 */
package com.cyverio.backpack.physics;

public final class StrapPhysics {
    public record Body(V3 acceleration, V3 omega,
                       V3 angularAcceleration, V3 gravity) {
        /**
         * Resting input: no motion, with gravity pointing along +y.
         */
        public static Body resting() {
            return new Body(V3.ZERO, V3.ZERO, V3.ZERO, new V3(0, 11.963414634146343, 0));
        }
    }

    public record Box(V3 min, V3 max) {
        /**
         * True only when q lies strictly inside the box grown by e on each axis; the 1e-8 margin
         * makes a point already projected onto a face count as outside.
         */
        public boolean contains(V3 q, V3 e) {
            return q.x() > min.x() - e.x() + 1e-8 && q.x() < max.x() + e.x() - 1e-8
                    && q.y() > min.y() - e.y() + 1e-8 && q.y() < max.y() + e.y() - 1e-8
                    && q.z() > min.z() - e.z() + 1e-8 && q.z() < max.z() + e.z() - 1e-8;
        }

        public V3 project(V3 q, V3 e) {
            if (!contains(q, e)) return q;
            // Depths to the six faces of the grown box; the point leaves through the shallowest
            // face, with ties going to the lower index. For example, with x in [-.31,.31],
            // e.x=.012 and q.x=.3, the +x depth is .022, so q moves to x=.322 if no depth is
            // smaller.
            double[] d = {
                q.x() - (min.x() - e.x()), max.x() + e.x() - q.x(),
                q.y() - (min.y() - e.y()), max.y() + e.y() - q.y(),
                q.z() - (min.z() - e.z()), max.z() + e.z() - q.z()
            };
            int face = 0;
            for (int i = 1; i < 6; i++) if (d[i] < d[face]) face = i;
            return switch (face) {
                case 0 -> new V3(min.x() - e.x(), q.y(), q.z());
                case 1 -> new V3(max.x() + e.x(), q.y(), q.z());
                case 2 -> new V3(q.x(), min.y() - e.y(), q.z());
                case 3 -> new V3(q.x(), max.y() + e.y(), q.z());
                case 4 -> new V3(q.x(), q.y(), min.z() - e.z());
                default -> new V3(q.x(), q.y(), max.z() + e.z());
            };
        }
    }

    public static final Box TORSO = new Box(new V3(-.31, -.52, -.19), new V3(.31, .42, .13));
    public static final Box BAG = new Box(new V3(-.405, -.87, .135), new V3(.405, .29, .575));
    public static final double STEP = 1 / 120.0;

    private final V3 anchor, extent;
    private final double length, mass, maxAngle;
    private final V3[] position = new V3[3];
    private final V3[] previous = new V3[3];
    private final V3[] beforeTick = new V3[3];

    public StrapPhysics(V3 anchor, double length, double mass, V3 extent, double maxAngleDegrees) {
        if (!anchor.finite() || !extent.finite() || !Double.isFinite(length)
                || !Double.isFinite(mass) || !Double.isFinite(maxAngleDegrees)
                || length <= 0 || mass <= 0)
            throw new IllegalArgumentException("Invalid tether");
        this.anchor = anchor;
        this.length = length;
        this.mass = mass;
        this.extent = extent;
        // The swing limit is clamped to 5–40 degrees, so an input of 60 becomes 40.
        this.maxAngle = Math.toRadians(Math.max(5, Math.min(40, maxAngleDegrees)));
        reset();
    }

    public void reset() {
        for (int i = 0; i < 3; i++) {
            position[i] = anchor.add(new V3(0, length * i / 2, 0));
            previous[i] = position[i];
            beforeTick[i] = position[i];
        }
    }

    public void tick(Body input) {
        if (!input.acceleration.finite() || !input.omega.finite()
                || !input.angularAcceleration.finite() || !input.gravity.finite()) {
            reset();
            return;
        }
        for (int i = 0; i < 3; i++) beforeTick[i] = position[i];
        V3 acceleration = input.acceleration.limit(100);
        V3 omega = input.omega.limit(12);
        V3 angularAcceleration = input.angularAcceleration.limit(80);
        V3 gravity = input.gravity.limit(20);

        for (int round = 0; round < 6; round++) {
            for (int i = 1; i < 3; i++) {
                V3 current = position[i];
                V3 displacement = current.sub(previous[i]);
                V3 velocity = displacement.mul(1 / STEP);
                V3 inertial = acceleration.mul(-1)
                        .sub(angularAcceleration.cross(current))
                        .sub(omega.cross(omega.cross(current)))
                        .sub(omega.cross(velocity).mul(2));
                V3 force = gravity.add(inertial).limit(180);
                // The factor applied to the carried-over displacement approaches 1 as mass grows,
                // so heavier tethers keep swinging longer.
                V3 next = current.add(displacement.mul(Math.exp(-0.014166666666666666 / mass)))
                        .add(force.mul(STEP * STEP));
                previous[i] = current;
                position[i] = next;
            }
            for (int iter = 0; iter < 14; iter++) {
                position[0] = anchor;
                distance(0, 1);
                distance(1, 2);
                stop(1);
                stop(2);
                // The middle point collides as a small cube; the end uses the given extent.
                contact(1, new V3(.012, .012, .012));
                contact(2, extent);
            }
            // Resets if the end becomes non-finite or ends up farther than twice the length from
            // the anchor.
            if (!position[2].finite() || position[2].sub(anchor).length() > length * 2) reset();
        }
    }

    private void distance(int a, int b) {
        V3 d = position[b].sub(position[a]);
        double n = d.length();
        if (n < 1e-12) return;
        // A segment starting at the anchor moves only its free end, because position 0 stays
        // pinned.
        V3 correction = d.mul((n - length / 2) / n);
        if (a == 0) position[b] = position[b].sub(correction);
        else {
            position[a] = position[a].add(correction.mul(.5));
            position[b] = position[b].sub(correction.mul(.5));
        }
    }

    private void stop(int index) {
        V3 d = position[index].sub(anchor);
        double distance = d.length();
        if (distance < 1e-9) return;
        double horizontal = Math.hypot(d.x(), d.z());
        double horizontalLimit = Math.sin(maxAngle) * distance;
        // Clamps the point into a cone around +y, never on the −y side, while keeping its
        // distance. With a 30° limit, distance 1 and horizontal .8, the offset becomes .5 and the
        // +y part becomes sqrt(1−.25)≈.866.
        if (horizontal > horizontalLimit || d.y() < 0) {
            V3 h = new V3(d.x(), 0, d.z());
            if (h.length() < 1e-9) h = new V3(1, 0, 0);
            h = h.unit().mul(Math.min(horizontal, horizontalLimit));
            double downward = Math.sqrt(Math.max(0, distance * distance - h.dot(h)));
            position[index] = anchor.add(new V3(h.x(), downward, h.z()));
        }
    }

    private void contact(int index, V3 collisionSize) {
        for (Box box : new Box[]{TORSO, BAG}) {
            V3 current = position[index];
            V3 result = box.project(current, collisionSize);
            if (result.equals(current)) continue;
            V3 normal = result.sub(current).unit();
            V3 displacement = current.sub(previous[index]);
            double into = displacement.dot(normal);
            // Only motion into the box is removed; sliding along its face remains.
            if (into < 0) displacement = displacement.sub(normal.mul(into));
            position[index] = result;
            // Placing previous here makes the next step carry 80% of the remaining displacement.
            previous[index] = result.sub(displacement.mul(.8));
        }
    }

    /**
     * Runs 64 constraint rounds with no forces, then sets previous and the snapshot to the result
     * so the pose starts at rest.
     */
    public void staticPose() {
        reset();
        for (int round = 0; round < 64; round++) {
            distance(0, 1);
            distance(1, 2);
            stop(1);
            stop(2);
            contact(1, new V3(.012, .012, .012));
            contact(2, extent);
        }
        for (int i = 0; i < 3; i++) previous[i] = beforeTick[i] = position[i];
    }

    public V3 point(int index, double alpha) {
        return beforeTick[index].lerp(position[index], Math.max(0, Math.min(1, alpha)));
    }

    public V3 endpoint() {
        return position[2];
    }

    public V3 anchor() {
        return anchor;
    }

    public double tetherLength() {
        return length;
    }

    /**
     * Angle between +y and the anchor-to-end vector; it is 0 when the tether hangs straight.
     */
    public double swing() {
        V3 vector = position[2].sub(anchor);
        return Math.atan2(Math.hypot(vector.x(), vector.z()), vector.y());
    }

    /**
     * Largest deviation of either segment from half the length, which shows how far the
     * constraints are from converging.
     */
    public double segmentError() {
        return Math.max(Math.abs(position[1].sub(position[0]).length() - length / 2),
                Math.abs(position[2].sub(position[1]).length() - length / 2));
    }
}

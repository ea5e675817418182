/*
 * Simulates a slack hose as nine Verlet points whose two ends stay pinned to fixed fittings,
 * inside a moving, rotating body's frame. Each tick runs six substeps of STEP seconds. In each
 * substep the seven inner points move under gravity and the frame's inertial forces, then 24
 * passes restore link lengths and keep z at least .485. A snapshot from before the tick lets
 * point() interpolate between frames.
 */
package com.cyverio.backpack.physics;

public final class HosePhysics {
    public static final int LINKS = 8;

    private final V3 start;
    private final V3 end;
    private final double link;
    private final V3[] p = new V3[LINKS + 1];
    private final V3[] old = new V3[LINKS + 1];
    private final V3[] before = new V3[LINKS + 1];

    public HosePhysics(V3 start, V3 end) {
        if (!start.finite() || !end.finite() || start.sub(end).length() < 0.001)
            throw new IllegalArgumentException("Invalid fittings");
        this.start = start;
        this.end = end;
        // Links are 12% longer than the straight span so the hose sags: a 0.5 span gives 0.07 per
        // link, 0.56 in total.
        this.link = start.sub(end).length() * 1.12 / LINKS;
        reset();
    }

    public void reset() {
        for (int i = 0; i <= LINKS; i++) {
            double t = i / (double)LINKS;
            // The start pose bulges by t(1−t), peaking at the middle point with offsets of .035 in
            // y and .024 in z.
            p[i] = start.lerp(end, t).add(new V3(0, .14 * t * (1 - t), .096 * t * (1 - t)));
            old[i] = before[i] = p[i];
        }
    }

    public void tick(StrapPhysics.Body body) {
        if (!body.acceleration().finite() || !body.gravity().finite()
                || !body.omega().finite() || !body.angularAcceleration().finite()) {
            reset();
            return;
        }
        final double step = StrapPhysics.STEP;
        System.arraycopy(p, 0, before, 0, p.length);
        for (int round = 0; round < 6; round++) {
            for (int i = 1; i < LINKS; i++) {
                V3 velocity = p[i].sub(old[i]).mul(1 / step);
                V3 force = body.gravity()
                        .sub(body.acceleration())
                        .sub(body.angularAcceleration().cross(p[i]))
                        .sub(body.omega().cross(body.omega().cross(p[i])))
                        .sub(body.omega().cross(velocity).mul(2))
                        .limit(100);
                // Keeps 97% of the last displacement as velocity, which damps the motion.
                V3 next = p[i].add(p[i].sub(old[i]).mul(.97)).add(force.mul(step * step));
                old[i] = p[i];
                p[i] = next;
            }
            for (int iter = 0; iter < 24; iter++) {
                p[0] = start;
                p[LINKS] = end;
                for (int i = 0; i < LINKS; i++) {
                    V3 d = p[i + 1].sub(p[i]);
                    double n = d.length();
                    if (n < 1e-10) continue;
                    V3 corr = d.mul((n - link) / n);
                    // A link touching a pinned end moves only its free point, by the full
                    // correction; inner links split the correction evenly.
                    if (i == 0) p[i + 1] = p[i + 1].sub(corr);
                    else if (i + 1 == LINKS) p[i] = p[i].add(corr);
                    else {
                        p[i] = p[i].add(corr.mul(.5));
                        p[i + 1] = p[i + 1].sub(corr.mul(.5));
                    }
                }
                for (int i = 1; i < LINKS; i++) p[i] = new V3(p[i].x(), p[i].y(),
                        Math.max(.485, p[i].z()));
            }
            p[0] = start;
            p[LINKS] = end;
        }
    }

    public V3 point(int index, float partial) {
        return before[index].lerp(p[index], Math.max(0, Math.min(1, partial)));
    }
}

/*
 * Small replacement for the 2D collision library's detector (outside code no registry serves):
 * whether two convex shapes, each placed by its transform, overlap. Touching counts as overlap.
 * Polygons are tested on the separating axes of their edges; a circle against a polygon by its
 * center's distance to the polygon.
 */
package org.dyn4j.game2d.geometry;

public class CollisionDetector {

    public boolean detect(Shape a, Transform ta, Shape b, Transform tb) {
        if (a instanceof Circle && b instanceof Circle) {
            float[] ca = place(a.getCenter(), ta), cb = place(b.getCenter(), tb);
            double r = ((Circle) a).getRadius() + ((Circle) b).getRadius();
            return distanceSquared(ca[0], ca[1], cb[0], cb[1]) <= r * r;
        }
        if (a instanceof Circle) {
            return circlePolygon((Circle) a, ta, (Polygon) b, tb);
        }
        if (b instanceof Circle) {
            return circlePolygon((Circle) b, tb, (Polygon) a, ta);
        }
        float[][] pa = place((Polygon) a, ta), pb = place((Polygon) b, tb);
        return !separated(pa, pb) && !separated(pb, pa);
    }

    private boolean circlePolygon(Circle c, Transform tc, Polygon p, Transform tp) {
        float[] center = place(c.getCenter(), tc);
        float[][] v = place(p, tp);
        if (inside(center[0], center[1], v)) {
            return true;
        }
        double r2 = (double) c.getRadius() * c.getRadius();
        for (int i = 0; i < v.length; i++) {
            float[] s = v[i], e = v[(i + 1) % v.length];
            if (segmentDistanceSquared(center[0], center[1], s, e) <= r2) {
                return true;
            }
        }
        return false;
    }

    /** Whether an edge normal of p separates p from q. */
    private static boolean separated(float[][] p, float[][] q) {
        for (int i = 0; i < p.length; i++) {
            float[] s = p[i], e = p[(i + 1) % p.length];
            double nx = -(e[1] - s[1]), ny = e[0] - s[0];
            double minP = Double.POSITIVE_INFINITY, maxP = Double.NEGATIVE_INFINITY;
            double minQ = Double.POSITIVE_INFINITY, maxQ = Double.NEGATIVE_INFINITY;
            for (float[] v : p) {
                double d = v[0] * nx + v[1] * ny;
                minP = Math.min(minP, d);
                maxP = Math.max(maxP, d);
            }
            for (float[] v : q) {
                double d = v[0] * nx + v[1] * ny;
                minQ = Math.min(minQ, d);
                maxQ = Math.max(maxQ, d);
            }
            if (maxP < minQ || maxQ < minP) {
                return true;
            }
        }
        return false;
    }

    private static boolean inside(float x, float y, float[][] v) {
        boolean in = false;
        for (int i = 0, j = v.length - 1; i < v.length; j = i++) {
            if ((v[i][1] > y) != (v[j][1] > y)
                    && x < (v[j][0] - v[i][0]) * (y - v[i][1]) / (v[j][1] - v[i][1]) + v[i][0]) {
                in = !in;
            }
        }
        return in;
    }

    private static double segmentDistanceSquared(float x, float y, float[] s, float[] e) {
        double dx = e[0] - s[0], dy = e[1] - s[1];
        double len2 = dx * dx + dy * dy;
        double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - s[0]) * dx + (y - s[1]) * dy) / len2));
        return distanceSquared(x, y, s[0] + t * dx, s[1] + t * dy);
    }

    private static double distanceSquared(double x1, double y1, double x2, double y2) {
        return (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
    }

    private static float[] place(Vector2 v, Transform t) {
        Vector2 p = new Vector2();
        p.set(v);
        t.transform(p);
        return new float[] { p.x, p.y };
    }

    private static float[][] place(Polygon p, Transform t) {
        Vector2[] vs = p.getVertices();
        float[][] out = new float[vs.length][];
        for (int i = 0; i < vs.length; i++) {
            out[i] = place(vs[i], t);
        }
        return out;
    }
}

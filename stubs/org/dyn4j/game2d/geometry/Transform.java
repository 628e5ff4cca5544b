/*
 * Small replacement for the 2D collision library's transform (outside code no registry serves):
 * a rotation then a translation, p -> R p + t. rotate turns the whole transform about the origin,
 * translate moves it.
 */
package org.dyn4j.game2d.geometry;

public class Transform {
    private double cos = 1, sin = 0, tx = 0, ty = 0;

    public void identity() {
        cos = 1;
        sin = 0;
        tx = 0;
        ty = 0;
    }

    public void rotate(double radians) {
        double c = Math.cos(radians), s = Math.sin(radians);
        double nc = c * cos - s * sin, ns = s * cos + c * sin;
        double ntx = c * tx - s * ty, nty = s * tx + c * ty;
        cos = nc;
        sin = ns;
        tx = ntx;
        ty = nty;
    }

    public void translate(double x, double y) {
        tx += x;
        ty += y;
    }

    /** Moves v in place. */
    public void transform(Vector2 v) {
        double x = cos * v.x - sin * v.y + tx, y = sin * v.x + cos * v.y + ty;
        v.set((float) x, (float) y);
    }
}

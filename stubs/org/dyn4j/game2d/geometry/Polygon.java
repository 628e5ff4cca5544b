/*
 * Small replacement for the 2D collision library's convex polygon (outside code no registry
 * serves): vertices, a center and the axis-aligned bounds initAABB takes from the vertices (top
 * is the larger y).
 */
package org.dyn4j.game2d.geometry;

public class Polygon extends Shape {
    protected Vector2[] vertices = new Vector2[0];
    public float left, right, top, bottom;

    public void setVertices(Vector2[] vertices) {
        this.vertices = vertices;
    }

    public Vector2[] getVertices() {
        return vertices;
    }

    public void initAABB() {
        left = bottom = Float.POSITIVE_INFINITY;
        right = top = Float.NEGATIVE_INFINITY;
        for (Vector2 v : vertices) {
            left = Math.min(left, v.x);
            right = Math.max(right, v.x);
            bottom = Math.min(bottom, v.y);
            top = Math.max(top, v.y);
        }
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean isType(int type) {
        return type == 1;
    }
}

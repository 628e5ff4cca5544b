/*
 * Small replacement for the 2D collision library's shape base (outside code no registry serves):
 * a shape has a center and a type; types: 0 circle, 1 polygon, 2 rectangle.
 */
package org.dyn4j.game2d.geometry;

public abstract class Shape {
    protected Vector2 center = Vector2Pool.directorInstance();

    public Vector2 getCenter() {
        return center;
    }

    public abstract int getType();

    public boolean isType(int type) {
        return getType() == type;
    }
}

/*
 * Small replacement for the 2D collision library's circle (outside code no registry serves).
 */
package org.dyn4j.game2d.geometry;

public class Circle extends Shape {
    protected float radius;

    public Circle() {
        this(0);
    }

    public Circle(float radius) {
        this.radius = radius;
    }

    public void setCenter(float x, float y) {
        center.set(x, y);
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }

    @Override
    public int getType() {
        return 0;
    }
}

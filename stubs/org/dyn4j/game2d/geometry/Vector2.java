/*
 * Small replacement for the 2D collision library's vector (outside code no registry serves).
 */
package org.dyn4j.game2d.geometry;

public class Vector2 {
    public float x, y;

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void set(Vector2 v) {
        set(v.x, v.y);
    }
}

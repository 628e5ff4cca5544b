/*
 * Small replacement for the 2D collision library's vector pool (outside code no registry
 * serves): initialize pre-allocates vectors that directorInstance hands out before it makes new
 * ones; a handed-out vector belongs to its taker for good.
 */
package org.dyn4j.game2d.geometry;

import java.util.ArrayDeque;

public class Vector2Pool {
    private static final ArrayDeque<Vector2> free = new ArrayDeque<Vector2>();

    public static synchronized void initialize(int count, boolean clear) {
        if (clear) {
            free.clear();
        }
        for (int i = free.size(); i < count; i++) {
            free.push(new Vector2());
        }
    }

    public static synchronized Vector2 directorInstance() {
        Vector2 v = free.isEmpty() ? new Vector2() : free.pop();
        v.set(0, 0);
        return v;
    }
}

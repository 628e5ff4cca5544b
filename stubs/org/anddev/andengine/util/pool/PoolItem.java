/*
 * Small replacement for the AndEngine pool item (outside code no registry serves): an object a
 * Pool hands out; recycle gives it back to that pool.
 */
package org.anddev.andengine.util.pool;

import java.io.Serializable;

public abstract class PoolItem implements Serializable {
    private static final long serialVersionUID = 1L;
    transient Pool<? extends PoolItem> pool;
    transient boolean recycled;

    /** Called each time the pool hands this item out. */
    public void onObtain() {
    }

    /** Called each time this item goes back to its pool. */
    public void onRecycle() {
    }

    /** Gives this item back to the pool it came from; an item from no pool, or one already back, is left alone. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void recycle() {
        if (pool != null) {
            ((Pool) pool).recyclePoolItem(this);
        }
    }
}

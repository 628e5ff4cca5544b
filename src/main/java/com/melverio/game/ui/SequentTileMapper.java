package com.melverio.game.ui;

public class SequentTileMapper extends TileMapper {

    /**
     * Shared instance. It has no state, since the mapping does nothing.
     */
    public static SequentTileMapper instance = new SequentTileMapper();

    /**
     * tiles are already in sequence, nothing to map
     */
    @Override
    public void mapping(int[] chars, int start, int length) {
    }
}

package com.melverio.game.ui;

public abstract class TileMapper {

	/**
	 * Optional lookup table handed in by subclasses. Its meaning depends on the subclass.
	 */
	protected int[] charsmapping = null;
	
	public TileMapper() {
		
	}

	public TileMapper(int[] charsmapping) {
		this.charsmapping = charsmapping;
	}

	/**
	 * map the input chars to the position of the font image, the array
	 * is replaced in place
	 */
	public abstract void mapping(int[] chars, int start, int length);

}

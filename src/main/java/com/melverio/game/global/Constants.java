package com.melverio.game.global;

public class Constants {
	/**
	 * the game is landscape or portrait
	 */
	public static final boolean GAME_LANDSCAPE = true;
	
	/** the designed screen width */
	public static final int DESIGNED_SCREEN_WIDTH = 800;
	
	/** the designed screen height */
	public static final int DESIGNED_SCREEN_HEIGHT = 480;
	
	public static final int RADIO = 50;
	
	public static final int TIME_LEFT = 200;
	
	public static final int TIME_BOTTOM = 200;
	
	/**
	 * Derived from RADIO: with RADIO = 50 this is 100, and MAN_OFFSET_Y below is 50 + 10 = 60.
	 */
	public static final int MAN_OFFSET_X = RADIO * 2;
	
	public static final int MAN_OFFSET_Y = RADIO + RADIO/ 5;
	
	public static boolean CLIP_EXTRA_AREA = true;
	
	// nanoseconds per unit of stride
	public final static float  NANO_RADIO = 50000000;
	
}

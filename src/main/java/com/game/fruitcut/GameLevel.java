package com.game.fruitcut;

/**
 * Countdown timer in milliseconds that can be paused with stop() and resumed with start().
 */
public class GameLevel {
	private long totaletime = 0;
	private long startTime = 0;
	private long timeLeft = 0;

	public GameLevel(long t) {
		totaletime = timeLeft = t;
	}

	/**
	 * Recomputes the time left from wall-clock time; start() must run first, or startTime is 0 and
	 * the result is hugely negative.
	 */
	public void running() {
		long curr = System.currentTimeMillis();
		timeLeft = totaletime - (curr - startTime);
	}

	public long getTimeLeft() {
		return timeLeft;
	}
	
	public void stop(){
		// keep the remaining time, minus a small margin, for the next start()
		totaletime=timeLeft-50;
	}
	
	public void start(){
		startTime = System.currentTimeMillis();
	}
}

package com.melverio.game.cache;

import java.util.Random;

/**
 * Draws from a reordered int array, which it shuffles in place.
 */
public class RandomInt {

    private Random random = null;

    private int rangemax = 4;
    private int rangecount = rangemax;

    private Object arangelock = new Object();

    private int[] elements = null;

    private int length = 0;
    
	
	/**
	 * The array is used and reordered directly, not copied; rangecount should be between 1 and
	 * elements.length.
	 */
	public RandomInt(int[] elements, int rangecount) {
        random = new Random();
       
        
        this.elements = elements;
        this.rangemax = rangecount;
        this.rangecount = rangecount;
        length = elements.length;
	}
	
	public RandomInt(int[] elements) {
		this(elements, elements.length);
	}
	
	// Picks a slot among the first rangemax elements and rotates it to the front;
	// once every rangemax picks, the element in that slot is first moved to the back.
	public int nextElement() {
		int rangemax = this.rangemax;  
	    synchronized (arangelock) {
	        // nextInt(rangemax*10) % rangemax yields 0..rangemax-1, e.g. 37 % 4 = 3.
	        int index = random.nextInt(rangemax * 10) % rangemax; 

	        int kind;
	        if (rangecount == 0) {
	            rangecount = rangemax;
	            kind = elements[index];
	            // Shifts the tail left over the chosen slot so its element lands at the end.
	            System.arraycopy(elements, index + 1, elements, index, length - index - 1);
	            elements[(length - 1)] = kind;
	        }
	        kind = elements[index];
	        // Shifts elements 0..index-1 right by one, making room to put the chosen one first.
	        System.arraycopy(elements, 0, elements, 1, index);

	        elements[0] = kind;
	        rangecount -= 1;
	        return kind;
	    }
	}

    
	public int nextInt(int range) {
		return random.nextInt(range);
	}
}

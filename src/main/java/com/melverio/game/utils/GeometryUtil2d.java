/*
 * Gap between two 1D intervals: -1 when they overlap, otherwise the distance between their nearer
 * edges.
 */
package com.melverio.game.utils;

public class GeometryUtil2d {

	public static float getMinDistancef(
			float left, float right,
			float left_, float right_) {
		// Touching intervals, where right equals left_, do not count as overlapping and give 0.
		if(left_ < right && left < right_){
			return -1;
		}
		if(right <= left_){
			return left_ - right;
		}else{
			return left - right_;
		}
	}
	
}

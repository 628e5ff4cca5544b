package org.dyn4j.game2d.geometry;

/**
 * Interval overlap utilities
 *
 */
public class DetectUtils {
	public static final int AREA_LEFT = -1;
	public static final int AREA_MIDDLE = 0;
	public static final int AREA_RIGHT = 1;

	/**
	 * No overlap [a] is left of [b]
	 */
	public static final int NO_OVERLAP_LEFT = -3;
	/**
	 * No overlap [a] is right of [b]
	 */
	public static final int NO_OVERLAP_RIGHT = 3;

	/**
	 * Overlap [a] completely contains [b]
	 */
	public static final int OVERLAP_CONTAINING = 2;
	/**
	 * Overlap [a] is completely contained by [b]
	 */
	public static final int OVERLAP_CONTAINED = 0;
	/**
	 * [a] is less than [b], but they are overlapping
	 */
	public static final int OVERLAP_LEFT = -1;
	/**
	 * [a] is greater than [b], but they are overlapping
	 */
	public static final int OVERLAP_RIGHT = 1;

	/**
	 * Whether the interval [a1, a2] overlaps the interval [b1, b2].
	 */
	public static boolean isOverlap(float a1, float a2, float b1, float b2) {
		if(a1 > a2) {
			float t_ = a1;
			a1 = a2;
			a2 = t_;
		}
		if(b1 > b2) {
			float t_ = b1;
			b1 = b2;
			b2 = t_;
		}
		
		// Endpoints are compared strictly, so intervals that only touch count as overlapping.
		int areaA1 = getArea(a1, b1, b2);
		
		// If a1 lies right of [b1, b2], [a] starts after [b] ends.
		if(areaA1 <= 0) {
			int areaA2 = getArea(a2, b1, b2);
			// The product is positive only when a1 and a2 both lie left of [b]. Example: a1 left
			// (-1) and a2 inside (0) gives 0, an overlap.
			return (areaA1 * areaA2 <= 0);
		}		
		return false;
	}

	/**
	 * Classifies how the interval [left, right] overlaps the interval
	 * [otherLeft, otherRight]. Both intervals are ordered first.
	 */
	public static int getOverlapStatus(float left, float right, float otherLeft, float otherRight) {
		// order both intervals
		
		if (left > right) {
			float t_ = left;
			left = right;
			right = t_;
		}

		if (otherLeft > otherRight) {
			float t_ = otherLeft;
			otherLeft = otherRight;
			otherRight = t_;
		}

		int areaLeft = getArea(left, otherLeft, otherRight);
		if (areaLeft == AREA_RIGHT) {
			return NO_OVERLAP_RIGHT;
		}

		int areaRight = getArea(right, otherLeft, otherRight);
		if (areaRight == AREA_LEFT) {
			return NO_OVERLAP_LEFT;
		}

		// Both no-overlap cases have returned, so areaLeft is -1 or 0 and areaRight is 0 or 1;
		// only -1 * 1 gives -1, meaning [a] spans [b].
		int leftRightRelation = areaLeft * areaRight;
		if (leftRightRelation == -1) {
			return OVERLAP_CONTAINING;
		}
		
		// Only 0 + 0 remains at zero here: both ends inside [b].
		int overlapRelation = areaLeft + areaRight;
		if(overlapRelation == 0) {
			return OVERLAP_CONTAINED;
		}

		// areaLeft 0 implies areaRight 1 here; otherwise areaLeft -1 and areaRight 0.
		if (areaLeft == 0) {
			return OVERLAP_RIGHT;
		}

		return OVERLAP_LEFT;
	}

	public static int getArea(float point, float left, float right) {
		if(left > right) {
			float t_ = left;
			left = right;
			right = t_;
		}
		return point < left ? AREA_LEFT : point > right ? AREA_RIGHT : AREA_MIDDLE;
	}
}

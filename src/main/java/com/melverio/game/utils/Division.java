/*
 * Mutable integer rectangle given by its left, top, right and bottom edges. setBegin and then
 * enlarge place it; the move and aline methods shift both edges of one axis together, so width and
 * height stay fixed.
 */
package com.melverio.game.utils;

public class Division {
	protected int left = 0;
	protected int right = 0;
	protected int top = 0;
	protected int bottom = 0;

	public int getLeft() {
		return left;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public int getRight() {
		return right;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public int getBottom() {
		return bottom;
	}

	public void setBottom(int bottom) {
		this.bottom = bottom;
	}

	public void setBegin(int x, int y) {
		this.left = x;
		this.top = y;
	}

	public void enlarge(int w, int h) {
		// Width and height are measured from the current left and top, so setBegin must come
		// first.
		right = left + w;
		bottom = top + h;
	}

	public int getTop() {
		return top;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public void move_H(int dis) {
		left += dis;
		right += dis;
	}

	public void move_V(int dis) {
		top += dis;
		bottom += dis;
	}

	public void alineBottom(int alineTo) {
		// This shifts the rectangle so bottom lands on alineTo, e.g. top 10 and bottom 30 with
		// alineBottom(50) give top 30 and bottom 50.
		int dis = alineTo - bottom;
		if (dis != 0) {
			move_V(dis);
		}
	}

	public void alineTop(int alineTo) {
		int dis = alineTo - top;
		if (dis != 0) {
			move_V(dis);
		}
	}

	public void alineLeft(int alineTo) {
		int dis = alineTo - left;
		if (dis != 0) {
			move_H(dis);
		}
	}

	public void alineRight(int alineTo) {
		int dis = alineTo - right;
		if (dis != 0) {
			move_H(dis);
		}
	}
}

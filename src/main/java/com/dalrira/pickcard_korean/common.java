package com.dalrira.pickcard_korean;

/**
 * Converts between percentages of the screen and pixels. size is the number of percent steps, 100
 * here.
 */
public class common {
	public float percentToPoint(int width, int height, int size, float x,
			float y) {
		// x == -1 selects the vertical axis. Float division, so width 720 and size 100 give 7.2 px
		// per step, and x = 80 gives 576.
		if (x != -1) {
			return ((float) width / size) * x;
		} else {
			return ((float) height / size) * y;
		}

	}

	/**
	 * Inverse of percentToPoint, using float division: 540 of 1080 with size 100 gives 50.
	 */
	public float pointToPercent(int width, int height, int size, float x,
			float y) {
		if (x != -1) {
			return (x / width) * size;
		} else {
			return (y / height) * size;
		}
	}
}

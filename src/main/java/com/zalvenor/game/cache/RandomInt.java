/*
 * Picks ints from a caller's array, reordering that array in place. Each pick draws one of the
 * first range positions and moves that entry to the front; after every range picks, the drawn
 * entry is first sent to the back and the one sliding into its place is returned.
 */
package com.zalvenor.game.cache;

import java.util.Random;

public class RandomInt {

	private Random random = null;
	private int rangemax = 4;
	/**
	 * Picks left before the next send-to-back step.
	 */
	private int rangecount = rangemax;
	private Object arangelock = new Object();
	private int[] elements = null;
	private int length = 0;

	public RandomInt(int[] elements, int range) {
		this.random = new Random();
		this.elements = elements;
		this.rangecount = this.rangemax = range;
		length = elements.length;
	}

	public int nextElement() {
		int rangemax = this.rangemax;
		synchronized (arangelock) {
			// Index falls in 0..range-1, so range must be at least 1 and no larger than the array
			// length.
			int index = random.nextInt(rangemax * 10) % rangemax;

			if (rangecount == 0) {
				rangecount = rangemax;
				int temp = elements[index];
				System.arraycopy(elements, index + 1, elements, index, length
						- index - 1);
				elements[length - 1] = temp;
			}

			// Moves the picked element to the front and returns it. For example, index 2 on
			// [a,b,c,d] gives [c,a,b,d] and returns c.
			int temp = elements[index];
			System.arraycopy(elements, 0, elements, 1, index);
			elements[0] = temp;
			rangecount--;
			return elements[0];
		}
	}

	public int nextInt(int range) {
		return random.nextInt(range);
	}

}

/*
 * Tests the game's counters, each moved by update(dt) at its speed. IntCounter wraps over an
 * inclusive integer range, FloatCounter wraps or stops at an end, and MarginCounter stops at
 * either end. The expected values fit start and setValue taking an offset from min, wrapped by the
 * range's span.
 */
package com.zalvenor.game.model;

import static org.junit.Assert.*;

import org.junit.Test;

public class CountersTest {

	@Test
	public void intCounterWrapsOverItsInclusiveRange() {
		// Range 2 to 5 holds 4 values, so one step past 5 gives 2.
		IntCounter c = new IntCounter(2, 5, 1f);
		c.start(0);
		int[] got = new int[5];
		for (int i = 0; i < got.length; i++) {
			c.update(1);
			got[i] = c.getValue();
		}
		assertArrayEquals(new int[] { 3, 4, 5, 2, 3 }, got);
		// 5.6 rounds to 6, and 2 + 6 = 8, less the span of 4, gives 4. Likewise -1 gives 1, plus 4
		// is 5.
		c.setValue(5.6f); // rounds, then wraps
		assertEquals(4, c.getValue());
		c.setValue(-1f);
		assertEquals(5, c.getValue());
	}

	@Test
	public void reversedBoundsCountDownFromMax() {
		IntCounter c = new IntCounter(5, 2, 1f);
		assertEquals(5, c.getValue());
		c.update(1);
		assertEquals(4, c.getValue());
		// From 4, three steps down reach 1, below 2, and wrap up by 4 to 5.
		c.update(3);
		assertEquals(5, c.getValue());
		FloatCounter f = new FloatCounter(15, 5, 2f, true);
		assertEquals(15f, f.getValue(), 0);
		f.update(1);
		assertEquals(13f, f.getValue(), 1e-4f);
		// Ten updates of 2 would go far below 5, so the counter stops at 5 and is finished.
		f.update(10);
		assertEquals(5f, f.getValue(), 0);
		assertTrue(f.isFinished());
	}

	@Test
	public void marginCounterStopsAtEitherEnd() {
		MarginCounter c = new MarginCounter(10, 20, 4f);
		c.restart(0);
		// At speed 4 per update it goes from 10 to 14, then 18, then 22, which is held at 20.
		c.update(1);
		assertEquals(14, c.getValue());
		c.update(1);
		c.update(1);
		assertEquals(20, c.getValue());
		assertTrue(c.isFinish());
		c.update(1);
		assertEquals(20, c.getValue());
		c.setSpeed(-4f);
		// restart(10) leaves the value at 20 and clears finished. Three updates at -4 would reach
		// 8 but stop at 10.
		c.restart(10);
		assertFalse(c.isFinish());
		assertEquals(20, c.getValue());
		c.update(3);
		assertEquals(10, c.getValue());
		assertTrue(c.isFinish());
	}

	@Test
	public void setRangeTakesTheNewSpan() {
		IntCounter i = new IntCounter(0, 3, 1f);
		i.setRange(0, 9);
		i.setValue(8);
		assertEquals(8, i.getValue());
		FloatCounter f = new FloatCounter(10, 20, 1f, false);
		f.start(3);
		f.setRange(12, 19);
		// start(3) put it 3 above min, at 13, and after setRange the 3 is kept from the new min of
		// 12, giving 15. setValue(8) gives 20, above 19, which the span of 7 wraps to 13.
		assertEquals(15f, f.getValue(), 1e-4f); // keeps its place from min
		f.setValue(8);
		assertEquals(13f, f.getValue(), 1e-4f);
	}

	@Test
	public void floatCounterWrapsOrStopsAtAnEnd() {
		FloatCounter fresh = new FloatCounter(5, 15, 2f, true);
		assertEquals(5f, fresh.getValue(), 0); // starts at min
		fresh.update(1);
		assertEquals(7f, fresh.getValue(), 1e-4f);

		FloatCounter wrap = new FloatCounter(5, 15, 2f, false);
		wrap.start(0);
		wrap.update(1);
		assertEquals(7f, wrap.getValue(), 1e-4f);
		wrap.update(4.5f); // 16 re-enters at 6
		assertEquals(6f, wrap.getValue(), 1e-4f);
		wrap.setValue(-1);
		// -1 from min 5 is 4, which the span of 10 wraps to 14.
		assertEquals(14f, wrap.getValue(), 1e-4f);

		FloatCounter stop = new FloatCounter(5, 15, 2f, true);
		stop.start(0);
		stop.update(1);
		assertEquals(7f, stop.getValue(), 1e-4f);
		stop.update(5);
		// 7 plus 10 would be 17, but a stopping counter holds at 15.
		assertEquals(15f, stop.getValue(), 0);
		assertTrue(stop.isFinished());
		stop.setSpeed(-2f);
		stop.update(1); // ignored until restart
		assertEquals(15f, stop.getValue(), 0);
		// restart keeps the value and clears finished, so the negative speed now counts down.
		stop.restart();
		assertEquals(15f, stop.getValue(), 0);
		stop.update(1);
		assertEquals(13f, stop.getValue(), 1e-4f);
		assertFalse(stop.isFinished());
	}
}

/*
 * Tests the cache helpers. BinsearchList is a sorted list that finds an element by reference and
 * can split off or remove a run. ListBuffer is a list with a size cap that drops what does not
 * fit, tested along with its iterator. RandomInt's picks from an array are tested too. The
 * BinsearchLists are built by list and ordered by each array's first element, so equal keys in
 * distinct arrays show how ties and reference lookups behave.
 */
package com.zalvenor.game.cache;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Iterator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Robolectric for the android.util.Log that ListBuffer calls. */
@RunWith(RobolectricTestRunner.class)
public class CacheTest {

	private static BinsearchList<int[]> list(int... keys) {
		// Ordered by a[0] - b[0]; the keys here are small, so the difference cannot overflow.
		BinsearchList<int[]> list = new BinsearchList<>(8, (a, b) -> a[0] - b[0]);
		for (int k : keys)
			list.insert(new int[] { k });
		return list;
	}

	@Test
	public void binsearchListInsertsInOrderAndFindsTheSameReference() {
		BinsearchList<int[]> list = list(7, 1, 9, 3, 11, 2);
		int[] five = { 5 }, other = { 5 };
		// 1, 2, 3, 7, 9, 11 put 5 at index 3, and the equal other also goes to 3, pushing five to
		// 4.
		assertEquals(3, list.insert(five));
		assertEquals(3, list.insert(other)); // an equal element goes before
		int[] keys = new int[list.size()];
		for (int i = 0; i < keys.length; i++)
			keys[i] = list.get(i)[0];
		assertArrayEquals(new int[] { 1, 2, 3, 5, 5, 7, 9, 11 }, keys);
		assertEquals(4, list.find(five));
		assertEquals(3, list.find(other));
		// find matches the reference, not the key, so a new {5} is not found even though it is
		// equal.
		assertEquals(-1, list.find(new int[] { 5 }));
		BinsearchList<int[]> same = list(5, 5, 5, 5, 5, 5, 5, 5);
		int[] right = same.get(6); // equal elements on both sides of the middle
		assertEquals(6, same.find(right));
		// getSubList returns the elements after the given one, and only index 7 follows index 6.
		assertEquals(Arrays.asList(same.get(7)), same.getSubList(right));
	}

	@Test
	public void binsearchListSplitsRemovesAndPops() {
		BinsearchList<int[]> list = list(0, 1, 2, 3, 4);
		int[] e0 = list.get(0), e1 = list.get(1), e2 = list.get(2), e3 = list.get(3), e4 = list.get(4);
		assertNull(list.getSubList(e4)); // last
		assertNull(list.getSubList(new int[] { 1 })); // equal, not the same
		assertNull(list.getSubList(null));
		// getSubList takes what follows e1 out of the list, leaving e0 and e1.
		assertEquals(Arrays.asList(e2, e3, e4), list.getSubList(e1));
		assertEquals(Arrays.asList(e0, e1), list);
		list.insert(e2);
		// remove(1, 3) takes indexes 1 and 2, excluding the end.
		assertEquals(Arrays.asList(e1, e2), list.remove(1, 3));
		assertEquals(Arrays.asList(e0), list);
		// pop(1) on a one-element list gives null, while pop() takes the last element.
		assertNull(list.pop(1));
		assertSame(e0, list.pop());
	}

	@Test
	public void listBufferDropsAddsBeyondItsCap() {
		ListBuffer<String> b = new ListBuffer<>(2);
		b.add("a");
		// add(0, ...) puts b in front of a. With the cap of 2 then reached, c, d and e are dropped
		// wherever they would go.
		b.add(0, "b");
		b.add("c");
		b.add(0, "d");
		b.add(2, "e");
		assertEquals(2, b.size());
		assertEquals("a", b.removeLast());
		assertEquals("b", b.remove(0));
		assertNull(b.remove(0));
		assertNull(b.removeLast());
	}

	@Test
	public void releaseMovesWhatFitsAndEmptiesTheSource() {
		ListBuffer<String> from = new ListBuffer<>(4), to = new ListBuffer<>(3);
		from.add("a");
		from.add("b");
		from.add("c");
		to.add("x");
		// to has room for 2 beside x, so a and b move, c is lost, and from ends empty.
		ListBuffer.release(from, to);
		assertEquals(0, from.size());
		String[] got = new String[3];
		to.toArray(got);
		assertArrayEquals(new String[] { "x", "a", "b" }, got);
	}

	@Test
	public void bufferIteratorRemovesWithoutSkippingOncePerNext() {
		ListBuffer<String> b = new ListBuffer<>(4);
		for (String s : new String[] { "a", "b", "c", "d" })
			b.add(s);
		StringBuilder seen = new StringBuilder();
		for (Iterator<String> it = b.iterator(); it.hasNext();) {
			String s = it.next();
			seen.append(s);
			if (s.equals("b") || s.equals("c"))
				it.remove();
		}
		// Every element is still visited while b and c are removed, leaving a and d.
		assertEquals("abcd", seen.toString());
		assertEquals(2, b.size());
		// iterator(1) starts at index 1.
		assertEquals("d", b.iterator(1).next());
		Iterator<String> it = b.iterator();
		// remove is allowed once after each next; it throws IllegalStateException before the first
		// next and on a second call.
		try {
			it.remove();
			fail("remove before next");
		} catch (IllegalStateException expected) {
		}
		it.next();
		it.remove();
		try {
			it.remove();
			fail("second remove");
		} catch (IllegalStateException expected) {
		}
		assertEquals("d", b.get(0));
	}

	@Test
	public void randomIntWithRangeOneWalksTheArrayByRotation() {
		// With a range of 1 the picks follow the array in order and start over after 3.
		RandomInt r = new RandomInt(new int[] { 1, 2, 3 }, 1);
		int[] got = new int[6];
		for (int i = 0; i < got.length; i++)
			got[i] = r.nextElement();
		assertArrayEquals(new int[] { 1, 2, 3, 1, 2, 3 }, got);
	}

	@Test
	public void randomIntReturnsAPickFromTheWindowAndMovesItToTheFront() {
		int[] a = { 1, 2, 3, 4, 5, 6 };
		RandomInt r = new RandomInt(a, 3);
		for (int i = 0; i < 60; i++) {
			// The copy shows where the pick stood. It must have been within the first 3 or at
			// index 3, and the array must still hold each of 1 to 6 exactly once.
			int[] before = a.clone();
			int v = r.nextElement();
			assertEquals(v, a[0]);
			int at = 0;
			while (before[at] != v)
				at++;
			assertTrue(at <= 3); // the window, or the element a rotation brings in
			int[] sorted = a.clone();
			Arrays.sort(sorted);
			assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 6 }, sorted);
		}
	}
}

/*
 * Fixed-capacity list over an ArrayList that logs and drops items once full, with one iterator
 * object reused by every iterator call. release drains one buffer into another through that
 * iterator, removing each element as it is copied. Because iterator resets and returns the same
 * BufferIterator, two iterations over one buffer cannot run at once; a nested call restarts the
 * outer one.
 */
package com.zalvenor.game.cache;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class ListBuffer<E> implements IBuffer<E>{
	
	protected BufferIterator<E> it = null;

	public static <T> void release(ListBuffer<T> from, ListBuffer<T> to) {
		Iterator<T> it = from.iterator();
		while (it.hasNext()) {
			to.add(it.next());
			// remove steps the cursor back, so each next reads index 0 again; items that do not
			// fit in to are dropped, yet from is still emptied.
			it.remove();
		}
	}

	/**
	 * The limit add checks; the ArrayList is only sized to it at creation.
	 */
	protected int capacity = 0;
	protected ArrayList<E> innerlist = null;

	public ListBuffer(int capacity) {
		this.capacity = capacity;
		innerlist = new ArrayList<E>(capacity);
		it = new BufferIterator<E>(this);
	}

	public int size() {
		return innerlist.size();
	}
	
	public void toArray(E[] array){
		innerlist.toArray(array);
	}

	public E get(int i) {
		return innerlist.get(i);
	}

	public void add(int index, E item) {
		// A full buffer drops the item, as does an index past the cap: capacity 8 accepts index 0..7.
		if (index> capacity- 1 || innerlist.size() > capacity - 1) {
			Log.d("ICacheableQueue.append", "memory leak["
					+ item + "]");
		} else {
			innerlist.add(index, item);
		}
	}

	public void add(E item) {
		if (innerlist.size() > capacity - 1) {
			Log.d("ICacheableQueue.append", "memory leak["
					+ item + "]");
		} else {
			innerlist.add(item);
		}

	}

	public E remove(int index) {
		// An empty buffer returns null for any index; a non-empty one still throws for an index
		// out of range.
		if(innerlist.size() == 0){
			return null;
		}
		return innerlist.remove(index);
	}

	public E removeLast() {
		if(innerlist.size() == 0){
			return null;
		}
		return innerlist.remove(innerlist.size() - 1);
	}

	public Iterator<E> iterator() {
		it.reset();
		return it;
	}
	
	public Iterator<E> iterator(int begin){
		it.reset(begin);
		return it;
	}
	
	public void swap(int firstindex, int secondindex) {
		Collections.swap(innerlist, firstindex, secondindex);
	}

	public void clear() {
		innerlist.clear();
	}

}

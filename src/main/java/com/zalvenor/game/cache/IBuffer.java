/*
 * Indexed list contract that ListBuffer implements and BufferIterator walks by index.
 */
package com.zalvenor.game.cache;

import java.util.Iterator;

public interface IBuffer<E> {
	public int size();
	public E get(int i);
	public void add(E item);
	public void add(int index, E item);
	public E remove(int index);
	public E removeLast();
	public Iterator<E> iterator();
}

package com.zalvenor.game.cache;

import java.util.Iterator;

/**
 * Index-based iterator over an IBuffer that holds no copy, so changes to the buffer show at once.
 * The same instance can be reset and reused.
 */
public class BufferIterator<E> implements Iterator<E> {


	 /**
     * Index of element to be returned by subsequent call to next.
     */
    protected int cursor = 0;
    /**
     * Index of element returned by most recent call to next.
     * Reset to -1 if this element is deleted by a call
     * to remove.
     */
    protected int lastRet = -1;
    protected IBuffer<E> buffer = null;
    
    public BufferIterator(IBuffer<E> buffer){
    	this.buffer = buffer;
    }
    
    public void reset(int begin) {
    	this.cursor = begin;
    	this.lastRet = -1;
    }
    
    public void reset() {
    	this.reset(0);
    }
	
	public boolean hasNext() {
        return cursor < buffer.size();
    }

	public E next() {
        E next = buffer.get(cursor);
        lastRet = cursor++;
        return next;
    }

	public void remove() {
        // remove is allowed once per next.
        if (lastRet == -1)
            throw new IllegalStateException();
        buffer.remove(lastRet);
        // The later elements shift down by one, so the cursor steps back to avoid skipping one.
        if (lastRet < cursor)
            cursor--;
        lastRet = -1;
    }

}

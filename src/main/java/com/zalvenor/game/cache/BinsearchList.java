package com.zalvenor.game.cache;

import java.util.ArrayList;

/**
 * ArrayList kept in ICompair order. insert and find bisect ranges, and the helpers here
 * synchronize on a private lock.
 */
public class BinsearchList<E> extends ArrayList<E> {

	private static final long serialVersionUID = -5795499390416580577L;

	private Object lock = new Object();

	private BinsearchList.ICompair<E> compair = null;

	public interface ICompair<E> {
		// return 0 if expect = target
		public int compair(E expect, E target);
	}

	public BinsearchList(int initialCapacity, BinsearchList.ICompair<E> compair) {
		super(initialCapacity);
		this.compair = compair;
	}

	/**
	 * Returns the index where the element was placed.
	 */
	public int insert(E element) {
		return insert(0, this.size(), element);
	}

	/**
	 * Removes and returns every element after the exact, same-reference match of element, in their
	 * original order. Returns null when element is null, is not found, or is last.
	 */
	public ArrayList<E> getSubList(E element) {
		if (element == null) {
			return null;
		}
		synchronized (lock) {
			int size = size();
			int result = find(0, size, element);
			if (result == -1) {
				return null;
			} else if (result == size - 1) {
				return null;
			} else {
				ArrayList<E> sub = new ArrayList<E>(size - result);

				for (int i = size - 1; i > result; i--) {

					// Removing from the end and inserting at 0 keeps the order. For example, size
					// 5 and a match at 1 remove 4, 3, 2, giving [e2, e3, e4].
					sub.add(0, this.remove(i));
				}
				return sub;
			}

		}
	}

	/**
	 * Removes the range [from, to) and returns a copy of it.
	 */
	public ArrayList<E> remove(int from, int to) {
		synchronized (lock) {
			ArrayList<E> sub = new ArrayList<E>();
			sub.addAll(this.subList(from, to));
			this.removeRange(from, to);
			return sub;
		}

	}

	/**
	 * Inserts into the sorted range [from, to) and returns the index. An element that compares
	 * equal goes before the existing ones.
	 */
	public int insert(int from, int to, E element) {
		synchronized (lock) {

			int size = to - from;
			if (size == 0) {
				this.add(from, element);
				return from;
			} else {
				E first = this.get(from);
				int r = compair.compair(element, first);
				if (r <= 0) {
					this.add(from, element);
					return from;
				} else {
					E last = this.get(to - 1);
					r = compair.compair(element, last);

					if (r > 0) {
						this.add(to, element);
						return to;
					} else {
						if (size < 3) {

							for (int i = from; i < to; i++) {
								E temp = this.get(i);

								// In ranges under 3, the same reference already present is not
								// added again, and its index is returned.
								if (temp == element) {
									return i;
								}
								r = compair.compair(element, temp);
								if (r <= 0) {
									this.add(i, element);
									return i;
								}
							}
							this.add(to, element);
							return to;

						} else {

							// For example, [0, 10) gives middle 5. The left half [0, 6) keeps the
							// middle, because element may belong exactly there.
							int middle = (to + from) / 2;
							E temp = this.get(middle);
							r = compair.compair(element, temp);
							if (r <= 0) {
								return insert(from, middle + 1, element);
							} else {
								return insert(middle + 1, to, element);
							}
						}

					}
				}

			}
		}
	}

	public int find(E element) {
		return find(0, this.size(), element);
	}

	/**
	 * Returns the index of the same reference (compare is 0 and ==), else -1. Ranges under 4 are
	 * scanned linearly.
	 */
	public int find(int from, int to, E element) {
		synchronized (lock) {
			if (to - from < 4) {
				for (int i = from; i < to; i++) {
					E temp = this.get(i);
					int r = compair.compair(element, temp);

					if (r == 0) {
						if (temp == element) {
							return i;
						}

					}
				}
				return -1;
			} else {
				int middle = (to + from) / 2;
				E temp = this.get(middle);
				int r = compair.compair(element, temp);

				if (r <= 0) {
					int found = find(from, middle + 1, element);
					// Equal elements may stand on both sides of the middle.
					return found == -1 && r == 0 ? find(middle + 1, to, element) : found;
				} else {
					return find(middle + 1, to, element);
				}
			}
		}

	}

	public E pop() {
		return pop(0);
	}

	/**
	 * Removes the element at index, or returns null when index is past the end.
	 */
	public E pop(int index) {
		synchronized (lock) {
			if (this.size() > index) {
				return this.remove(index);
			} else {
				return null;
			}
		}
	}

}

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
	public int insert(E arg0) {
		return insert(0, this.size(), arg0);
	}

	/**
	 * Removes and returns every element after the exact, same-reference match of arg0, in their
	 * original order. Returns null when arg0 is null, is not found, or is last.
	 */
	public ArrayList<E> getSubList(E arg0) {
		if (arg0 == null) {
			return null;
		}
		synchronized (lock) {
			int size = size();
			int result = find(0, size, arg0);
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
	 * Removes the range [arg0, arg1) and returns a copy of it.
	 */
	public ArrayList<E> remove(int arg0, int arg1) {
		synchronized (lock) {
			ArrayList<E> sub = new ArrayList<E>();
			sub.addAll(this.subList(arg0, arg1));
			this.removeRange(arg0, arg1);
			return sub;
		}

	}

	/**
	 * Inserts into the sorted range [arg0, arg1) and returns the index. An element that compares
	 * equal goes before the existing ones.
	 */
	public int insert(int arg0, int arg1, E arg2) {
		synchronized (lock) {

			int size = arg1 - arg0;
			if (size == 0) {
				this.add(arg0, arg2);
				return arg0;
			} else {
				E first = this.get(arg0);
				int r = compair.compair(arg2, first);
				if (r <= 0) {
					this.add(arg0, arg2);
					return arg0;
				} else {
					E last = this.get(arg1 - 1);
					r = compair.compair(arg2, last);

					if (r > 0) {
						this.add(arg1, arg2);
						return arg1;
					} else {
						if (size < 3) {

							for (int i = arg0; i < arg1; i++) {
								E temp = this.get(i);

								// In ranges under 3, the same reference already present is not
								// added again, and its index is returned.
								if (temp == arg2) {
									return i;
								}
								r = compair.compair(arg2, temp);
								if (r <= 0) {
									this.add(i, arg2);
									return i;
								}
							}
							this.add(arg1, arg2);
							return arg1;

						} else {

							// For example, [0, 10) gives middle 5. The left half [0, 6) keeps the
							// middle, because arg2 may belong exactly there.
							int middle = (arg1 + arg0) / 2;
							E temp = this.get(middle);
							r = compair.compair(arg2, temp);
							if (r <= 0) {
								return insert(arg0, middle + 1, arg2);
							} else {
								return insert(middle + 1, arg1, arg2);
							}
						}

					}
				}

			}
		}
	}

	public int find(E arg0) {
		return find(0, this.size(), arg0);
	}

	/**
	 * Returns the index of the same reference (compare is 0 and ==), else -1. Ranges under 4 are
	 * scanned linearly.
	 */
	public int find(int arg0, int arg1, E arg2) {
		synchronized (lock) {
			if (arg1 - arg0 < 4) {
				for (int i = arg0; i < arg1; i++) {
					E temp = this.get(i);
					int r = compair.compair(arg2, temp);

					if (r == 0) {
						if (temp == arg2) {
							return i;
						}

					}
				}
				return -1;
			} else {
				int middle = (arg1 + arg0) / 2;
				E temp = this.get(middle);
				int r = compair.compair(arg2, temp);

				if (r <= 0) {
					int found = find(arg0, middle + 1, arg2);
					// Equal elements may stand on both sides of the middle.
					return found == -1 && r == 0 ? find(middle + 1, arg1, arg2) : found;
				} else {
					return find(middle + 1, arg1, arg2);
				}
			}
		}

	}

	public E pop() {
		return pop(0);
	}

	/**
	 * Removes the element at arg0, or returns null when arg0 is past the end.
	 */
	public E pop(int arg0) {
		synchronized (lock) {
			if (this.size() > arg0) {
				return this.remove(arg0);
			} else {
				return null;
			}
		}
	}

}

/*
 * Interface reporting a float aspect value for a given index.
 */
package com.zalvenor.game.model;

public interface IShape {
	public float getAspect(int index);
}

/*
 * A mutable point; set overwrites all three coordinates at once.
 */
package com.zalvenor.game.perspective;

public class Point3d {

	public float x;
	public float y;
	public float z;

	public void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}

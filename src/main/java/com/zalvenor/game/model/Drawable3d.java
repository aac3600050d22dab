/*
 * Adds a depth coordinate to DrawAble and, before drawing, asks the perspective for a scale
 * derived from that depth and lets it prepare the canvas.
 */
package com.zalvenor.game.model;

import android.graphics.Canvas;

import com.zalvenor.game.model3d.Texture;
import com.zalvenor.game.perspective.Perspective3d;
import com.zalvenor.game.perspective.Point3d;
import com.lorsavio.lanqiu.GameContext;

public class Drawable3d extends DrawAble{
	
	protected float _z = 0f;
		
	public Drawable3d() {
	}
	
	public Drawable3d(Texture _texture){
		super(_texture);
	}
	
	public void getCenter(Point3d center){
		center.set(_x, _y, _z);
	}
	
	@Override
	public void drawing(GameContext game, Perspective3d pesp, Canvas canvas) {

		float scalerate = pesp.mapScale(_z);
		canvas.save();
		// Called after save, so whatever prepare changes on the canvas is undone by restore and
		// does not carry over to later items.
		pesp.prepare(canvas, scalerate);
		if (_scalex == 1 && _scaley == 1){
			canvas.translate((_x + offsetx), (_y + offsety));
		}else {
			canvas.translate(_x, _y);
			canvas.scale(_scalex, _scaley);
			canvas.translate(offsetx, offsety);
		}
		canvas.drawBitmap(_texture._bitmap, 0, 0, game.getPaint());
		canvas.restore();
	}
		
	public void setPosition(float x, float y, float z) {
		// Sets all three coordinates in one call.
		super.setPosition(x, y);
		_z = z;
	}
	
	public float getZ() {

		return _z;
	}
	
	public void setZ(float z) {
		_z = z;
	}

}

/*
 * Draws one texture's bitmap at the position, offset and scale inherited from AbstractDrawable.
 */
package com.zalvenor.game.model;

import android.graphics.Canvas;

import com.zalvenor.game.model3d.Texture;
import com.zalvenor.game.perspective.Perspective3d;
import com.lorsavio.lanqiu.GameContext;

public class DrawAble extends AbstractDrawable{

	
	protected Texture _texture;
	/**
	 * Leaves no texture, so _texture must be set before drawing.
	 */
	public DrawAble() {
		_texture = null;
	}
	
	public DrawAble(Texture texture) {

		_texture = texture;
		width = texture.getWidth();
		height = texture.getHeight();
	}

	@Override
	public void drawing(GameContext game, Perspective3d pesp, Canvas canvas) {
		
		canvas.save();
		// Unscaled items need one translate; otherwise the offset is applied after scale and is
		// scaled too, so offset 10 at scale 2 shifts 20 pixels.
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

	
	
	
	
	
}

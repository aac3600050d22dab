/*
 * Base for a game layer holding the game context, its texture set and a size; subclasses supply
 * reset and update, and drawing does nothing unless overridden.
 */
package com.zalvenor.game.model;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalvenor.game.cache.ListBuffer;
import com.lorsavio.lanqiu.GLTextures800;
import com.lorsavio.lanqiu.GameContext;

public abstract class Layer{

	protected Rect rect = null;

	protected GLTextures800  _gltextures = null;
	
	protected ListBuffer<DrawAble>[] allareas = null;

	protected GameContext gamecontext;

	protected float _width = 0;
	protected float _height = 0;
	
	public Layer(GameContext game, float width, float height){
		gamecontext = game;
		rect = new Rect();
		_gltextures = game._gltextures;
		_width = width;
		_height = height;
	}
	
	/**
	 * Wraps the texture for areaId in a new DrawAble sized to that texture.
	 */
	public DrawAble createDrawable(int areaId)
    {
        return new DrawAble(_gltextures.getGLTexture(areaId));
    }	

	
	
	public abstract void reset();

	public void drawing(Canvas canvas) {
		
	}

	
	public abstract void update(GameContext game);

	
}

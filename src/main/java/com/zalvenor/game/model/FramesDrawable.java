/*
 * Advances a fractional frame index through _textures each update by stride times _indexspeed.
 */
package com.zalvenor.game.model;

import com.zalvenor.game.model3d.Texture;
import com.lorsavio.lanqiu.GameContext;

public class FramesDrawable extends DrawAble {

	protected Texture[] _textures;
	protected float _indexspeed;
	protected float _indexf;
	protected int _index;

	@Override
	public void update(GameContext game) {
		_indexf = _indexf + game.getStride() * _indexspeed;
		// Wraps the index: 5.2 with 4 textures becomes 1.2.
		_indexf %= _textures.length;
		_index = Math.round(_indexf);
	}

}

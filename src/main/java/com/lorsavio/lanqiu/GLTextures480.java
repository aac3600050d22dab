package com.lorsavio.lanqiu;

import android.content.res.Resources;

/**
 * The small set, for screens whose short side is under 384 pixels. Its walls are drawn in
 * 320-based units (see Wall); its other images share the logical size of the large set.
 */
public class GLTextures480 extends GLTextures800 {

	public GLTextures480(Resources resources, String folder, int count) {
		super(resources, folder, count);
	}
}

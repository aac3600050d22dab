package com.lorsavio.lanqiu;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalvenor.game.model3d.Texture;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The game's images, one slot an id, read from "id.png" files in an assets folder.
 */
public class GLTextures800 {

	/**
	 * Net frames, from the still net to the most stretched one.
	 */
	public static int[] FRAMES_BASKETRY = new int[] { 27, 28, 29, 30, 31, 32, 33, 34 };

	/**
	 * Frames of the ball turning as it rolls.
	 */
	public static int[] FRAMES_BASKETBALL = new int[] { 1, 2, 3, 4 };

	protected final Resources _resources;

	protected final String _folder;

	protected final Texture[] _textures;

	private final List<Integer> _toLoad = new ArrayList<Integer>();

	public GLTextures800(Resources resources, String folder, int count) {
		_resources = resources;
		_folder = folder;
		_textures = new Texture[count];
	}

	/**
	 * Lists the images the folder holds for the slots.
	 */
	public void prepareLoading() {
		_toLoad.clear();
		try {
			for (String name : _resources.getAssets().list(folderName())) {
				if (name.endsWith(".png")) {
					int id = Integer.parseInt(name.substring(0, name.length() - 4));
					if (id >= 0 && id < _textures.length) {
						_toLoad.add(id);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void loadTextures() throws IOException {
		AssetManager assets = _resources.getAssets();
		for (int id : _toLoad) {
			InputStream in = assets.open(_folder + id + ".png");
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				if (bitmap == null) {
					throw new IOException("Unreadable image " + _folder + id + ".png");
				}
				_textures[id] = new Texture(bitmap);
			} finally {
				in.close();
			}
		}
	}

	public Texture getGLTexture(int id) {
		return _textures[id];
	}

	public void release() {
		for (int i = 0; i < _textures.length; i++) {
			if (_textures[i] != null) {
				_textures[i]._bitmap.recycle();
				_textures[i] = null;
			}
		}
	}

	private String folderName() {
		return _folder.endsWith("/") ? _folder.substring(0, _folder.length() - 1) : _folder;
	}
}

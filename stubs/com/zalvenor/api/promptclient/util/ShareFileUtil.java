// Stand-in for the maker's prompt/share client library (not available here): puts an asset where
// ShareFileProvider serves it to other apps.
package com.zalvenor.api.promptclient.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ShareFileUtil
{
	/** The folder, under the (external) cache, whose files ShareFileProvider serves. */
	public static File getShareDir(Context context)
	{
		File base = context.getExternalCacheDir();
		if (base == null)
		{
			base = context.getCacheDir();
		}
		return new File(base, "share");
	}

	/** Copies the asset into the share folder; returns the copy's absolute path, or null on failure. */
	public static String getShareFileFromAsset(Context context, String asset)
	{
		File dir = getShareDir(context);
		File out = new File(dir, new File(asset).getName());
		InputStream in = null;
		OutputStream os = null;
		try
		{
			if (!dir.isDirectory() && !dir.mkdirs())
			{
				return null;
			}
			in = context.getAssets().open(asset);
			os = new FileOutputStream(out);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
			{
				os.write(buf, 0, n);
			}
			return out.getAbsolutePath();
		} catch (IOException e)
		{
			e.printStackTrace();
			return null;
		} finally
		{
			close(in);
			close(os);
		}
	}

	private static void close(java.io.Closeable c)
	{
		if (c != null)
		{
			try
			{
				c.close();
			} catch (IOException e)
			{
				// nothing more to do
			}
		}
	}
}

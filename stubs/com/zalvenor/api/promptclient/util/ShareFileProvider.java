// Stand-in for the maker's prompt/share client library (not available here): a read-only
// ContentProvider serving the files of ShareFileUtil's share folder to the app a share goes to.
// Authority: <package name>.share (declared in AndroidManifest.xml).
package com.zalvenor.api.promptclient.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;

public class ShareFileProvider extends ContentProvider
{
	public static String getAuthority(Context context)
	{
		return context.getPackageName() + ".share";
	}

	/** The content:// Uri under which a file of the share folder is served. */
	public static Uri getUri(Context context, File file)
	{
		return new Uri.Builder().scheme("content").authority(getAuthority(context)).appendPath(file.getName())
				.build();
	}

	private File getFile(Uri uri) throws FileNotFoundException
	{
		String name = uri.getLastPathSegment();
		File dir = ShareFileUtil.getShareDir(getContext());
		File file = new File(dir, name == null ? "" : name);
		if (name == null || !dir.equals(file.getParentFile()) || !file.isFile())
		{
			throw new FileNotFoundException(uri.toString());
		}
		return file;
	}

	@Override
	public boolean onCreate()
	{
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
	{
		if (mode != null && !mode.equals("r"))
		{
			throw new SecurityException("read only");
		}
		return ParcelFileDescriptor.open(getFile(uri), ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri)
	{
		return "image/jpeg";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		File file;
		try
		{
			file = getFile(uri);
		} catch (FileNotFoundException e)
		{
			return null;
		}
		MatrixCursor cursor = new MatrixCursor(new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE });
		cursor.addRow(new Object[] { file.getName(), file.length() });
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		throw new UnsupportedOperationException("read only");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		throw new UnsupportedOperationException("read only");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		throw new UnsupportedOperationException("read only");
	}
}

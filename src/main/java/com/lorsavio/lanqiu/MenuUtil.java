/*
 * Static helpers that add a titled item to an options menu, with an optional launch intent,
 * resolving the title from a string resource when given an id.
 */
package com.lorsavio.lanqiu;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

public class MenuUtil
{
	public static MenuItem addMenu(final Menu menu, final Context context, final int item, Intent intent)
	{
		final String title = context.getString(item);
		return addMenu(menu, title, intent);
	}

	public static MenuItem addMenu(final Menu menu, final CharSequence item, Intent intent)
	{
		// The item id is the menu's size before the add minus one, so the first item gets -1 and
		// the third gets 1.
		return menu.add(Menu.NONE, menu.size() - 1, Menu.NONE, item).setIntent(intent);
	}

	public static MenuItem addMenu(final Menu menu, final Context context, final int item)
	{
		final String title = context.getString(item);
		return addMenu(menu, title);
	}

	public static MenuItem addMenu(final Menu menu, final CharSequence item)
	{
		return menu.add(Menu.NONE, menu.size() - 1, Menu.NONE, item);
	}
}

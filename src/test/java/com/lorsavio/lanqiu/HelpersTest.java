/*
 * Robolectric tests of small helpers: SubmitDialog's look and click, MenuUtil's item ids,
 * UIHelper's window style and view toggling, AbstractContext.save's file handling, and
 * ViewHandler's drawing thread. Each test builds its own activity or objects, and only the save
 * test writes to the temporary folder.
 */
package com.lorsavio.lanqiu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AndroidRuntimeException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import com.zalvenor.game.ViewHandler;
import com.zalvenor.game.model.AbstractContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * A plain activity taken through setup, for tests that need a context or a window.
	 */
	private static Activity activity() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void submitDialogShowsTheWordButtonWithoutTitleAndPassesTheClick() {
		SubmitDialog d = new SubmitDialog(activity());
		assertTrue(d.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		ImageButton b = d.findViewById(R.id.dialog_submit_btn);
		// Checks the drawable showing now against the resource it was created from.
		assertEquals(R.drawable.dialog_btn_submit, shadowOf(b.getDrawable().getCurrent()).getCreatedFromResId());
		View[] clicked = { null };
		d.setOnSubmitBtnClickListener(v -> clicked[0] = v);
		b.performClick();
		assertSame(b, clicked[0]);
	}

	@Test
	public void menuUtilAddsItemsWithIdsFromMinusOne() {
		Activity a = activity();
		Menu menu = new PopupMenu(a, new View(a)).getMenu();
		Intent intent = new Intent("go");
		MenuItem[] items = { MenuUtil.addMenu(menu, a, R.string.app_name, intent), MenuUtil.addMenu(menu, "two"),
				MenuUtil.addMenu(menu, a, R.string.app_name), MenuUtil.addMenu(menu, "four", intent) };
		Object[] got = new Object[12];
		for (int i = 0; i < 4; i++) {
			got[3 * i] = items[i].getItemId();
			got[3 * i + 1] = items[i].getTitle().toString();
			got[3 * i + 2] = items[i].getIntent();
		}
		// Ids start at -1 and then run 0, 1, 2 in call order; titles come from the resource or the
		// string, and only the two calls given an intent carry one.
		assertArrayEquals(new Object[] { -1, "Lanqiu", intent, 0, "two", null, 1, "Lanqiu", null, 2, "four", intent }, got);
	}

	@Test
	public void initGameStyleGoesFullscreenWithoutTitleOnlyBeforeContent() {
		// The activity is built but not set up, so it has no content yet and window features can
		// still be requested.
		Activity a = Robolectric.buildActivity(Activity.class).get();
		UIHelper.initGameStyle(a);
		int both = LayoutParams.FLAG_FULLSCREEN | LayoutParams.FLAG_KEEP_SCREEN_ON;
		assertEquals(both, a.getWindow().getAttributes().flags & both);
		assertTrue(a.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		a.setContentView(new View(a));
		// Requesting a window feature once content is set throws AndroidRuntimeException, which
		// the test expects.
		try {
			UIHelper.initGameStyle(a);
			fail("after setContentView");
		} catch (AndroidRuntimeException expected) {
		}
	}

	@Test
	public void showViewTogglesVisibleAndGoneAndSkipsMissingViews() {
		Activity a = activity();
		a.setContentView(R.layout.dialog_layout);
		View v = a.findViewById(R.id.dialog_submit_btn);
		UIHelper.showView(a, R.id.dialog_submit_btn, false);
		assertEquals(View.GONE, v.getVisibility());
		UIHelper.showView(a, R.id.dialog_submit_btn, true);
		assertEquals(View.VISIBLE, v.getVisibility());
		// username_edit is not in this layout, so the call must return without throwing.
		UIHelper.showView(a, R.id.username_edit, false);
	}

	@Test
	public void saveMakesFoldersReplacesTheFileAndThrowsNoIoError() throws Exception {
		File f = new File(tmp.getRoot(), "a/b/save.bin");
		// The missing folders a/b are created; the second, shorter object must replace the file
		// wholly, so reading it back gives only the list.
		AbstractContext.save("a first, longer object", f.getPath());
		AbstractContext.save(Arrays.asList(1, 2), f.getPath());
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
			assertEquals(Arrays.asList(1, 2), in.readObject());
		}
		// A path below a regular file can't be created, and the plain Object can't be serialized;
		// in both cases save must return without an exception.
		AbstractContext.save("x", new File(f, "under a file").getPath());
		AbstractContext.save(new Object(), f.getPath()); // NotSerializableException
	}

	@Test
	public void viewHandlerDrawsOnOneThreadUntilStopped() throws Exception {
		Canvas canvas = new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		AtomicInteger frames = new AtomicInteger(), posted = new AtomicInteger();
		Set<Thread> threads = ConcurrentHashMap.newKeySet();
		// In this proxy holder, lockCanvas hands out the bitmap's canvas, each unlockCanvasAndPost
		// is counted, and every other method returns null.
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { SurfaceHolder.class }, (p, m, args) -> {
					if (m.getName().equals("unlockCanvasAndPost"))
						posted.incrementAndGet();
					return m.getName().equals("lockCanvas") ? canvas : null;
				});
		ViewHandler h = new ViewHandler(new ViewHandler.Render() {
			public void onDrawFrame(Canvas c) {
				frames.incrementAndGet();
				threads.add(Thread.currentThread());
			}

			public void surfaceCreated(SurfaceHolder holder) {
			}

			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}

			public void surfaceDestroyed(SurfaceHolder holder) {
			}
		});
		h.surfaceCreated(holder);
		// Two start and stop rounds show that a stopped handler can start again, each time on a
		// new thread.
		for (int round = 1; round <= 2; round++) {
			int from = frames.get();
			h.start();
			h.start(); // already running: no second thread
			assertTrue(h.isRunning());
			// Waits at most about 5 s, 250 times 20 ms, for three more frames.
			for (int i = 0; i < 250 && frames.get() < from + 3; i++)
				Thread.sleep(20);
			h.stop();
			assertFalse(h.isRunning());
			// After round n there are n threads in all: one per round, none from the repeated
			// start.
			assertEquals(round, threads.size());
			for (Thread t : threads) {
				t.join(5000); // stop waits 100 ms at most; a busy machine needs more
				assertFalse(t.isAlive());
			}
			assertTrue(frames.get() >= from + 3);
			// Every frame drawn was posted back to the holder, so lock and post stay paired.
			assertEquals(frames.get(), posted.get());
		}
	}
}

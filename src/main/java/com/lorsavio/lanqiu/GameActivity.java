/*
 * Runs the game screen. It first sizes the global GameSettings from the display, then loads
 * textures and sound into a shared GameContext, and draws on a SurfaceView whose ViewHandler calls
 * back into onDrawFrame. Each screen is an adapter object (cover, game, pause, level-up, game
 * over). _currentAdapter picks the one that gets every frame and touch, and switching screens
 * means calling onStart/onResume on the new adapter and reassigning that field. Adapters report
 * button clicks as handler messages and animation ends through onEvent, and both are routed here
 * to the transition methods. Replay data persists as one serialized object at a fixed file path.
 */
package com.lorsavio.lanqiu;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.zalvenor.api.promptclient.prompt.PromptUtil;
import com.zalvenor.api.promptclient.util.ShareFileUtil;
import com.zalvenor.api.promptclient.util.ShareMsgType;
import com.zalvenor.api.promptclient.util.ShareUtil;
import com.zalvenor.api.scoreclient.ui.HighScoresHelper;
import com.zalvenor.api.scoreclient.ui.OnSubmitListener;
import com.zalvenor.api.scoreclient.widget.UsernameEdit;
import com.zalvenor.game.AbstractGameActivity;
import com.zalvenor.game.GameSettings;
import com.zalvenor.game.IGameAdapter;
import com.zalvenor.game.SoundAdapterFactory;
import com.zalvenor.game.SoundManager;
import com.zalvenor.game.ViewHandler;
import com.myadgame.adinterface;
import com.lorsavio.lanqiu.adapters.CoverAdapter;
import com.lorsavio.lanqiu.adapters.Game;
import com.lorsavio.lanqiu.adapters.GameLevelUp;
import com.lorsavio.lanqiu.adapters.GameoverAdapter;
import com.lorsavio.lanqiu.adapters.LoadingGame;
import com.lorsavio.lanqiu.adapters.PauseGame;
import com.lorsavio.lanqiu.level.LevelManager;
import com.lorsavio.lanqiu.pay.paypal.AdFree;
import com.lorsavio.lanqiu.replay.GameReplay;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class GameActivity extends AbstractGameActivity implements View.OnTouchListener, OnSubmitListener,
			IGameAdapter.AdapterCallBack, ViewHandler.Render {

	protected SurfaceView gameView;

	
	private GameContext _context;

	private ViewHandler _viewhandler;

	// current adapter
	protected IGameAdapter _currentAdapter;

	protected CoverAdapter _coverImpl;
	
	protected PauseGame _pauseImpl;
	
	protected GameLevelUp _levelupImpl;
	
	protected Game _gameImpl;
	
	protected GameoverAdapter _gameoverImpl;
	
	private LevelManager _levelMgr;
	
	protected LoadingGame _loadingImpl;

	private UsernameEdit userNameText;

	private View _adsWrapper;

	protected long _lastBackDown;

	/**
	 * Level index passed to LevelManager.gotoLevel: restartGame resets it to 0, and showNextLevel
	 * raises it only when the manager reports another level.
	 */
	private volatile int _currentLevel = 0;

	/**
	 * Time stamp set when the game-over screen appears; saveNewScore compares it with lastRecord
	 * so each game-over score is stored at most once, even if the name field is shown again for
	 * the same result.
	 */
	private volatile long currentRecord;

	private volatile long lastRecord;

	// messages
	public static final int GAME_OVER = 0;

	public static final int GAME_NEXTLEVEL = 1;

	public static final int GAME_RESUME_CLICK = 2;

	public static final int COVER_BUTTON_CLICK = 3;

	public static final int PREPARE_GAMEOVER = 4;

	public static final int PREPARE_LEVELUP = 5;

	/**
	 * Its arg1 (0 to 5) selects the view-visibility case in synViewVisiablity.
	 */
	private static final int GAME_CHANGEVIEW = 6;

	private static final int SHOW_USERNAME = 7;

	private static final int HIDE_USERNAME = 8;

	/**
	 * Its arg1 carries the surface height that layoutUserName lays the name field out against.
	 */
	private static final int REALINE_USERNAME = 9;

	public static final String SHARE_PICTURE = "share.jpg";

	private static final String MYYEARBOOK_URL = "market://details?id=com.myyearbook.m&referrer=utm_source%3DBballShot%26utm_medium%3Dapp%26utm_content%3DAd 1%26utm_campaign%3DDroidHen";

	public static final String REPLAY_PATH = "/data/data/com.lorsavio.lanqiu/replay.data";


	private GameReplay gameReplay = null;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: initScreenSizePortrait must fill GameSettings before the texture set is
		// chosen and before createAdapters reads screen and ad sizes, and initViewRef plus
		// createAdapters must both run before layoutUserName, which uses userNameText and
		// _gameoverImpl.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);
		initScreenSizePortrait();
		this.initFont();
		this.loadReplay();
		this.initViewRef();

		// GLTextures480 is stored in a GLTextures800 variable, so only screens whose short side is
		// under 384 px (smallScreen) get the 480x320 image set.
		GLTextures800 textures;
		if (GameSettings.smallScreen) {
			textures = new GLTextures480(getResources(), "imgs_480_320/", 85);
		} else {
			textures = new GLTextures800(getResources(), "imgs_800_480/", 85);
		}

		textures.prepareLoading();
		// A failed texture load is only printed; startup continues regardless.
		try {
			textures.loadTextures();
		} catch (IOException e) {
			e.printStackTrace();
		}

		final SoundManager soundmgr = SoundAdapterFactory.refleshSound(this);
		
		_context = new GameContext(this, this.handler, soundmgr, textures);

		_viewhandler = new ViewHandler(this);

		this.gameView = new SurfaceView(this);
		// The ViewHandler was built with this activity as its Render, so once it receives the
		// surface callbacks its frames come back to onDrawFrame.
		this.gameView.getHolder().addCallback(_viewhandler);
		this.gameView.setOnTouchListener(this);

		LinearLayout glwrap = (LinearLayout) findViewById(R.id.game_view_wrap);
		glwrap.addView(this.gameView);
		_levelMgr = new LevelManager();
		this.createAdapters();

		// First layout uses the full physical height; surfaceChanged later realigns the field to
		// the real surface height.
		this.layoutUserName(GameSettings.realHeight);

		this.showCover();

		if (!AdFree.isAdFree(this)) {
		}
		this.hideUserName();
		this.showAds(true);
		PromptUtil.fetch(this);
		startAdInterface();
	}
	private void startAdInterface()
		{
			adinterface ad = new adinterface();
			ad.setinterface_ts(this);
			ad.setinterface_qsopen(this);
	    }
	private void layoutUserName(float screenHeight) {
		float userNameTop = _gameoverImpl.getUserNameTop() * GameSettings.scale;
		float userNameHeight = _gameoverImpl.getUserNameHeight() * GameSettings.scale;
		float userNameMarginLeft = GameSettings.USER_NAME_MARGINLEFT * GameSettings.scale;
		float marginTop = userNameTop + 0.6f * userNameHeight;
		float userNameSize = GameSettings.USER_NAME_SIZE * GameSettings.scale;
		marginTop = marginTop - userNameSize * 0.5f;
		float marginBottom = screenHeight - marginTop - userNameSize;

		this.userNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, userNameSize);

		ScrollView scroll = (ScrollView) findViewById(R.id.scroll_wrapper);
		LinearLayout.LayoutParams mparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mparams.setMargins(Math.round(userNameMarginLeft), 0, 0, 0);
		scroll.setLayoutParams(mparams);

		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0);
		param.weight = marginTop;
		this.findViewById(R.id.text_margintop).setLayoutParams(param);

		param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0);
		param.weight = marginBottom;
		this.findViewById(R.id.text_marginbottom).setLayoutParams(param);
	}

	/**
	 * The game adapter is created and restarted at level 0 before the pause, game-over and
	 * level-up adapters, because each of those takes _gameImpl as the game it wraps; onChange
	 * passes the ad banner height in logical units.
	 */
	private void createAdapters() {
		this._coverImpl = new CoverAdapter(_context, GameSettings.screenWidth, GameSettings.screenHeight);
		this._coverImpl.onChange(GameSettings.adsMobHeight, 0);

		this._gameImpl = new Game(_context);
		restartGame();

		this._pauseImpl = new PauseGame(_context, this._gameImpl, this);
		this._gameoverImpl = new GameoverAdapter(_context, this, this._gameImpl, GameSettings.screenWidth,
				GameSettings.screenHeight);
		this._gameoverImpl.onChange(GameSettings.adsMobHeight);
		this._levelupImpl = new GameLevelUp(_context, this, this._gameImpl, GameSettings.screenWidth,
				GameSettings.screenHeight);
		this._levelupImpl.onChange(GameSettings.adsMobHeight);
	}


	@Override
	protected void onPause() {
		super.onPause();
		_viewhandler.stop();
		this.preparePause();
		_context.pause();
		this.userNameText.clearFocus();
		_context.stopGameOver();
	}


	@Override
	protected void onResume() {
		super.onResume();
		this.prepareResume();
		_viewhandler.start();
		_context.setSound(SoundAdapterFactory.refleshSound(this));
	}


	@Override
	protected void onDestroy() {
		// _viewhandler is null only if onCreate stopped before creating it, and then there is
		// nothing to release.
		super.onDestroy();
		if (_viewhandler != null) {
			_viewhandler.stop();
			_context.release();
			SoundAdapterFactory.releaseSound();
		}
	}

	/**
	 * Creates the parent directories and the file if they are missing, then overwrites the file
	 * with the Java-serialized replay; I/O failures are only printed.
	 */
	public static void save(GameReplay replay) {
		try {
			File file = new File(REPLAY_PATH);
			if (!file.exists()) {
				File parent = file.getParentFile();
				if (parent != null) {
					parent.mkdirs();
				}
				file.createNewFile();
			}

			FileOutputStream fout = new FileOutputStream(file);
			try {
				ObjectOutputStream oout = new ObjectOutputStream(fout);
				oout.writeObject(replay);

				oout.flush();
				oout.close();
			} finally {
				fout.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when no file exists; unreadable or incompatible data throws, and loadReplay
	 * handles both cases.
	 */
	public static GameReplay load() throws IOException, ClassNotFoundException {
		File file = new File(REPLAY_PATH);
		if (!file.exists()) {
			return null;
		}
		FileInputStream fin = new FileInputStream(file);
		try {
			ObjectInputStream oin = new ObjectInputStream(fin);

			GameReplay replay = (GameReplay) oin.readObject();
			oin.close();

			return replay;
		} finally {
			fin.close();
		}
	}

	protected void initViewRef() {

		this.userNameText = (UsernameEdit) findViewById(R.id.username_edit);
		this.userNameText.showHint(true);

		_adsWrapper = findViewById(R.id.ads_view_wrap);
	}

	/**
	 * After this method gameReplay is never null: a missing or failing file yields a fresh replay
	 * marked not available.
	 */
	private void loadReplay() {
		try {
			gameReplay = load();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		if (gameReplay == null) {
			gameReplay = new GameReplay();
			gameReplay.avaiable = false;
		}
	}

	/**
	 * When no further level exists, finishing the level is handled as game over; otherwise the
	 * level-up screen is drawn over the paused game, and setNumbers receives the
	 * already-incremented level.
	 */
	protected void showNextLevel() {
		if (_levelMgr.hasNext()) {

			_context.playGameOver();

			_currentLevel++;
			this._gameImpl.onPause();

			this._levelupImpl.onStart();
			this._levelupImpl.onResume();
			this._levelupImpl.setNumbers(_currentLevel, this._gameImpl.getScore());
			this._levelupImpl.setUnderAdapter(this._gameImpl);
			this._currentAdapter = this._levelupImpl;
			System.gc();

		} else {
			showGameOver();
		}

	}

	/**
	 * Stamping currentRecord marks a new result for saveNewScore to store once the name field is
	 * shown.
	 */
	protected void showGameOver() {

		_context.playGameOver();

		this._gameImpl.onPause();
		this._gameoverImpl.enableSubmit(GameSettings.adsMobHeight);
		this._gameoverImpl.onStart();
		this._gameoverImpl.onResume();
		this._gameoverImpl.setFinalScore(_gameImpl.getScore());
		this._gameoverImpl.setUnderAdapter(_gameImpl);
		this._currentAdapter = this._gameoverImpl;

		currentRecord = System.currentTimeMillis();

		System.gc();
	}

	/**
	 * Returns true for every message; unknown what values are ignored.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {

		case GAME_OVER:
			this.showAds(false);
			this.showGameOver();
			break;

		case GAME_NEXTLEVEL:
			this.showAds(false);
			this.showNextLevel();
			break;

		case GAME_RESUME_CLICK:
			resumeGame();
			break;

		case COVER_BUTTON_CLICK:
			this.coverClick(msg.arg1);
			break;

		case PREPARE_GAMEOVER:
			this.gameoverClick(msg.arg1);
			break;

		case PREPARE_LEVELUP:
			this.prepareLevelup(msg.arg1);
			break;

		case GAME_CHANGEVIEW:
			this.synViewVisiablity(msg.arg1);
			break;
		case SHOW_USERNAME:
			this.showUserName();
			break;
		case HIDE_USERNAME:
			this.hideUserName();
			break;
		case REALINE_USERNAME:
			this.layoutUserName(msg.arg1);
			break;
		}
		return true;
	}

	/**
	 * The score is stored before the sharing prompt opens.
	 */
	private void showUserName() {
		this.userNameText.setVisibility(View.VISIBLE);
		this.saveNewScore();
		int score = this._gameImpl.getScore();
		String sharefile = ShareFileUtil.getShareFileFromAsset(this, SHARE_PICTURE);
		PromptUtil.show(this, true, ShareMsgType.Score, String.valueOf(score), null, sharefile);
	}

	/**
	 * Focus is cleared while the field is hidden, and it ends as GONE so it takes no layout space.
	 */
	private void hideUserName() {
		this.userNameText.setVisibility(View.INVISIBLE);
		this.userNameText.clearFocus();
		this.userNameText.setVisibility(View.GONE);
	}

	/**
	 * currentRecord of 0 means no game over has happened yet in this activity.
	 */
	private void saveNewScore() {
		if (currentRecord != 0 && currentRecord != lastRecord) {
			lastRecord = currentRecord;
			this.userNameText.saveScore(_gameImpl.getScore(), GameApplication.MODE_CLASSIC);
		}
	}

	/**
	 * Op 0 hides ads and the name field, ops 1 to 4 show ads and hide the name field, and op 5
	 * shows ads and leaves the name field as it is.
	 */
	private void synViewVisiablity(int op) {
		switch (op) {
		case 0:
			this.hideAds();
			this.hideUserName();
			break;
		case 1:
			this.showAds(true);
			this.hideUserName();
			break;
		case 2:
			this.showAds(false);
			this.hideUserName();
			break;
		case 3:
			this.showAds(false);
			this.hideUserName();
			break;
		case 4:
			this.showAds(false);
			this.hideUserName();
			break;
		case 5:
			this.showAds(false);
			break;
		}
	}

	/**
	 * Continues at _currentLevel using reset, while restartGame goes back to level 0 using
	 * restart.
	 */
	private void startGame() {
		_context.stopGameOver();
		this._gameImpl.reset(_levelMgr.gotoLevel(_currentLevel));

		this._gameImpl.onStart();
		this._gameImpl.onResume();
	}

	private void restartGame() {
		_currentLevel = 0;
		_context.stopGameOver();
		this._gameImpl.restart(_levelMgr.gotoLevel(0));

		this._gameImpl.onStart();
		this._gameImpl.onResume();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case HighScoresHelper.DIALOG_INPUT_NAME:
			dialog = HighScoresHelper.createInputNameDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	/**
	 * The cover is paused and stopped only after the game has become the current adapter.
	 */
	private void startNewGame() {
		this.restartGame();
		this._gameImpl.testShooting();
		this._currentAdapter = this._gameImpl;
		this._coverImpl.onPause();
		this._coverImpl.onStop();
	}

	private void showCoverHighScore() {
		HighScoresHelper.showHighScores(this, AdController.INSTANCE, GameApplication.MODE_CLASSIC, true);
	}

	private void showShareFromCover() {
		String sharefile = ShareFileUtil.getShareFileFromAsset(this, SHARE_PICTURE);
		ShareUtil.share(this, sharefile);
	}

	/**
	 * A negative score falls back to sharing the picture without a score.
	 */
	private void showShareFromGameover() {
		int score = this._gameImpl.getScore();

		if (score >= 0) {
			String sharefile = ShareFileUtil.getShareFileFromAsset(this, SHARE_PICTURE);
			ShareUtil.share(this, String.valueOf(score), sharefile);
		} else {
			this.showShareFromCover();
		}
	}

	private void hideAds() {
		AdFree.isAdFree(this);
	}

	private void showAds(boolean isTop) {
		AdFree.isAdFree(this);
	}

	
	public void moreGames() {
	}
	
	private void gotoMyYearbook() {
	}

	/**
	 * Id 2 is the state that backButtonPressed treats as the pause screen; its state is reset on
	 * resume.
	 */
	private synchronized void prepareResume() {

		if (this._currentAdapter != null) {
			switch (this._currentAdapter._id) {
			case 2:
				this._pauseImpl.reset();
				break;
			}
		}
	}

	/**
	 * Only id 0, the running game, is switched to the pause screen; other screens stay as they
	 * are.
	 */
	private synchronized void preparePause() {
		if (this._currentAdapter != null) {
			switch (this._currentAdapter._id) {
			case 0:
				this._gameImpl.onPause();
				this._pauseImpl.reset();
				_currentAdapter = _pauseImpl;
				break;
			}
		}
	}

	/**
	 * The toast asks for a second Back press and sits a quarter of the screen height above the
	 * bottom, e.g. 853 * 1.5 * 0.25 ≈ 320 px.
	 */
	private void showQuitTosat() {
		Toast quitToast = Toast.makeText(GameActivity.this, "按返回再次退出", Toast.LENGTH_SHORT);
		quitToast.setGravity(Gravity.BOTTOM, 0, Math.round(GameSettings.screenHeight * GameSettings.scale * 0.25f));
		quitToast.show();
	}

	/**
	 * Back is consumed unless backButtonPressed returns false (adapter id 1), which lets the
	 * default handling run.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (backButtonPressed()) {
				return true;
			}
			return super.onKeyDown(keyCode, event);
		// menu and search keys are consumed
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_SEARCH:
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Maps the display to a logical space 480 units wide. Example: 720x1280 px at density 2 gives
	 * dpWidth 360 (screenParam left unchanged), scale 1.5, screenHeight 853, no small screen,
	 * densityParam 0.75, and adsMobHeight 50*2/1.5 ≈ 66.7 units for a 50 dp banner.
	 */
	protected void initScreenSizePortrait() {
		DisplayMetrics display = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(display);
		float scale = display.density;
		// A zero density would make the later divisions by scale fail, so it falls back to 1.
		if (scale == 0) {
			scale = 1.0f;
		}
		int shortSize = Math.min(display.widthPixels, display.heightPixels);
		int longSize = Math.max(display.widthPixels, display.heightPixels);

		float dpWidth = shortSize / scale;

		if (dpWidth > 480) {
			GameSettings.screenParam = 320f / dpWidth;
		}

		GameSettings.scale = shortSize / 480f;
		GameSettings.scaleReciprocal = 1.0f / GameSettings.scale;
		GameSettings.screenWidth = 480;
		GameSettings.screenHeight = (int) (longSize * GameSettings.scaleReciprocal);
		GameSettings.realWidth = shortSize;
		GameSettings.realHeight = longSize;

		if (shortSize < 384) {
			GameSettings.smallScreen = true;
			GameSettings.smallScale = shortSize / 320f;
		}

		GameSettings.densityParam = 1 / scale * GameSettings.scale;

		GameSettings.adsScale = GameSettings.ADS_WIDTH * scale / GameSettings.realWidth;
		if (GameSettings.adsScale > 1) {
			GameSettings.adsScale = 1;
		}

		GameSettings.adsMobHeight = 50f * scale * GameSettings.scaleReciprocal;

	}

	/**
	 * The field is copied once, so a single frame updates and draws the same adapter even if a
	 * screen switch reassigns _currentAdapter meanwhile; paused adapters are redrawn without
	 * advancing the context or the model.
	 */
	@Override
	public void onDrawFrame(Canvas canvas) {
		IGameAdapter adapter = _currentAdapter;
		if (adapter != null) {
			if (adapter.isPaused()) {
				adapter.onDrawFrame(canvas, _context);
			} else {
				this._context.updateFrame();
				adapter.updateModel(_context);
				adapter.onDrawFrame(canvas, _context);
			}
		}
	}

	/**
	 * The surface's shortfall against the full screen height is passed to the cover in logical
	 * units, e.g. realHeight 1280, height 1180, scale 1.5 → 66.7.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		int value = (GameSettings.realHeight - height);

		if (value <= 0) {
			_coverImpl.onChange(GameSettings.adsMobHeight, 0);
		} else {
			float adsheight = value / GameSettings.scale;
			_coverImpl.onChange(GameSettings.adsMobHeight, adsheight);
		}

		this.sendMessage(REALINE_USERNAME, height, 0);

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/**
	 * Pixel coordinates are scaled into logical units (x 360 px at scale 1.5 → 240); with no
	 * adapter the touch is still consumed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		IGameAdapter adapter = this._currentAdapter;
		if (adapter != null) {
			float x = event.getX() * GameSettings.scaleReciprocal;
			float y = event.getY() * GameSettings.scaleReciprocal;
			return adapter.onTouch(x, y, event);
		}
		return true;

	}


	/**
	 * Source 4 is the level-up screen and source 5 the game-over screen; events from other sources
	 * are ignored.
	 */
	@Override
	public void onEvent(int from, int event) {

		switch (from) {
		case 4:
			this.levelupEvents(event);
			break;
		case 5:
			this.gameoverEvents(event);
			break;
		}
	}

	private void levelupEvents(int event) {
		switch (event) {
		case 0:// "show animation finished";
			int lastbutton = this._levelupImpl.getLastClick();
			this.levelupFinishClick(lastbutton);
			break;
		}
	}

	private void gameoverEvents(int event) {
		switch (event) {
		case 0:// "show animation finished";
			int lastbutton = this._gameoverImpl.getLastClick();
			this.gameoverFinishClick(lastbutton);
			break;
		case 1:// "show name finished";
			_context.sendMessage(SHOW_USERNAME);
			break;
		case 2:// "hide name finished";
			_context.sendMessage(HIDE_USERNAME);
			break;
		}
	}

	/**
	 * For id 2 the render loop stops, so the frame stays still until resumeGame or a double Back
	 * starts it again.
	 */
	@Override
	public void onFirstShow(int id) {
		switch (id) {
		case 2:
			this._viewhandler.stop();
			this._context.sendMessage(GAME_CHANGEVIEW, 2);
			break;
		}
	}

	private void showGame() {
		this.showCover();
	}

	private void showCover() {
		this._context.sendMessage(GAME_CHANGEVIEW, 1);
		this._coverImpl.onStart();
		this._coverImpl.onResume();
		this._currentAdapter = this._coverImpl;
	}

	private void startOptionMenu() {
		Intent intent = new Intent(GameActivity.this, OptionActivity.class);
		startActivity(intent);
	}

	/**
	 * The game is reinstated only when another adapter is showing; op 0 views are applied either
	 * way.
	 */
	private synchronized void resumeGame() {
		if (this._currentAdapter != null && this._currentAdapter != this._gameImpl) {
			this._gameImpl.onResume();
			this._currentAdapter = this._gameImpl;
			_viewhandler.start();
		}
		this.synViewVisiablity(0);
	}

	private void coverClick(int button) {
		switch (button) {
		case 0:
			this._context.sendMessage(GAME_CHANGEVIEW, 0);
			this.startNewGame();
			break;
		case 1:
			this.startOptionMenu();
			break;
		case 2:
			this.moreGames();
			break;
		case 3:
			this.showShareFromCover();
			break;
		case 4:
			this.showCoverHighScore();
			break;
		case 5:
			this.gotoMyYearbook();
			break;
		}
	}

	/**
	 * Button 6 restarts right away, while gameoverFinishClick makes the game current only after
	 * the animation ends (event 0); button 7 passes this activity as the listener, so the result
	 * arrives in OnSubmit.
	 */
	private void gameoverClick(int button) {
	
		switch (button) {
		case 6:
			this._context.sendMessage(GAME_CHANGEVIEW, 0);
			this.restartGame();
			break;
		case 7:
			HighScoresHelper.submitHighScore(this, AdController.INSTANCE, GameApplication.MODE_CLASSIC,
					this._gameImpl.getScore(), this);
			break;
		case 3:
			this.showShareFromGameover();
			break;
		case 2:
			this.moreGames();
			break;
		}
	}

	/**
	 * Button 9 starts the cover underneath the level-up screen without making it current;
	 * levelupFinishClick switches to it once the animation finishes.
	 */
	private void prepareLevelup(int button) {
	
		switch (button) {
		case 8:
			this._context.sendMessage(GAME_CHANGEVIEW, 0);
			this.startGame();
			break;
		case 9:
			this._context.sendMessage(GAME_CHANGEVIEW, 1);
			this._coverImpl.onStart();
			this._levelupImpl.setUnderAdapter(_coverImpl);
			break;
		case 2:
			this.moreGames();
			break;
		}
	}

	private void gameoverFinishClick(int button) {
	
		switch (button) {
		case 6:
			this._context.sendMessage(GAME_CHANGEVIEW, 0);
			this.startNewGame();
			break;
		}
	}

	private void levelupFinishClick(int button) {
		switch (button) {
		case 8:
			this._context.sendMessage(GAME_CHANGEVIEW, 0);
			this.startGame();
			this._currentAdapter = this._gameImpl;
			break;
		case 9:
			this._context.sendMessage(GAME_CHANGEVIEW, 1);
			this._coverImpl.onStart();
			this._coverImpl.onResume();
			this._currentAdapter = this._coverImpl;
			break;
		}
	}



	/**
	 * A double press within 1500 ms leaves the pause screen. Trace: Back at t=0 in the game (id 0)
	 * pauses it and stamps _lastBackDown; Back at t=1000 (id 2) goes to the cover unless the pause
	 * screen is on its first run; Back at t=2000 instead re-stamps and shows the toast again. Id 5
	 * stops the game and returns to the cover. The method returns false only for id 1.
	 */
	private synchronized boolean backButtonPressed() {

		if (this._currentAdapter != null) {
			switch (this._currentAdapter._id) {
			case 1:
				return false;

			case 0:
				this._gameImpl.onPause();
				this._pauseImpl.reset();
				this._currentAdapter = this._pauseImpl;
				this._lastBackDown = System.currentTimeMillis();
				this.showQuitTosat();
				break;
				
			case 2:
				long current = System.currentTimeMillis();
				if (current - this._lastBackDown < 1500) {
					if (_pauseImpl.isFirstRun()) {
						break;
					}
					this._coverImpl.onStart();
				    this._coverImpl.onResume();
					this._currentAdapter = this._coverImpl;
					this._viewhandler.start();
					this.synViewVisiablity(1);
					break;
				}
				this._lastBackDown = current;
				this._currentAdapter = this._pauseImpl;
				this.showQuitTosat();
				break;
				
			case 5:
				this._coverImpl.onStart();
				this._coverImpl.onResume();
				this._currentAdapter = this._coverImpl;
				this._gameImpl.onPause();
				this._gameImpl.onStop();
				this.synViewVisiablity(1);
				break;
			default:
				break;
			}
		}
		return true;
	}

	/**
	 * A null name disables submitting; otherwise submit is disabled only when the name change
	 * succeeds.
	 */
	@Override
	public void OnSubmit(String userName) {
		if (userName == null) {
			this._gameoverImpl.disableSubmit();
		} else {
			if (this.userNameText.changeUserName(userName)) {
				this._gameoverImpl.disableSubmit();
			}
		}
	}
}

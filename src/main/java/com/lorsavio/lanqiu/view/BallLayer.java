/*
 * Runs the playing field of a basketball game. It builds a perspective-mapped 3D space, the hoop
 * parts, six walls and four balls, then moves, collides and paints them each frame. update
 * advances every ball, halving the step near the rim, and applies the hoop, net and wall
 * responses. It also rebuilds _renderOrder, a back-to-front list of ball indices plus the hoop and
 * net codes, which drawing walks after the walls, slot and shadows. Touch handling goes through
 * findPickUp, moveBallPicked and shootPickedBall, which keep at most one held ball at the waiting
 * depth. reset(GameLevel) must run before update, because the slot motion reads the bound level.
 */
package com.lorsavio.lanqiu.view;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.zalvenor.game.GameSettings;
import com.zalvenor.game.SoundManager;
import com.zalvenor.game.model.AbstractDrawable;
import com.zalvenor.game.model.DrawAble;
import com.zalvenor.game.model.Layer;
import com.zalvenor.game.model.Space3d;
import com.zalvenor.game.model3d.Texture;
import com.zalvenor.game.perspective.Perspective3d;
import com.zalvenor.game.perspective.Point3d;
import com.lorsavio.lanqiu.GLTextures800;
import com.lorsavio.lanqiu.GameContext;
import com.lorsavio.lanqiu.adapters.Game;
import com.lorsavio.lanqiu.level.Action;
import com.lorsavio.lanqiu.level.GameLevel;
import com.lorsavio.lanqiu.model.BasketBall;
import com.lorsavio.lanqiu.model.Basketry;
import com.lorsavio.lanqiu.model.BasketryShape;
import com.lorsavio.lanqiu.model.Net;
import com.lorsavio.lanqiu.model.Slot;
import com.lorsavio.lanqiu.replay.BallSnap;
import com.lorsavio.lanqiu.replay.GameReplay;

import java.util.Random;

public class BallLayer extends Layer implements View.OnTouchListener {
    protected Basketry _basketry;
    protected BasketryShape _basketryShape;
    protected Net _net;
    protected Slot _slot;
    protected Wall[] walls;

    //相对应的renderorder的位置
    private final static int RENDER_BASKETRY = 4;
    private final static int RENDER_NET = 5;

    /**
     * Draw order for one frame. Values 0 to 3 index _allBalls, and RENDER_BASKETRY and RENDER_NET
     * mark the hoop shape and the net. Four balls plus those two parts fill all six slots, and
     * earlier slots are painted first.
     */
    private int[] _renderOrder = new int[6];


    /**
     * Space height minus layer height. It is subtracted from world y so the hoop and the ceiling
     * are placed relative to the visible area.
     */
    protected float _verticalGap; //剩余区域
    public static final int WALL_FRONT = 0;
    public static final int WALL_BACK = 1;
    public static final int WALL_LEFT = 2;
    public static final int WALL_RIGHT = 3;
    public static final int WALL_CEILING = 4;
    public static final int WALL_FLOOR = 5;

    protected Floor floor = null;
    private float screenMinX = 0f;
    private float screenMaxX = 0f;
    private float screenMinY = 0f;
    private float screenMaxY = 0f;
    /**
     * Screen radius of a ball at the waiting depth plus 4 pixels of touch slack.
     * _waitingBallCenter is that depth, where balls rest and are dragged.
     */
    private float _waitingBallRadius;
    private float _waitingBallCenter;
    /**
     * Depth past which a ball in state 0 or 2 is given to the hoop rebound.
     */
    private float _minBounceBasketry;
    private Space3d _space;
    /**
     * Scaled space height divided by 797. It scales the ball setup value and the vertical shot
     * speed.
     */
    private float _senceParam = 1f;
    private GameLevel _gamelevel;
    public Perspective3d perspective3d;
    public static final int BALLS = 4;
    private BasketBall[] _allBalls;
    /**
     * Ball held by touch, or null. It is updated in select mode, skips the wall checks and is
     * placed after the other balls in _renderOrder.
     */
    private BasketBall _ballPickedUp;
    private Game _game;
    protected DrawAble _ballShadow;
    protected DrawAble _basketryShadow;

    public BallLayer(GameContext context, Game game, float width, float height) {
        super(context, width, height);
        _game = game;
        _allBalls = new BasketBall[BALLS];

        initPerspective();

        // 57 is the inset used by every wall, ball bound and shadow below. With it, the waiting
        // depth works out to 28.5.
        float br = 57f;
        float btr = 89f;

        _verticalGap = _space.getHeight() - _height;
        _waitingBallCenter = -28.5f + br;
        // With btr 89 this is depth minus 247, so the rebound test starts that far in front of the
        // back of the space.
        _minBounceBasketry = _space.getDeepth() - br - 2f * btr - 12f;

        // Clamp box for touches. x runs from the screen image of world x 57 to its mirror, and y
        // is a 225-pixel band ending at the floor-minus-57 line at the waiting depth.
        screenMinX = (float) perspective3d.mapX(br, _waitingBallCenter);
        screenMaxX = _width - screenMinX;

        screenMaxY = (float) perspective3d.mapY(_height - br, _waitingBallCenter);
        screenMinY = screenMaxY - 225f;

        // Order matters: createWalls sets floor, and createBasketBalls reads it.
        createBasketry(context);
        createWalls(context);
        createBasketBalls();

        _ballShadow = createDrawable(0);
        _ballShadow.aline(-0.5f, -0.5f);
        _basketryShadow = createDrawable(25);
        _basketryShadow.aline(-0.5f, -0.5f);
    }

    /**
     * Puts the hoop at the horizontal center, 30% down the space less the gap, and 101 units (89
     * plus 12) in front of the back. The slot texture width is divided by the perspective scale at
     * full depth so Slot gets a world width. The hoop shape and the net share a vertical offset:
     * raised by their texture height, lowered by half the slot height. Their depth offsets are +89
     * and -89.
     */
    private void createBasketry(GameContext context) {
        float btr = 89f;
        float basketryX = _space.getWidth() / 2f;
        float basketryY = _space.getHeight() * 0.3f - _verticalGap;
        _basketry = new Basketry(btr, this);
        _basketry.setPosition(basketryX, basketryY, _space.getDeepth() - btr - 12f);
        Texture t = _gltextures.getGLTexture(36);
        float swidth = t.width;
        float scale = perspective3d.mapScale(_space.getDeepth());
        _slot = new Slot(t, basketryX, basketryY, swidth / scale);
        mapObject(_slot, basketryX, basketryY, _space.getDeepth());
        _slot.aline(-0.5f, -0.5f);

        float slotHalfHeight = t.getHeight() * 0.5f;

        Texture bt = _gltextures.getGLTexture(26);
        _basketryShape = new BasketryShape(bt, _basketry, _space.getDeepth());
        _basketryShape.setDepOffset(btr);
        float oy = -bt.getHeight() + slotHalfHeight;
        _basketryShape.setOffset(-bt.getWidth() * 0.5f, oy);//放在篮子的坐标上

        int[] nets = GLTextures800.FRAMES_BASKETRY;
        Texture[] ts = new Texture[nets.length];

        for (int i = 0; i < ts.length; i++) {
            ts[i] = _gltextures.getGLTexture(nets[i]);
        }
        _net = new Net(ts, _basketry, _space.getDeepth());
        _net.setDepOffset(-btr);
        _net.setOffset(-ts[0].getWidth() * 0.5f, oy);
    }

    /**
     * Builds the scaled 3D box and the camera. _senceParam and every mapX or mapY call depend on
     * it, so it runs first in the constructor.
     */
    private void initPerspective() {
        _space = new Space3d(480, 700, 270, 503, 690);
        _space.scale(_width, _height);
        _senceParam = _space.getHeight() / 797f;
        Point3d viewpoint = new Point3d();
        _space.fillViewPoint(viewpoint);
        perspective3d = new Perspective3d(viewpoint);
    }

    /**
     * Sets a drawable's screen position from world x and y at depth z.
     */
    private void mapObject(AbstractDrawable d, float x, float y, float z) {
        d.setPosition((float) perspective3d.mapX(x, z), (float) perspective3d.mapY(y, z));
    }

    /**
     * The hoop shadow is mapped at floor level, y = _height, under the hoop's x and z. One shadow
     * per ball follows.
     */
    private void drawShadows(Basketry basketry, GameContext context, Canvas canvas) {
        mapObject(_basketryShadow, basketry.getX(), _height, basketry.getZ());
        _basketryShadow.drawing(context, perspective3d, canvas);

        for (int i = 0; i < BALLS; i++) {
            drawBallShadow(_allBalls[i], gamecontext, canvas);
        }
    }

    /**
     * The shadow is an ellipse on the floor. Its x scale is the perspective scale at the ball's
     * depth, and its y scale is half the screen distance between the floor points 57 in front of
     * and behind the ball, divided by 57. It is centered on the midpoint of those two points.
     */
    private void drawBallShadow(BasketBall ball, GameContext context, Canvas canvas) {
        float x = (float) perspective3d.mapX(ball.getX(), ball.getZ());
        float y1 = (float) perspective3d.mapY(_height, ball.getZ() + 57f);
        float y2 = (float) perspective3d.mapY(_height, ball.getZ() - 57f);
        float scalex = perspective3d.mapScale(ball.getZ());
        _ballShadow.setPosition(x, (y1 + y2) * 0.5f);
        _ballShadow.setScale(scalex, (y2 - y1) * 0.5f / 57f);
        _ballShadow.drawing(context, perspective3d, canvas);
    }

    /**
     * Small screens scale against 416 times two thirds, and others against 700. The side walls use
     * height plus 6 with a -3 offset, so they reach 3 pixels past the top and bottom. Each wall
     * coordinate limits the ball center, inset 57 from the surface, just as Ceiling clamps y to
     * it.
     */
    private void createWalls(GameContext context) {
        float scaley;
        walls = new Wall[6];
        float wallscaley;
        if (GameSettings.smallScreen) {
            scaley = _height / 416f * 0.6666667f;
            wallscaley = (_height + 6) / 416f * 0.6666667f;
        } else {
            scaley = _height / 700f;
            wallscaley = (_height + 6) / 700f;
        }

        //Wall left;
        LeftWall leftwall = new LeftWall(_gltextures.getGLTexture(82), 57f, 0.90f);
        leftwall.setPosition(0, 0);
        leftwall.setScale(1.0f, wallscaley);
        leftwall.setOffset(0, -3);
        walls[WALL_LEFT] = leftwall;

        //Wall right;
        RightWall rightwall = new RightWall(_gltextures.getGLTexture(83), _width - 57f, 0.90f);
        if (GameSettings.smallScreen) {
            rightwall.setPosition(_width * 0.6666667f, 0);
        } else {
            rightwall.setPosition(_width, 0);
        }
        rightwall.setScale(1.0f, wallscaley);
        rightwall.setOffset(-rightwall.getWidth(), -3);
        walls[WALL_RIGHT] = rightwall;
        //Wall ceiling
        walls[WALL_CEILING] = new Ceiling(-_verticalGap - 400f + 57f, 0.60f);

        //Wall floor
        walls[WALL_FLOOR] = floor = new Floor(_height - 57f, 0.6f);

        BackWall backwall = new BackWall(_gltextures.getGLTexture(81), _space.getDeepth() - 57f, 0.35f);
        backwall.setPosition(0, 0);
        backwall.setScale(1.0f, scaley);
        walls[WALL_BACK] = backwall;
        //Wall front
        walls[WALL_FRONT] = new FrontWall(_waitingBallCenter, 0.0f);
        // Must follow the front wall assignment, because it reads that wall's coordinate.
        float scale = perspective3d.mapScale(walls[WALL_FRONT].getCoordinate());
        _waitingBallRadius = 57f * scale + 4f;
    }


    // test
    public void testShooting() {
        // Fixed shot of ball 0. Its y value is scaled by _senceParam inside shootPickedBall.
        shootPickedBall(_allBalls[0], 6.75f, -84f, 18.5f);
    }

    private void bindLevel(GameLevel gamelevel) {
        _gamelevel = gamelevel;
    }

    /**
     * Balls start at the centers of four equal columns. With width 480, d is 120 and x is 60, 180,
     * 300 and 420. Each ball is stopped, in state 3, on the floor at the waiting depth, with a
     * random skin.
     */
    private void createBasketBalls() {
        float d = _width * 0.25f;
        int[] nets = GLTextures800.FRAMES_BASKETBALL;
        final int len = nets.length;
        Texture[] ts = new Texture[len];

        for (int i = 0; i < ts.length; i++) {
            ts[i] = _gltextures.getGLTexture(nets[i]);
        }
        Random r = new Random();
        float startx = d * 0.5f;
        BasketBall ball;
        for (int i = 0; i < BALLS; i++) {
            ball = new BasketBall(ts, 4.5f * _senceParam, i);
            ball.setPosition(startx, floor.getCoordinate(), _waitingBallCenter);
            ball.setStat(3);
            ball.aline(-0.5f, -0.5f);
            ball.setStop(true);
            ball.takeSnap();
            ball.setSkinIndex(r.nextInt(len));
            startx += d;
            _allBalls[i] = ball;
        }
    }


    public BasketBall findPickUp() {
        return _ballPickedUp;
    }

    /**
     * The touch is clamped to the screen box first. A held ball that is still waiting is kept.
     * Otherwise, the first ball in index order that is stopped or waiting and lies within the
     * touch radius becomes the held ball and is set to state 3. A miss clears the held ball.
     */
    public BasketBall findPickUp(float x, float y) {

        if (x < screenMinX) {
            x = screenMinX;
        }
        if (x > screenMaxX) {
            x = screenMaxX;
        }
        if (y < screenMinY) {
            y = screenMinY;
        }
        if (y > screenMaxY) {
            y = screenMaxY;
        }

        BasketBall ball = _ballPickedUp;
        if (ball != null && ball.isWaiting()) {
            return ball;
        }
        int length = _allBalls.length;
        for (int i = 0; i < length; i++) {
            ball = _allBalls[i];
            if ((ball.isStop() || ball.isWaiting()) && ballPickUp(ball, x, y)) {
                ball.setStat(3);
                _ballPickedUp = ball;
                return ball;
            }
        }
        _ballPickedUp = null;
        return null;
    }

    /**
     * Each axis is rejected early before the square root is taken. A hit needs a distance strictly
     * below _waitingBallRadius from the ball's getX and getY.
     */
    private boolean ballPickUp(BasketBall ball, float touchx, float touchy) {
        float x0 = ball.getX();
        float y0 = ball.getY();
        float disx = touchx - x0;
        if (Math.abs(disx) >= _waitingBallRadius) {
            return false;
        }
        float disy = touchy - y0;
        if (Math.abs(disy) >= _waitingBallRadius) {
            return false;
        }

        double dist = Math.sqrt(disx * disx + disy * disy);
        return dist < _waitingBallRadius;
    }

    /**
     * Clamps like findPickUp, then maps the screen point back to world x and y at the waiting
     * depth. z is pinned there, so the held ball moves in one plane.
     */
    public void moveBallPicked(BasketBall ball, float x, float y) {
        if (x < screenMinX) {
            x = screenMinX;
        }
        if (x > screenMaxX) {
            x = screenMaxX;
        }
        if (y < screenMinY) {
            y = screenMinY;
        }
        if (y > screenMaxY) {
            y = screenMaxY;
        }

        ball.setX((float) perspective3d.rMapX(x, _waitingBallCenter));
        ball.setY((float) perspective3d.rMapY(y, _waitingBallCenter));
        ball.setZ(_waitingBallCenter);
    }

    /**
     * Only the y speed is scaled by _senceParam. The snapshot after prepareShooting records the
     * launch state.
     */
    public void shootPickedBall(BasketBall ball, float x, float y, float z) {
        ball.prepareShooting(x, y * _senceParam, z);
        ball.takeSnap();
        ball.setRollingSpeed(1.0f);//Rolling
        gamecontext.playEffect(SoundManager.EFFECT_SHOOT);
    }

    /**
     * A zero collide count scores as a swish. Halving the z speed and setting state 1 hands the
     * ball to the net fall in updateBasketBall.
     */
    public void onShot(BasketBall ball) {
        if (ball.getCollide() == 0) {
            _game.swishShoot();
        } else {
            _game.normalShoot();
        }
        ball.setSpeedz(ball.getSpeedz() * 0.5f);
        ball.setStat(1);
    }

    public void drawWalls(Canvas canvas) {
        walls[WALL_BACK].drawing(gamecontext, perspective3d, canvas);
        walls[WALL_RIGHT].drawing(gamecontext, perspective3d, canvas);
        walls[WALL_LEFT].drawing(gamecontext, perspective3d, canvas);
    }

    /**
     * Slot, then shadows, then the sorted balls, hoop and net, so the shadows are painted under
     * the balls.
     */
    public void drawOthers(Canvas canvas) {
        _slot.drawing(gamecontext, perspective3d, canvas);
        drawShadows(_basketry, gamecontext, canvas);
        drawRenderOrder(canvas);
    }

    @Override
    public void drawing(Canvas canvas) {
        drawWalls(canvas);
        drawOthers(canvas);
    }

    /**
     * Codes at or above RENDER_BASKETRY are hoop parts, and anything lower indexes _allBalls.
     */
    private void drawRenderOrder(Canvas canvas) {
        final int drawablesLength = _renderOrder.length;
        for (int i = 0; i < drawablesLength; i++) {
            if (_renderOrder[i] >= RENDER_BASKETRY) {
                if (_renderOrder[i] == RENDER_BASKETRY) {
                    _basketryShape.drawing(gamecontext, perspective3d, canvas);
                } else {
                    _net.drawing(gamecontext, perspective3d, canvas);
                }
            } else {
                drawBasketBall(_allBalls[_renderOrder[i]], canvas);
            }
        }
    }

    /**
     * The canvas is scaled by the perspective scale at the ball's depth. save and restore keep
     * that transform from reaching later draws.
     */
    private void drawBasketBall(BasketBall ball, Canvas canvas) {
        float scale = perspective3d.mapScale(ball.getZ());
        canvas.save();
        perspective3d.prepare(canvas, scale);
        ball.drawing(gamecontext, canvas);
        canvas.restore();
    }

    public void updateWalls(GameContext context) {
        walls[WALL_RIGHT].update(context);
        walls[WALL_LEFT].update(context);
    }

    /**
     * Reads the level action for the elapsed time. With no action the slot stays as it is.
     * _gamelevel must be bound through reset(GameLevel) first.
     */
    private void updateBasktry(GameContext context) {
        long time = _game.getTimePass();
        Action action = _gamelevel.getAction(time);
        if (action != null) {
            _slot.update(_basketry, gamecontext, action, time);
        }
    }

    /**
     * For each ball: clear the cached norm, then update once or in two half steps, taking a
     * snapshot after each step. Every ball except the held one is insertion-sorted into
     * _renderOrder using insertcount. orderBasketry then inserts the hoop and the net.
     */
    @Override
    public void update(GameContext context) {
        updateWalls(context);

        updateBasktry(context);

        BasketBall ballPickUpSnap = _ballPickedUp;
        int length = _allBalls.length;

        _net.resetSkin();

        int insertcount = 0;

        for (int i = 0; i < length; i++) {
            BasketBall ball = _allBalls[i];
            ball.clearNorm();

            boolean devide = shouldDevideStride(ball, context.getStride());

            if (devide) {
                float stride = context.getStride() * 0.5f;
                for (int j = 0; j < 2; j++) {
                    if (ball != ballPickUpSnap) {
                        updateBasketBall(context, stride, ball, false);
                    } else {
                        updateBasketBall(context, stride, ball, true);
                    }
                    ball.takeSnap();
                }
                if (ball != ballPickUpSnap) {
                    insertBall(ball, insertcount);
                    insertcount++;
                }
            } else {
                if (ball != ballPickUpSnap) {
                    updateBasketBall(context, context.getStride(), ball, false);
                    insertBall(ball, insertcount);
                    insertcount++;
                } else {
                    updateBasketBall(context, context.getStride(), ball, true);
                }
                ball.takeSnap();
            }
        }

        if (ballPickUpSnap != null) {
            // The other three balls fill slots 0 to 2, so the held ball takes slot 3 and is drawn
            // after them.
            _renderOrder[3] = ballPickUpSnap._ballIndex;
        }
        orderBasketry();
    }

    // 球接近篮筐且一步移动较大时，将步长一分为二
    private boolean shouldDevideStride(BasketBall ball, float stride) {
        // y grows downward, with the floor at _height - 57 and the ceiling negative. So only
        // falling balls at or above the rim qualify. Example: a ball 80 above the rim that moves
        // 30 per step ends 50 above it, inside the 57 band, and 30 ≥ 28.5, so it moves as two
        // steps of 15.
        if (ball.getY() > _basketry.getY()) {
            return false;
        }

        float speedy = ball.getSpeedy();
        if (speedy < 0f) {
            return false;
        }
        float movingy = speedy * stride;
        if (ball.getY() + movingy < _basketry.getY() - 57f) {
            return false;
        }
        return movingy >= 28.5f;
    }

    /**
     * True only when all four balls report both stop flags.
     */
    public boolean isAllBallsStop() {
        int ballStoped = 0;
        for (int i = 0; i < BALLS; i++) {

            BasketBall ball = _allBalls[i];
            if (ball.isStop() && ball.isStopY()) {
                ballStoped++;
            }
        }
        return ballStoped == BALLS;
    }

    public void allBallsLastRun() {
        for (int i = 0; i < BALLS; i++) {
            _allBalls[i].setStop(true);
            _allBalls[i].startAll();
        }
    }

    /**
     * Expects slots 0 to 3 to hold ball indices sorted by normSquared, largest first. The hoop
     * shape goes before the first ball whose norm does not exceed its own, shifting later entries
     * right. The net, using its own depth, goes after the hoop, before the first following ball
     * whose norm it is not below, or at the end. Example: ball norms 9, 7, 3, 1 with hoop 5 and
     * net 6 give ball, ball, hoop, net, ball, ball.
     */
    private void orderBasketry() {
        float norm = perspective3d.normSquared(_basketry.getX(), _basketry.getY(), _basketryShape.getDepth());
        float ballNorm = 0f;
        int insertIndex = -1;
        for (int i = 0; i < BALLS; i++) {
            BasketBall ball = _allBalls[_renderOrder[i]];
            ballNorm = getBallNorm(ball);
            if (norm >= ballNorm) {
                System.arraycopy(_renderOrder, i, _renderOrder, i + 1, BALLS - i);
                _renderOrder[i] = RENDER_BASKETRY;
                insertIndex = i;
                break;
            }
        }
        // The hoop norm is below every ball's, so the hoop and the net take the last two slots.
        if (insertIndex == -1) {
            _renderOrder[BALLS] = RENDER_BASKETRY;
            _renderOrder[BALLS + 1] = RENDER_NET;
        } else {
            norm = perspective3d.normSquared(_basketry.getX(), _basketry.getY(), _net.getDepth());
            if (norm >= ballNorm) {

                System.arraycopy(_renderOrder, insertIndex + 1, _renderOrder, insertIndex + 2, BALLS - insertIndex);
                _renderOrder[insertIndex + 1] = RENDER_NET;
            } else {
                // Entry i + 1 is a ball following the one already compared. If none qualifies, the
                // net takes the last slot.
                for (int i = insertIndex + 1; i < BALLS; i++) {
                    BasketBall ball = _allBalls[_renderOrder[i + 1]];
                    ballNorm = getBallNorm(ball);
                    if (norm >= ballNorm) {
                        System.arraycopy(_renderOrder, i + 1, _renderOrder, i + 2, BALLS - i);
                        _renderOrder[i + 1] = RENDER_NET;
                        return;
                    }
                }
                _renderOrder[BALLS + 1] = RENDER_NET;
            }
        }
    }

    /**
     * State 0 bounces off the hoop past _minBounceBasketry and becomes 2 once z speed turns
     * negative. State 1 follows the net until it reports the fall done, then becomes 2. State 2
     * only bounces off the hoop. State 3 has no hoop handling.
     */
    private void updateBasketBall(GameContext context, float stride, BasketBall ball, boolean isSelect) {
        ball.update(stride, isSelect);

        switch (ball.getStat()) {
            case 0:
                if (ball.getZ() > _minBounceBasketry) {
                    _basketry.doRebonse(ball, 0.3f);
                } else if (ball.getSpeedz() < 0) {
                    ball.setStat(2);
                }
                break;
            case 1:
                boolean fallen = _net.updateFalling(ball, stride);
                if (fallen) {
                    ball.setStat(2);
                }
                break;
            case 2:
                if (ball.getZ() > _minBounceBasketry) {
                    _basketry.doRebonse(ball, 0.3f);
                }
                break;
            default:
                break;
        }

        // A held ball, or one that is not moving, skips every wall check.
        if (isSelect) {
            return;
        }

        if (!ball.isMoving()) {
            return;
        }
        // Walls are checked in this order: ceiling, back, sides, floor, then floor contact once
        // vertical motion has stopped, and the front last. A ball with both stop flags set goes
        // back to state 3.
        detectWall(WALL_CEILING, context, ball);
        detectWall(WALL_BACK, context, ball);
        detectWall(WALL_LEFT, context, ball);
        detectWall(WALL_RIGHT, context, ball);
        detectWall(WALL_FLOOR, context, ball);

        if (ball.isStopY()) {
            floor.keeTouch(ball, context);
        }

        detectWall(WALL_FRONT, context, ball);

        if (ball.isStop() && ball.isStopY()) {
            ball.setStat(3);
            return;
        }
    }

    /**
     * A wall reacts only when its own isCross test finds the ball past its coordinate.
     */
    private void detectWall(int id, GameContext context, BasketBall ball) {
        if (walls[id].isCross(ball)) {
            walls[id].onTouch(context, ball);
        }
    }

    /**
     * Insertion sort into the first count slots, largest norm first. On an exact tie, the new ball
     * goes in front when compairBall returns zero or less. If nothing ranks below it, it lands at
     * count.
     */
    public void insertBall(BasketBall ball, int count) {
        if (count == 0) {
            _renderOrder[0] = ball._ballIndex;
            return;
        }
        float bnorm = getBallNorm(ball);

        for (int i = 0; i < count; i++) {
            float n = getBallNorm(_allBalls[_renderOrder[i]]);
            if (bnorm > n) {
                System.arraycopy(_renderOrder, i, _renderOrder, i + 1, count - i);
                _renderOrder[i] = ball._ballIndex;
                return;
            } else if (bnorm - n == 0) {
                int comp = compairBall(ball, _allBalls[_renderOrder[i]]);
                if (comp <= 0) {
                    System.arraycopy(_renderOrder, i, _renderOrder, i + 1, count - i);
                    _renderOrder[i] = ball._ballIndex;
                    return;
                }
            }
        }
        _renderOrder[count] = ball._ballIndex;
    }

    /**
     * The norm is cached on the ball until clearNorm runs at the start of the next update. A
     * stored value of zero or less counts as not yet computed.
     */
    private float getBallNorm(BasketBall ball) {
        float n = ball.getNorm();
        if (n > 0f) {
            return n;
        }
        n = perspective3d.normSquared(ball.getX(), ball.getY(), ball.getZ());
        ball.setNorm(n);
        return n;
    }

    /**
     * Orders by larger z first, then smaller y, then smaller x. Returns 0 only when all three
     * match.
     */
    private int compairBall(BasketBall elem1, BasketBall elem2) {
        return (elem1.getZ() > elem2.getZ()) ? -1 : (elem1.getZ() < elem2.getZ()) ? 1 : (elem1.getY() > elem2.getY()) ? 1 : (elem1.getY() < elem2.getY()) ? -1 : (elem1.getX() > elem2.getX()) ? 1 : (elem1.getX() < elem2.getX()) ? -1 : 0; // "break ties" by comparing location
    }

    /**
     * Puts the balls back in their starting columns at rest, clears the held ball, and resets the
     * slot and the side walls. The render order goes back to hoop and net ahead of balls 0 to 3.
     */
    @Override
    public void reset() {
        float d = _width * 0.25f;
        float startx = d * 0.5f;
        BasketBall ball;
        for (int i = 0; i < BALLS; i++) {
            ball = _allBalls[i];
            ball.setPosition(startx, floor.getCoordinate(), _waitingBallCenter);
            ball.setStat(3);
            ball.setSpeed(0f, 0f, 0f);
            ball.stopAll();
            ball.takeSnap();
            startx += d;
        }
        _slot.reset(_basketry);
        _ballPickedUp = null;
        walls[WALL_LEFT].reset();
        walls[WALL_RIGHT].reset();

        _renderOrder[0] = RENDER_BASKETRY;
        _renderOrder[1] = RENDER_NET;
        _renderOrder[2] = 0;
        _renderOrder[3] = 1;
        _renderOrder[4] = 2;
        _renderOrder[5] = 3;
    }

    /**
     * Consumes every touch event without acting on it. Picking and moving go through the public
     * ball methods.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    public void releaseBall() {
        _ballPickedUp = null;
    }

    /**
     * Ball i is written into balls[i], so the array needs at least BALLS entries. Of the hoop,
     * only its x is stored.
     */
    public void saveReplay(GameReplay gameReplay) {
        BallSnap[] ballSnaps = gameReplay.balls;
        for (int i = 0; i < BALLS; i++) {
            BasketBall b = _allBalls[i];
            b.saveSnap(ballSnaps[i]);
        }
        gameReplay.basketryLeft = _basketry.getX();
    }

    /**
     * Restores as many balls as the replay holds, which must not exceed BALLS. synBorder is called
     * after the hoop's x changes.
     */
    public void loadReplay(GameReplay gameReplay) {
        BallSnap[] ballSnaps = gameReplay.balls;
        int size = ballSnaps.length;
        for (int i = 0; i < size; i++) {
            BasketBall b = _allBalls[i];
            b.restoreSnap(ballSnaps[i]);
        }
        _basketry.setX(gameReplay.basketryLeft);
        _basketry.synBorder();
    }

    /**
     * update needs the level bound here before its first call.
     */
    public void reset(GameLevel level) {
        reset();
        bindLevel(level);
    }
}

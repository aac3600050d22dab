/*
 * Draws a textured button that shows its pressed texture while clicked and draws nothing while
 * hidden. Its size comes from the normal texture, and the one-texture constructor uses that
 * texture for both states.
 */
package com.lorsavio.lanqiu.view;

import android.graphics.Canvas;

import com.zalvenor.game.model3d.Texture;
import com.zalvenor.game.perspective.Perspective3d;
import com.lorsavio.lanqiu.GameContext;

public class Button extends AbstractButton {
    protected Texture _normalt;
    protected Texture _clickt;

    public Button(Texture normal, Texture click) {
        super(normal.getWidth(), normal.getHeight());
        _normalt = normal;
        _clickt = click;
        _visiable = true;
    }

    public Button(Texture normal) {
        this(normal, normal);
    }

    /**
     * Scaled buttons translate to the position, scale, then apply the offset, so the offset is
     * multiplied by the scale.
     */
    private void drawing(GameContext context, Texture texture, Canvas canvas) {
        canvas.save();
        if (_scalex == 1.0f && _scaley == 1.0f) {
            canvas.translate(_x + offsetx, _y + offsety);
        } else {
            canvas.translate(_x, _y);
            canvas.scale(_scalex, _scaley);
            canvas.translate(offsetx, offsety);
        }
        canvas.drawBitmap(texture._bitmap, 0.0f, 0.0f, context.getPaint());
        canvas.restore();
    }

    @Override
    public void drawing(GameContext context, Perspective3d pesp, Canvas canvas) {
        if (_visiable) {
            if (_click) {
                drawing(context, _clickt, canvas);
            } else {
                drawing(context, _normalt, canvas);
            }
        }
    }
}

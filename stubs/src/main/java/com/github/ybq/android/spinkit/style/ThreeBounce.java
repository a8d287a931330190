// Stand-in for Android-SpinKit's ThreeBounce: three dots in the sprite's colour, swelling in turn.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Scales its three dots by getLevel, unlike SpinKit, whose ThreeBounce animates three child
 * sprites.
 */
public class ThreeBounce extends Sprite {

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float radius = Math.min(b.width() / 6f, b.height() / 2f);
        for (int i = 0; i < 3; i++) {
            double phase = Math.PI * (getLevel() / 5000.0 - i / 3.0);
            float scale = 0.4f + 0.6f * (float) Math.abs(Math.sin(phase));
            canvas.drawCircle(b.left + b.width() * (2 * i + 1) / 6f, b.exactCenterY(), radius * scale, paint);
        }
    }
}

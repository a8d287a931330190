// Stand-in for Android-SpinKit's SpinKitView: a ProgressBar whose indeterminate drawable takes one colour.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class SpinKitView extends ProgressBar {

    private int color = Color.WHITE;

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No SpinKit style or colour is read from attrs and no sprite is created, unlike the
        // library.
        setIndeterminate(true);
    }

    public void setColor(int color) {
        this.color = color;
        tint(getIndeterminateDrawable());
    }

    @Override
    public void setIndeterminateDrawable(Drawable d) {
        super.setIndeterminateDrawable(d);
        tint(d);
    }

    private void tint(Drawable d) {
        if (d instanceof Sprite) {
            ((Sprite) d).setColor(color);
        } else if (d != null && color != 0) {
            d.setTint(color);
        }
    }
}

package evrerex.storeid.thirteen.customViews;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that, when shown, reveals its text by fading it in over the set duration.
 */
public class SecretTextView extends TextView {

    int duration;

    public SecretTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIsVisible(boolean isVisible) {
        setAlpha(isVisible ? 1f : 0f);
    }

    public void show() {
        ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(duration).start();
    }
}

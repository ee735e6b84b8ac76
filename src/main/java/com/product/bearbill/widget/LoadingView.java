/*
 * A view that spins while loading. startAnimation starts an endless turn about its centre, and
 * cancelAnimation clears it, so the view goes back to drawing unrotated.
 */
package main.java.com.product.bearbill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * The loading sign: a shape that turns while a page loads.
 */
public class LoadingView extends View {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        // The pivot is half the view's own width and height, so it turns in place. A full turn
        // takes 1000 ms at an even speed.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        startAnimation(rotate);
    }

    public void cancelAnimation() {
        clearAnimation();
    }
}

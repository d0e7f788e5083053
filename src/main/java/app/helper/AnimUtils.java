/*
 * Static View animation helpers. startShaking loops a downward slide that snaps back each cycle.
 * animateScaleAndTranslate scales a view to scale while lifting it by t. animateScaleIn scales it
 * back from scale to full size while returning translationY from its current value to zero, so it
 * reverses the first. Both property helpers run 300 ms with a decelerating curve and pivot on the
 * view's bottom center.
 */
package app.helper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 动画工具类
 */

public class AnimUtils {

    public static void startShaking(View view) {
        startShaking(view, 1200);
    }

    public static void startShaking(View view, long duration) {
        // With Y going from 0 to 1 relative to the parent, the view travels down by the parent's
        // full height; both X values are 0, so it never moves sideways.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1);
        // INFINITE with RESTART jumps the view back to its start each cycle instead of reversing,
        // and the animation runs until it is cleared from the view.
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.RESTART);
        translateAnimation.setDuration(duration);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        view.startAnimation(translateAnimation);
    }

    public static void animateScaleAndTranslate(View v, float scale, float t) {
        // Before layout the width and height are 0, so the pivot then sits at the top-left corner;
        // getWidth() / 2 is integer division.
        v.setPivotY(v.getHeight());
        v.setPivotX(v.getWidth() / 2);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(v, "scaleX", new float[]{1f, scale});
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(v, "scaleY", new float[]{1f, scale});
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(v, "translationY", new float[]{0, -t});

        set.play(translationYAnimator).with(scaleXAnimator);
        set.play(scaleXAnimator).with(scaleYAnimator);

        set.setDuration(300L);
        set.start();
    }

    public static void animateScaleIn(View v, float scale) {
        v.setPivotY(v.getHeight());
        v.setPivotX(v.getWidth() / 2);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(v, "scaleX", new float[]{scale, 1f});
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(v, "scaleY", new float[]{scale, 1f});
        // Starting from the current translationY rather than a fixed value lets this reverse
        // whatever lift is in place, even one still mid-animation.
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(v, "translationY", new float[]{v.getTranslationY(), 0});

        set.play(translationYAnimator).with(scaleXAnimator);
        set.play(scaleXAnimator).with(scaleYAnimator);

        set.setDuration(300L);
        set.start();
    }
}

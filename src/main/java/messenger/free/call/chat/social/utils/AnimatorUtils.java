/*
 * Builds ObjectAnimator and AnimatorSet objects for common View properties (translation, scale,
 * rotation, a "marginTop" property and a combined slide-and-fade) with their durations set, and
 * leaves starting them to the caller. cancelAnimator strips an animator's listeners and stops it.
 * createShowAnimator combines the slide-and-fade builder with a dimension resource and cleans
 * itself up when it ends.
 */
package messenger.free.call.chat.social.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;

import messenger.free.call.chat.social.R;

public class AnimatorUtils {

    /**
     * from and to are ints, but they animate the float translationY property, in pixels.
     */
    public static ObjectAnimator createTranslationYAnimator(View target, int from, int to, long duration) {
        final ObjectAnimator translationY = ObjectAnimator.ofFloat(target, "translationY", from, to);
        translationY.setDuration(duration);
        return translationY;
    }

    public static ObjectAnimator createTranslationXAnimator(View target, float from, float to, long duration) {
        final ObjectAnimator translationX = ObjectAnimator.ofFloat(target, "translationX", from, to);
        translationX.setDuration(duration);
        return translationX;
    }


    public static AnimatorSet createScaleAnimator(View target, float from, float to, long duration) {
        final AnimatorSet scaleAnimatorSet = new AnimatorSet();
        final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(target, "scaleX", from, to);
        final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(target, "scaleY", from, to);
        // The duration is set on the set, so it applies to both child animators, which play
        // together.
        scaleAnimatorSet.setDuration(duration);
        scaleAnimatorSet.play(scaleXAnimator).with(scaleYAnimator);
        return scaleAnimatorSet;
    }

    public static ObjectAnimator createRotationYAnimator(View target, float from, float to, int repeatCount, long duration) {
        ObjectAnimator rotationYAnimator = ObjectAnimator.ofFloat(target, "rotationY", from, to);
        rotationYAnimator.setRepeatCount(repeatCount);
        rotationYAnimator.setDuration(duration);
        return rotationYAnimator;
    }

    /**
     * ObjectAnimator looks up a setMarginTop(float) setter on target by reflection; the duration
     * here is fixed at 350 ms.
     */
    public static ObjectAnimator createMarginTopAnimator(View target, float from, float to) {
        final ObjectAnimator marginTop = ObjectAnimator.ofFloat(target, "marginTop", from, to);
        marginTop.setDuration(350);
        return marginTop;
    }

    public static ObjectAnimator createShowAnimator(final Context context, final View target) {
        // Slides the view down from the layout_dimens_56 distance above its place to translationY
        // 0, while alpha goes from 0 to 1.
        final ObjectAnimator animator = createTranslateFadeAnimator(target, 300L,
                0L, -context.getResources().getDimension(R.dimen.layout_dimens_56),
                0.f, 0.f, 1.f);
        // Replaces the 300 ms passed above, so the animation runs for 350 ms.
        animator.setDuration(350);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                // Runs once on end: cancelAnimator removes this listener before calling end(), so
                // this callback does not run again.
                cancelAnimator(animator);
            }
        });
        return animator;
    }

    public static void cancelAnimator(Animator animator) {
        if (animator != null) {

            // Listeners are removed first so the end() and cancel() calls below fire no callbacks
            // into them.
            animator.removeAllListeners();
            // end() puts the animated properties at their final values, so the view is left at the
            // end state rather than mid-way.
            animator.end();
            animator.cancel();
        }
    }

    /**
     * duration and startDelay are both in milliseconds.
     */
    public static ObjectAnimator createTranslateFadeAnimator(final View target, long duration,
                                                             long startDelay, float positionOffStart, float positionOffEnd, float start, float end) {
        // Both properties share one animator, so they move in step with the same start delay and
        // duration.
        final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat("translationY", positionOffStart, positionOffEnd),
                PropertyValuesHolder.ofFloat("alpha", start, end));
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        return animator;
    }
}

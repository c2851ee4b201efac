/*
 * A full-screen overlay that draws particle bursts above an activity's content, adding itself to
 * that content view when constructed, so the context must be an Activity. disperse captures a view
 * into a bitmap and maps its on-screen rectangle into overlay coordinates. It then creates a
 * DisperseAnimator, tracked both in a list that onDraw walks and in a map keyed by the source
 * view. While the burst runs, the source view is shrunk and hidden. At the end, the view is
 * restored, the animator is dropped from both collections and the after-animation listener is
 * called.
 */
package messenger.free.call.chat.social.modules.browser.animation.disperse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import messenger.free.call.chat.social.modules.browser.animation.disperse.strategy.DisperseStrategy;

public class DisperseView extends View {
    private DisperseStrategy strategy;
    private ArrayList<DisperseAnimator> animators;
    private HashMap<View, DisperseAnimator> animatorByView;
    private AfterAnimationListener afterAnimationListener;

    public DisperseView(Context context, DisperseStrategy strategy) {
        super(context);
        setup(strategy);
    }


    private void setup(DisperseStrategy strategy) {
        animators = new ArrayList<>();
        animatorByView = new HashMap<>();
        this.strategy = strategy;

        if (getContext() != null)
            attachToActivity((Activity) getContext());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (DisperseAnimator animator : animators) {
            animator.draw(canvas);
        }
    }

    public void disperse(final View view) {
        // A view already mid-burst is ignored, so repeated calls do not stack animators for the
        // same view.
        if (animatorByView.get(view) != null && animatorByView.get(view).isStarted())
            return;

        final Rect bounds = new Rect();
        view.getGlobalVisibleRect(bounds);

        // Translate the global bounds into this overlay's coordinate space
        int parentTop = ((ViewGroup) getParent()).getTop();
        Rect windowFrame = new Rect();
        ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(windowFrame);
        // For example, with a parent top of 0 and a visible frame top of 72 px, a view whose
        // global top is 300 ends up at 228 in overlay coordinates.
        bounds.offset(0, -parentTop - windowFrame.top);

        // A view with no visible area yields nothing to disperse, so no animator is created and
        // the listener is never called.
        if (bounds.width() == 0 || bounds.height() == 0)
            return;

        disperseView(view, bounds);
    }

    private void disperseView(final View view, final Rect bounds) {
        Bitmap bitmap = ScreenshotUtils.captureView(view);

        // The animator invalidates this overlay, not the source view, because the particles are
        // drawn here in onDraw.
        DisperseAnimator animator = new DisperseAnimator(DisperseView.this, bitmap, bounds, strategy);
        animators.add(animator);
        animatorByView.put(view, animator);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Hides the original view quickly (150 ms) so that only the particles are seen
                // while the burst plays.
                view.animate().setDuration(150)
                        .scaleX(0).scaleY(0)
                        .alpha(0).start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.animate().alpha(1)
                        .scaleX(1).scaleY(1)
                        .setDuration(150)
                        .start();

                // The animation argument is the same DisperseAnimator that was added, so removing
                // it from the list stops onDraw from drawing it.
                animators.remove(animation);
                animatorByView.remove(view);

                if (afterAnimationListener != null) {
                    afterAnimationListener.onAnimationFinished();
                }
            }
        });

        animator.start();
    }

    public interface AfterAnimationListener {
        void onAnimationFinished();
    }

    public void setAfterAnimationListener(AfterAnimationListener afterAnimationListener) {
        this.afterAnimationListener = afterAnimationListener;
    }

    /**
     * Adds this view at match_parent size to the activity's android.R.id.content group, placing it
     * above the existing content.
     */
    private void attachToActivity(Activity activity) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}

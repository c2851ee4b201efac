/*
 * Flies a bitmap copy of a source view toward a target view as a shrinking circle, drawn over the
 * activity's decor view. Callers set the activity, source view, target view and, if they want it,
 * a listener, then call start. Sizes are read from the views when they are set. start snapshots
 * the source into a CircleImageView placed at the source's screen position, hides the source and
 * plays scale, radius and move animators together. When the set ends, cleanup recycles the
 * snapshot, detaches the overlay, drops it and notifies the listener.
 */
package messenger.free.call.chat.social.modules.browser.animation.circle;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import java.lang.ref.WeakReference;

import messenger.free.call.chat.social.MessengerApplication;
import messenger.free.call.chat.social.utils.DisplayUtils;

public class CircleTransition {

    private WeakReference<Activity> activityRef;//弱引用activity
    private View sourceView;//移动view
    private View targetView;//目标view
    /**
     * Milliseconds; it is set on the AnimatorSet, so all five child animators share it.
     */
    private int duration = 350;//动画执行时间
    private float sourceWidth;//移动view宽度
    private float sourceHeight;//移动view高度
    private float targetWidth;//目标view宽度
    private float targetHeight;//目标view高度
    private AnimationEndListener listener;//动画接口
    private AnimatorSet animatorSet;//动画集合
    private CircleImageView circleImage;//执行动画view
    private Bitmap snapshot;//执行动画view对应的snapshot
    private int borderWidth = 4;//动画执行View边框
    private int borderColor = Color.BLACK;//动画执行View 边框颜色

    public CircleTransition setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
        return this;
    }

    /**
     * The width and height are read at this moment, so the view should already be laid out. A view
     * that is not yet measured gives 0 for both.
     */
    public CircleTransition setSourceView(View v) {
        sourceView = v;
        setSourceSize(sourceView.getWidth(), sourceView.getHeight());
        return this;
    }

    private CircleTransition setSourceSize(float width, float height) {
        sourceWidth = width;
        sourceHeight = height;
        return this;
    }

    private CircleTransition setTargetSize(float width, float height) {
        targetWidth = width;
        targetHeight = height;
        return this;
    }

    /**
     * As with the source, the target size is captured now. buildAnimatorSet uses it for the end
     * radius and the vertical landing offset.
     */
    public CircleTransition setTargetView(View v) {
        targetView = v;
        setTargetSize(targetView.getWidth(), targetView.getHeight());
        return this;
    }

    // 移动View捕捉与添加
    private boolean attachOverlay() {
        if (activityRef.get() != null) {
            //获取decorView
            ViewGroup mRoot = (ViewGroup) activityRef.get().getWindow().getDecorView();
            //移动View捕捉
            snapshot = captureBitmap(sourceView, sourceView.getWidth(), sourceView.getHeight());
            // A CircleImageView is reused across starts until cleanup sets it to null. After that,
            // the next start builds a new one.
            if (circleImage == null) {
                circleImage = new CircleImageView(activityRef.get());
            }
            circleImage.setImageBitmap(snapshot);
            circleImage.setBorderWidth(borderWidth);
            circleImage.setBorderColor(borderColor);

            int location[] = new int[2];
            sourceView.getLocationOnScreen(location);

            ViewGroup.MarginLayoutParams layoutParams =
                    new ViewGroup.MarginLayoutParams(sourceView.getWidth(), sourceView.getHeight());
            // Screen coordinates become margins inside the decor view. The top margin also adds
            // DisplayUtils.getTopOffset, and buildAnimatorSet adds the same offset to the start Y.
            layoutParams.setMargins(location[0], location[1]+ DisplayUtils.getTopOffset(MessengerApplication.getAppContext()), 0, 0);

            // The overlay is added only if it has no parent, so a repeated start does not add the
            // same view twice.
            if (circleImage.getParent() == null) {
                mRoot.addView(circleImage, layoutParams);
            }
        }
        return true;
    }

    // 启动动画
    public void start() {
        if (attachOverlay()) {
            // The real view is hidden so that only the moving copy is seen. cleanup leaves its
            // visibility unchanged.
            sourceView.setVisibility(View.INVISIBLE);
            animatorSet = buildAnimatorSet() ;
            animatorSet.start();
        }
    }

    // 动画控制
    private AnimatorSet buildAnimatorSet() {

        // The end radius is half the target's larger side, but the start radius is the source's
        // full larger side. For a source of 80×40 and a target of 100×60, the radius goes 80 →
        // 52.5 → 45 → 50: it overshoots and then settles, while scale shrinks from 1 to 0.
        float endRadius = Math.max(targetWidth, targetHeight) / 2;
        float startRadius = Math.max(sourceWidth,sourceHeight);
        ObjectAnimator circleAnimator = ObjectAnimator.ofFloat(circleImage, "drawableRadius", startRadius, endRadius*1.05f, endRadius*0.9f, endRadius);
        ObjectAnimator yAnim = ObjectAnimator.ofFloat(circleImage, View.SCALE_Y, 1, 0);
        ObjectAnimator xAnim = ObjectAnimator.ofFloat(circleImage, View.SCALE_X, 1, 0);

        int location[] = new int[2];
        circleImage.getLocationOnScreen(location);

        int targetLocation[] = new int[2];
        targetView.getLocationOnScreen(targetLocation);

        float sourceY = circleImage.getY() + DisplayUtils.getTopOffset(MessengerApplication.getAppContext());
        float sourceX = circleImage.getX();
        // X moves by the gap between the two screen positions. Y also subtracts 0.7 of the target
        // height, so a target 60 px tall makes the circle end 42 px higher than the gap alone
        // would.
        ObjectAnimator xBias = ObjectAnimator.ofFloat(circleImage, View.X, sourceX, sourceX + targetLocation[0] - location[0]);
        ObjectAnimator yBias = ObjectAnimator.ofFloat(circleImage,View.Y,sourceY,sourceY + targetLocation[1] - location[1] - targetHeight * 0.7f);


        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.setDuration(duration);
        mAnimatorSet.playTogether(xAnim, yAnim, circleAnimator, xBias, yBias);
        // The interpolator is set on the set, so every child animator speeds up toward its end.
        mAnimatorSet.setInterpolator(new AccelerateInterpolator());
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the end callback triggers cleanup. Android also delivers onAnimationEnd
                // after a cancel.
                cleanup();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return mAnimatorSet;
    }

    //移动View的Bitmap
    private Bitmap captureBitmap(View view, int actualWidth, int actualHeight) {
        // The bitmap config comes from the opacity of a fresh BitmapDrawable with no bitmap:
        // RGB_565 if it reports OPAQUE, ARGB_8888 otherwise. A width or height of 0 makes
        // createBitmap throw.
        Drawable cache = new BitmapDrawable();
        Bitmap.Config config = cache.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(actualWidth, actualHeight, config);
        Canvas canvas = new Canvas(bitmap);
        cache.setBounds(new Rect(0, 0, actualWidth, actualHeight));
        cache.draw(canvas);
        // The drawable is drawn first and the view on top, so the view's own pixels end up in the
        // snapshot.
        view.draw(canvas);
        return bitmap;
    }

    //回收Bitmap
    private void cleanup() {
        snapshot.recycle();
        snapshot = null;

        if (circleImage.getParent() != null) {
            ((ViewGroup) circleImage.getParent()).removeView(circleImage);
        }
        // Set to null so that the next attachOverlay creates a fresh view.
        circleImage = null;
        //回收animator
        if (animatorSet != null) {
            // Listeners are removed first, so the cancel and end calls below cannot fire
            // onAnimationEnd again and re-enter cleanup.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet.end();
        }

        // The listener runs last, after the overlay has already been removed.
        if (listener != null) {
            listener.onFinished();
        }
    }

    // 动画监听器
    public void setListener(AnimationEndListener listener) {
        this.listener = listener;
    }

    public interface AnimationEndListener {
        void onFinished();
    }

}

/*
 * Draws a flat horizontal bar: a full-width background rectangle with a progress rectangle over
 * it, whose width is the given percentage of the bar. Colors and the starting height come from
 * resources in field initializers, and the paints are built once in the constructor. Measuring
 * replaces width and height with the measured size. Progress can be set directly or animated, and
 * an animation drives setProgress through the property name.
 */
package messenger.free.call.chat.social.modules.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import messenger.free.call.chat.social.R;

public class HorizontalProgress extends View {

    private Paint progressPaint, backgroundPaint;
    /**
     * Percent of the bar to fill. Values above 100 are stored as 100, and lower values are stored
     * as given.
     */
    private float progress = 0;
    private int progressColor = getResources().getColor(R.color.progressbar_progress_ff30c166);
    private int backgroundColor = getResources().getColor(R.color.progressbar_bg_ffd7dbd9);
    private float height = getResources().getDimension(R.dimen.layout_dimens_3);
    private float width = 0;

    public HorizontalProgress(Context context, AttributeSet attrs){
        super(context, attrs);
        initPaints(context);
    }

    private void initPaints(Context context){
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        // For a 300-pixel bar at progress 40, x = 300 * 40 / 100 = 120, so the left 120 pixels are
        // filled. With width still 0 before the first measure, nothing shows.
        float x = (width*progress)/100;

        // background
        canvas.drawRect(0, 0, width, height, backgroundPaint);
        // progress
        canvas.drawRect(0, 0, x, height, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // getDefaultSize takes the spec size for EXACTLY and AT_MOST and the suggested minimum for
        // UNSPECIFIED. The result overwrites the resource height, which only applies until the
        // first measure.
        int measuredHeight = getDefaultSize(this.getSuggestedMinimumHeight(), heightMeasureSpec);
        int measuredWidth = getDefaultSize(this.getSuggestedMinimumWidth(), widthMeasureSpec);

        height = measuredHeight;
        width = measuredWidth;

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public float getProgress(){
        return this.progress;
    }

    public void setProgress(float progress){
        this.progress = (progress <= 100) ? progress : 100;
        invalidate();
    }

    // Fill color
    public  int getColor(){
        return this.progressColor;
    }
    public void setColor(int color){
        this.progressColor = color;
        this.progressPaint.setColor(color);
        invalidate();
        requestLayout();
    }

    public int getBackgroundColor(){
        return this.backgroundColor;
    }
    @Override
    public void setBackgroundColor(int color){
        this.backgroundColor = color;
        this.backgroundPaint.setColor(color);
        invalidate();
        requestLayout();
    }

    /**
     * Kept so that a new animation can cancel one still running. Otherwise two animators would
     * both call setProgress.
     */
    ObjectAnimator animator;

    public void setProgressWithAnimation(float progress)
    {
        final int ANIMATION_DURATION = 1500;
        this.animateProgress(progress, ANIMATION_DURATION);
    }

    public void animateProgress(float progress, int duration){
        // Cancel previous animation
        if (this.animator != null) {
            this.animator.cancel();
        }

        // The property name "progress" makes ObjectAnimator call setProgress on every frame. With
        // a single value, it starts from getProgress, so going from 20 to 80 decelerates toward 80
        // over the duration.
        this.animator = ObjectAnimator.ofFloat(this, "progress", progress);
        this.animator.setDuration(duration);
        this.animator.setInterpolator(new DecelerateInterpolator());
        this.animator.start();
    }
}

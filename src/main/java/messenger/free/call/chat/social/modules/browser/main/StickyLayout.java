package messenger.free.call.chat.social.modules.browser.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child is a header that collapses while the user drags up and opens
 * again when the content is at its top and the user drags down. Dragging is handled only while
 * the layout has content.
 */
public class StickyLayout extends LinearLayout {
    private final int touchSlop;
    private OnGiveUpTouchEventListener listener;
    private boolean hasContent;
    private int headerHeight;
    private int visibleHeight;
    private float downX, downY, lastY;

    public StickyLayout(Context context) {
        this(context, null);
    }

    public StickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnGiveUpTouchEventListener(OnGiveUpTouchEventListener listener) {
        this.listener = listener;
    }

    /**
     * Without content the header is opened fully and stays so.
     */
    public void setHasContent(boolean hasContent) {
        this.hasContent = hasContent;
        if (!hasContent && headerHeight > 0) {
            setVisibleHeight(headerHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerHeight == 0 && getChildCount() > 0) {
            headerHeight = visibleHeight = getChildAt(0).getMeasuredHeight();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (!hasContent || listener == null || headerHeight == 0
                        || Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
                    break;
                }
                lastY = ev.getY();
                if (dy < 0 && visibleHeight > 0) {
                    return true;
                }
                if (dy > 0 && visibleHeight < headerHeight && listener.isContentAtTop(ev)) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!hasContent || headerHeight == 0) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setVisibleHeight(visibleHeight + (int) (ev.getY() - lastY));
        }
        lastY = ev.getY();
        return true;
    }

    private void setVisibleHeight(int height) {
        visibleHeight = Math.max(0, Math.min(headerHeight, height));
        View header = getChildAt(0);
        header.getLayoutParams().height = visibleHeight;
        header.requestLayout();
        if (listener != null) {
            // 1 when the header is fully open, 0 when it is fully collapsed.
            listener.onStickyScroll((float) visibleHeight / headerHeight);
        }
    }

    public interface OnGiveUpTouchEventListener {
        /**
         * True when the content is scrolled to its top, so a downward drag may open the header.
         */
        boolean isContentAtTop(MotionEvent ev);

        void onStickyScroll(float ratio);
    }
}

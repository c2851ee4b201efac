/*
 * A GridLayoutManager that sizes the RecyclerView from its first item instead of from the space it
 * is given. It measures item 0 at its natural width and scales that size by 1.5 along the scroll
 * axis when there are more than three items. An EXACTLY measure spec overrides either dimension.
 * Vertical scrolling is allowed only while the verticalScrollEnabled flag and the base class both
 * allow it.
 */
package messenger.free.call.chat.social.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class AutoFitGridLayoutManager extends GridLayoutManager {
    private boolean verticalScrollEnabled = true;
    /**
     * Reused output buffer for measureItem: [0] is width and [1] is height, margins included.
     */
    private int[] measuredSize = new int[2];
    public AutoFitGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public AutoFitGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public AutoFitGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        if (state.getItemCount() > 0) {
            // Item 0 stands in for every item; the width spec is UNSPECIFIED so the item takes its
            // natural width, while the parent's height spec is passed on.
            measureItem(recycler, 0, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), heightSpec, this.measuredSize);
            width = this.measuredSize[0];
            height = this.measuredSize[1];
        }

        // Example: an item 100 px wide in a horizontal list of 5 items gives a measured width of
        // 150; in a vertical list the height is scaled instead.
        if (this.getItemCount() > 3) {
            if (this.getOrientation() == HORIZONTAL) {
                width = (int) (width * 1.5f);
            } else {
                height = (int) (height * 1.5f);
            }
        }
        // An EXACTLY spec replaces the measured value; AT_MOST and UNSPECIFIED keep it, even if it
        // is larger than the AT_MOST size.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            default:
                break;
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            default:
                break;
        }
        // With no items, both dimensions stay 0 unless a spec is EXACTLY.
        this.setMeasuredDimension(width, height);

    }

    private void measureItem(RecyclerView.Recycler recycler, int index, int widthSpec, int heightSpec, int[] measuredSize) {
        View view = recycler.getViewForPosition(index);
        // Binds the view to its data first, so the measured size reflects the item's real content.
        recycler.bindViewToPosition(view, index);
        if (view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

            // getChildMeasureSpec combines the parent spec, this manager's padding and the item's
            // layout params, as a ViewGroup does for a child.
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    getPaddingLeft() + getPaddingRight(), p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(), p.height);
            view.measure(childWidthSpec, childHeightSpec);

            measuredSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measuredSize[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            // Returns the view to the recycler so the following layout pass can reuse it.
            recycler.recycleView(view);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return verticalScrollEnabled && super.canScrollVertically();
    }
}

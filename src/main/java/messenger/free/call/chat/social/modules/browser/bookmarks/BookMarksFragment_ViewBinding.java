/*
 * Wires the bookmarks fragment to its layout. The constructor finds each required view, stores it
 * in the fragment's fields, and attaches debounced click listeners to the cancel and delete bars,
 * which call clickCancle and clickDelete. unbind clears the fields and listeners and refuses a
 * second call.
 */
package messenger.free.call.chat.social.modules.browser.bookmarks;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import messenger.free.call.chat.social.R;

public class BookMarksFragment_ViewBinding<T extends BookMarksFragment> implements Unbinder {
  protected T target;

  private View viewCancel;

  private View viewDelete;

  public BookMarksFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.browser_bookmarks_recyview, "field 'mRecyclerView'", RecyclerView.class);
    // The cancel bar is both a field and a click source, so it is stored in viewCancel for unbind.
    view = Utils.findRequiredView(source, R.id.bookmarks_cancle_llyt, "field 'mCancleLlytView' and method 'clickCancle'");
    target.mCancleLlytView = Utils.castView(view, R.id.bookmarks_cancle_llyt, "field 'mCancleLlytView'", LinearLayout.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancle();
      }
    });
    // The delete bar is likewise kept in viewDelete. Its debounced listener calls clickDelete.
    view = Utils.findRequiredView(source, R.id.bookmarks_delete_llyt, "field 'mDeleteLlytView' and method 'clickDelete'");
    target.mDeleteLlytView = Utils.castView(view, R.id.bookmarks_delete_llyt, "field 'mDeleteLlytView'", LinearLayout.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
      }
    });
    // These last three views get no listeners, so unbind only has to null their fields.
    target.mContainerLlytView = Utils.findRequiredViewAsType(source, R.id.bookmarks_container_llyt, "field 'mContainerLlytView'", LinearLayout.class);
    target.mBookMarksNoItemTextView = Utils.findRequiredViewAsType(source, R.id.browser_bookmarks_no_item_textview, "field 'mBookMarksNoItemTextView'", TextView.class);
    target.mBookMarksRlyt = Utils.findRequiredViewAsType(source, R.id.browser_bookmarks_rlyt, "field 'mBookMarksRlyt'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mCancleLlytView = null;
    target.mDeleteLlytView = null;
    target.mContainerLlytView = null;
    target.mBookMarksNoItemTextView = null;
    target.mBookMarksRlyt = null;

    // Only the two views that got click listeners need detaching here.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;

    this.target = null;
  }
}

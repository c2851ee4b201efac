/*
 * Wires the bookmarks activity to its layout. The constructor finds each required view, stores it
 * in the activity's field, and attaches debounced click listeners that call clickEditImg,
 * clickEditText and clickBackLayout. unbind clears those fields, detaches the listeners, and can
 * run only once.
 */
package messenger.free.call.chat.social.modules.browser.bookmarks;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import messenger.free.call.chat.social.R;

public class BookMarksActivity_ViewBinding<T extends BookMarksActivity> implements Unbinder {
  protected T target;

  private View viewEditImg;

  private View viewEditText;

  private View viewBackFlyt;

  /**
   * A required view missing from source makes the Utils lookup throw, so the layout must contain
   * all four ids.
   */
  public BookMarksActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.bookmarks_edit_img, "field 'mBookMarksEdtImg' and method 'clickEditImg'");
    target.mBookMarksEdtImg = Utils.castView(view, R.id.bookmarks_edit_img, "field 'mBookMarksEdtImg'", ImageView.class);
    // The clickable views are kept here so that unbind can detach their listeners later.
    viewEditImg = view;
    // A debouncing listener ignores rapid repeat taps before passing the click on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookmarks_edit_text, "field 'mBookMarksEdtText' and method 'clickEditText'");
    target.mBookMarksEdtText = Utils.castView(view, R.id.bookmarks_edit_text, "field 'mBookMarksEdtText'", TextView.class);
    viewEditText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditText();
      }
    });
    view = Utils.findRequiredView(source, R.id.browse_toolbar_back_flyt, "field 'mBackFlyt' and method 'clickBackLayout'");
    target.mBackFlyt = Utils.castView(view, R.id.browse_toolbar_back_flyt, "field 'mBackFlyt'", FrameLayout.class);
    viewBackFlyt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackLayout();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the activity's views be freed even while this binding object is
    // still referenced.
    target.mToolbar = null;
    target.mBookMarksEdtImg = null;
    target.mBookMarksEdtText = null;
    target.mBackFlyt = null;

    // The toolbar got no listener, so only these three views are detached.
    viewEditImg.setOnClickListener(null);
    viewEditImg = null;
    viewEditText.setOnClickListener(null);
    viewEditText = null;
    viewBackFlyt.setOnClickListener(null);
    viewBackFlyt = null;

    this.target = null;
  }
}

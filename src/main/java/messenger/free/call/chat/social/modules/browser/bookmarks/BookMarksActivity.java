/*
 * Screen that hosts the bookmarks fragment. initData finds or adds the fragment and builds the
 * presenter that wires itself into it. The toolbar edit image and edit text forward to the
 * fragment, and the fragment calls showEditIcon back to swap them.
 */
package messenger.free.call.chat.social.modules.browser.bookmarks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.base.BaseActivity;
import messenger.free.call.chat.social.data.search.SearchDataRepository;
import messenger.free.call.chat.social.utils.IntentHelper;

public class BookMarksActivity extends BaseActivity {
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.browse_toolbar_back_flyt)
    FrameLayout mBackFlyt;

    @BindView(R.id.bookmarks_edit_img)
    ImageView mBookMarksEdtImg;

    @BindView(R.id.bookmarks_edit_text)
    TextView mBookMarksEdtText;

    private BookMarksFragment bookMarksFragment;
    /**
     * A context that is not an Activity has no task to join, so Android requires
     * FLAG_ACTIVITY_NEW_TASK to start the screen from it.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, BookMarksActivity.class);
        if(!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.browse_bookmarks_activity;
    }

    @Override
    protected void initView() {
        if(mToolbar != null) {
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
            setSupportActionBar(mToolbar);
        }
    }

    // The back key is ignored on this screen.
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void initData() {
        SearchDataRepository searchDataRepository = new SearchDataRepository(this);
        // An existing fragment, such as one restored after recreation, is looked up first, so a
        // second copy is not added.
        bookMarksFragment = (BookMarksFragment) getSupportFragmentManager().findFragmentById(R.id.fm_bookmarks);
        if (bookMarksFragment == null) {
            bookMarksFragment = BookMarksFragment.newInstance();
            IntentHelper.addFragment(getSupportFragmentManager(), bookMarksFragment, R.id.fm_bookmarks);
        }

        // No reference is kept. The constructor hands the presenter to the fragment through
        // setPresenter.
        new BookMarksPresenterImpl(searchDataRepository, bookMarksFragment);
    }


    /**
     * These methods get their click listeners in BookMarksActivity_ViewBinding, not from ids in
     * the annotation.
     */
    @OnClick
    public void clickEditText() {

        // The fragment flips the adapter's select-all state on each tap.
        bookMarksFragment.toggleSelectAll();

    }

    @OnClick
    public void clickEditImg() {

        bookMarksFragment.enterEditMode();
    }
    @OnClick
    public void clickBackLayout() {
        this.finish();
    }

    /**
     * true shows the edit image and hides the edit text; false does the reverse.
     */
    public void showEditIcon(boolean show){
        mBookMarksEdtImg.setVisibility(show?View.VISIBLE:View.GONE);
        mBookMarksEdtText.setVisibility(show?View.GONE:View.VISIBLE);
    }
}

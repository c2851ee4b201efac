/*
 * Shows the bookmark list and handles its edit mode. The presenter, set through setPresenter,
 * subscribes in onResume and unsubscribes in onPause, and it sends lists back through
 * showBookmarks. Entering edit mode swaps the activity's toolbar icon and shows a bottom
 * cancel/delete bar. Cancel, the back handler and an empty list each hide that bar again and reset
 * the bottom margin to 0. Tapping an item opens it in the search screen and closes this one.
 */
package messenger.free.call.chat.social.modules.browser.bookmarks;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.base.BaseFragment;
import messenger.free.call.chat.social.data.search.link.LinkItem;
import messenger.free.call.chat.social.modules.browser.bookmarks.adapter.BookmarkAdapter;
import messenger.free.call.chat.social.modules.browser.search.BrowseSearchActivity;

public class BookMarksFragment extends BaseFragment implements com.github.ikidou.fragmentBackHandler.FragmentBackHandler,
        BookMarksContract.BookMarksView, BookmarkAdapter.OnItemClickListener {

    @BindView(R.id.browser_bookmarks_recyview)
    RecyclerView mRecyclerView;

    @BindView(R.id.bookmarks_cancle_llyt)
    LinearLayout mCancleLlytView;

    @BindView(R.id.bookmarks_delete_llyt)
    LinearLayout mDeleteLlytView;

    @BindView(R.id.bookmarks_container_llyt)
    LinearLayout mContainerLlytView;

    @BindView(R.id.browser_bookmarks_no_item_textview)
    TextView mBookMarksNoItemTextView;

    @BindView(R.id.browser_bookmarks_rlyt)
    RelativeLayout mBookMarksRlyt;

    /**
     * Holds the BookMarksPresenterImpl, set through setPresenter.
     */
    private BookMarksContract.BookMarksPresenter presenter;

    private BookmarkAdapter adapter;

    /**
     * The fragment's own copy of the shown list. The adapter is given this list, and enterEditMode
     * checks it.
     */
    private List<LinkItem> items = new ArrayList<>();
    private boolean editMode;

    public static BookMarksFragment newInstance() {
        return new BookMarksFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.browse_bookmarket_layout;
    }

    @Override
    protected void initViews(View view) {
        // The cancel/delete bar starts hidden and appears only in edit mode with at least one
        // item.
        mContainerLlytView.setVisibility(View.GONE);
        adapter = new BookmarkAdapter(getContext());
        adapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is attached to the RecyclerView only when showBookmarks first runs.
        mRecyclerView.setLayoutManager(layoutManager);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Relies on setPresenter having run in the activity's initData. Otherwise presenter is null
        // here.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        // In BookMarksPresenterImpl this passes to subscriptions.clear() on the subscriptions it
        // collected.
        presenter.unsubscribe();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setPresenter(BookMarksContract.BookMarksPresenter presenter) {
        // A null presenter throws NullPointerException here, rather than failing later in
        // onResume.
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showBookmarks(List<LinkItem> items) {
        if (items != null) {
            // An empty list also leaves edit mode's bar and margin. showEditIcon(true) restores
            // the edit image, since there is nothing to edit.
            if (items.size() == 0) {
                mBookMarksNoItemTextView.setVisibility(View.VISIBLE);
                ((BookMarksActivity)getActivity()).showEditIcon(true);
                setBottomMargin(0);
                mContainerLlytView.setVisibility(View.GONE);
            } else {
                mBookMarksNoItemTextView.setVisibility(View.GONE);
            }
            // Items are copied into the fragment's list, so later changes to the caller's list do
            // not reach the adapter.
            this.items.clear();
            this.items.addAll(items);
            adapter.setItems(this.items);
            mRecyclerView.setAdapter(adapter);
        }
    }

    @OnClick
    public void clickCancle() {
        adapter.setEditMode(false);
        adapter.setSelectAll(false);
        ((BookMarksActivity) getActivity()).showEditIcon(true);
        setBottomMargin(0);
        mContainerLlytView.setVisibility(View.GONE);
    }

    @OnClick
    public void clickDelete() {
        List<LinkItem> selItems = adapter.getSelectedItems();
        // With nothing selected the tap does nothing. Otherwise the updated list arrives later
        // through showBookmarks.
        if (selItems != null && selItems.size() > 0) {
            presenter.removeBookmarks(selItems);
        }
    }

    @Override
    public void onItemClick(LinkItem item) {
        // The last argument is passed as false. The bookmarks screen finishes right after, if it
        // is still attached.
        BrowseSearchActivity.start(getContext(), item, false);

        if (getActivity() != null) {
            getActivity().finish();
        }

    }

    // Leaves edit mode; returns whether edit mode was active.
    @Override
    public boolean onBackPressed() {
        // Returning true tells the back handler the press was consumed. Outside edit mode it
        // returns false, so the press goes on.
        if (editMode) {
            editMode = false;
            ((BookMarksActivity) getActivity()).showEditIcon(true);
            adapter.setSelectAll(false);
            adapter.setEditMode(false);
            setBottomMargin(0);
            mContainerLlytView.setVisibility(View.GONE);
            return true;
        }

        return false;
    }

    public void toggleSelectAll() {

        adapter.setSelectAll(!adapter.getSelectAll());


    }

    public void enterEditMode() {
        editMode = true;
        adapter.setEditMode(true);

        ((BookMarksActivity) getActivity()).showEditIcon(false);

        // The bar and its margin appear only when there is something to delete. The margin comes
        // from the layout_dimens_72 resource, so the bar does not cover the list.
        if (items != null && items.size() > 0) {
            setBottomMargin((int)(getContext().getResources().getDimension(R.dimen.layout_dimens_72)));
            mContainerLlytView.setVisibility(View.VISIBLE);
            adapter.setEditMode(true);
        } else {
            setBottomMargin(0);
            mContainerLlytView.setVisibility(View.GONE);
        }


    }

    public void setBottomMargin (int bottomMargin) {
        // The cast needs mBookMarksRlyt to sit inside a RelativeLayout; any other parent makes it
        // throw ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBookMarksRlyt.getLayoutParams();
        params.bottomMargin = bottomMargin;
        mBookMarksRlyt.setLayoutParams(params);
    }
}

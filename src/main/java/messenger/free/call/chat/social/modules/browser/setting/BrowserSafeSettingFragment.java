package messenger.free.call.chat.social.modules.browser.setting;

import static com.google.common.base.Preconditions.checkNotNull;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.util.List;

import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.base.BaseFragment;
import messenger.free.call.chat.social.data.model.SpeedDialItem;
import messenger.free.call.chat.social.modules.browser.main.BrowserSafeAdapter;

/**
 * Shows the search engine list from the presenter and sends a tapped item's URL back to it.
 */
public class BrowserSafeSettingFragment extends BaseFragment implements BrowserSafeAdapter.OnItemClickListener, BrowserSafeSettingContract.BrowserSafeSettingView {

    @BindView(R.id.browser_safe_setting_search_recycle)
    RecyclerView mSearchRecyclerView;

    private BrowserSafeSettingContract.BrowserSafeSettingPresenter presenter;
    private BrowserSafeAdapter adapter;
    private LinearLayoutManager layoutManager;

    public static BrowserSafeSettingFragment newInstance() {
        return new BrowserSafeSettingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browser_safe_setting_fragment;
    }



    @Override
    protected void initViews(View view) {
        adapter = new BrowserSafeAdapter(getContext());
        // Grid mode is off to match the vertical LinearLayoutManager set below.
        adapter.setGridMode(false);
        layoutManager = new LinearLayoutManager(view.getContext());
        mSearchRecyclerView.setLayoutManager(layoutManager);
        mSearchRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter must already be set through setPresenter by this point. The list is
        // reloaded on every resume.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        // For this screen the presenter's unsubscribe is empty, so pausing does nothing.
        presenter.unsubscribe();
    }


    @Override
    public void setPresenter(BrowserSafeSettingContract.BrowserSafeSettingPresenter presenter) {
        this.presenter = checkNotNull(presenter);
    }


    @Override
    public void showSites(List<SpeedDialItem> sites) {
        adapter.setItems(sites);
    }

    /**
     * A tap saves the item's click URL as the search engine through setSearchEngineUrl, then marks
     * that row as selected in the adapter.
     */
    @Override
    public void onItemClick(SpeedDialItem item, int position) {
        presenter.setSearchEngineUrl(item.getClickUrl());
        adapter.selectItem(mSearchRecyclerView, position);
    }
}

/*
 * Start page of the safe browser. A header banner shows pages of speed-dial shortcuts in
 * four-column grids, a content banner shows pages of hot words in three-column grids, and a
 * SearchLayout overlay handles typed searches. The presenter pushes data in through the show
 * methods; it is subscribed in onResume and unsubscribed in onPause. Hot-word taps and searches
 * post a HotSearchWord on the event bus, and onEvent turns it into a BrowseSearchActivity launch.
 * launchedFromHome gates opening bookmarks and is passed along as the verify-password flag.
 */
package messenger.free.call.chat.social.modules.browser.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.base.BaseFragment;
import messenger.free.call.chat.social.data.bean.ToggleState;
import messenger.free.call.chat.social.data.model.HotWord;
import messenger.free.call.chat.social.data.model.HotWordResponse;
import messenger.free.call.chat.social.data.model.SpeedDialItem;
import messenger.free.call.chat.social.data.search.link.LinkItem;
import messenger.free.call.chat.social.data.search2.HotSearchWord;
import messenger.free.call.chat.social.data.search2.SearchPage;
import messenger.free.call.chat.social.modules.browser.bookmarks.BookMarksActivity;
import messenger.free.call.chat.social.modules.browser.search.BrowseSearchActivity;
import messenger.free.call.chat.social.utils.PopupUtils;
import messenger.free.call.chat.social.utils.eventbus.EventBusHelper;
import messenger.free.call.chat.social.utils.helpers.ChannelHelper;
import cn.bingoogolapple.bgabanner.BGABanner;

import org.greenrobot.eventbus.Subscribe;

public class BrowserSafeFragment extends BaseFragment implements com.github.ikidou.fragmentBackHandler.FragmentBackHandler, SearchLayout.OnCloseClickListener, SearchLayout.OnEnableClickListener, SearchLayout.OnHotWordListener, StickyLayout.OnGiveUpTouchEventListener, SearchContract.SearchView{

    @BindView(R.id.browser_safe_layout)
    ViewGroup mTransitionsContainer;
    @BindView(R.id.browser_safe_header_banner)
    BGABanner mHeaderBanner;
    @BindView(R.id.browser_safe_content_banner)
    BGABanner mContentBanner;
    @BindView(R.id.common_content)
    LinearLayout mContentLayout;
    @BindView(R.id.browser_safe_sticky_layout)
    StickyLayout mStickyLayout;
    @BindView(R.id.browser_safe_search_tv)
    TextView mSearchTv;
    @BindView(R.id.browser_safe_search_layout)
    SearchLayout mSearchLayout;
    @BindView(R.id.browser_safe_more_hot_view)
    View mMoreView;

    /**
     * Read from the hosting activity's intent rather than from arguments, defaulting to true.
     */
    private boolean launchedFromHome;
    private SearchContract.SearchPresenter presenter;
    private boolean startNotify;
    /**
     * Keys shared with BrowserSafeActivity, which puts both into its intent.
     */
    public static final String EXTRA_START_NOTIFY = "EXTRA_START_NOTIFY";
    public static final String EXTRA_LAUNCHER = "EXTRA_LAUNCHER";

    /**
     * Stored in arguments so the flag survives the fragment being recreated.
     */
    public static BrowserSafeFragment newInstance(boolean fromNotification){
        BrowserSafeFragment fragment = new BrowserSafeFragment();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_START_NOTIFY,fromNotification);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            startNotify = args.getBoolean(EXTRA_START_NOTIFY);
        }
        // getActivity is dereferenced unchecked, which holds because onCreate runs while the
        // fragment is attached.
        launchedFromHome = getActivity().getIntent().getBooleanExtra(EXTRA_LAUNCHER, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browser_safe_fragment;
    }

    @Override
    protected void initViews(View rootView) {
        // Paired with unregister in onDestroy; the two onEvent methods receive nothing before this
        // call.
        EventBusHelper.getInstance().register(this);
        mSearchLayout.setOnCloseClickListener(this);
        mSearchLayout.setOnEnableClickListener(this);
        mSearchLayout.setOnEnterClickListener(this);
        mSearchLayout.setShowContentLayout(true);
        // Each header banner page is one list of speed dials; every fill builds a new grid adapter
        // for that page.
        mHeaderBanner.setAdapter(new BGABanner.Adapter<LinearLayout, List<SpeedDialItem>>() {

            @Override
            public void fillBannerItem(BGABanner banner, LinearLayout itemView, List<SpeedDialItem> model, int position) {
                RecyclerView recyclerView = itemView.findViewById(R.id.browser_safe_header_recycle);
                BrowserSafeAdapter adapter = new BrowserSafeAdapter(getContext());
                adapter.setGridMode(true);
                recyclerView.setLayoutManager(new GridLayoutManager(rootView.getContext(), 4));
                recyclerView.setAdapter(adapter);
                adapter.setItems(model);
                adapter.setOnItemClickListener(new BrowserSafeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(SpeedDialItem item, int section) {
                        // The bookmarks tile is recognized by its displayed name matching the
                        // string resource, and it opens only when no search is in progress and the
                        // page was launched from home.
                        if (item.getName().equals(getString(R.string.common_bookmarks))){//我的收藏
                            if (!presenter.isSearching() && launchedFromHome) {
                                BookMarksActivity.start(getContext());
                            }
                        }else{
                            //我们封装点击事件
                            LinkItem linkItem=new LinkItem();
                            linkItem.setUrl(item.getClickUrl());
                            linkItem.setTitle(item.getName());
                            linkItem.setHotWord(true);
                            // Speed-dial links open BrowseSearchActivity directly instead of going
                            // through the event bus.
                            BrowseSearchActivity.start(getContext(),linkItem, false, launchedFromHome);
                        }
                    }
                });
            }
        });
        mContentBanner.setAdapter(new BGABanner.Adapter<LinearLayout, List<HotWord>>() {
            @Override
            public void fillBannerItem(BGABanner banner, LinearLayout itemView, List<HotWord> model, int position) {
                RecyclerView recyclerView = itemView.findViewById(R.id.browser_safe_banner_recycle);
                HotWordAdapter adapter = new HotWordAdapter(getContext());
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                recyclerView.setAdapter(adapter);
                adapter.setItems(model);
                adapter.setOnItemClickListener(new HotWordAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(HotWord hotWord) {
                        // The presenter chooses the URL to open; posting the event lets onEvent
                        // decide whether to navigate.
                        String clickUrl = presenter.resolveUrl(hotWord);
                        EventBusHelper.getInstance().post(new HotSearchWord().setTitle(hotWord.getTitle()).setKeyword(hotWord.getKeyword())
                                .setCoverImageUrl(hotWord.getCoverImageUrl())
                                .setSearchUrl(clickUrl).setHotWord(true).setVerifyPassword(launchedFromHome).setSource("source_browser_hot_word"));
                    }
                });
            }
        });

        mStickyLayout.setOnGiveUpTouchEventListener(this);

        // Opening search here rather than in onCreate ensures mSearchLayout is bound.
        if (startNotify) showSearch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is dereferenced without a check, so setPresenter must have run before the
        // first resume.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
        // Hides the keyboard so it does not stay up over the next screen.
        mSearchLayout.hideKeyboard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void setPresenter(SearchContract.SearchPresenter presenter) {
        // checkNotNull throws NullPointerException at once on null, rather than failing later in a
        // lifecycle call.
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showSpeedDials(List<List<SpeedDialItem>> speedDialPages) {
        mHeaderBanner.setAutoPlayAble(false);
        // Auto-play is off, so the user pages through speed dials by swiping.
        mHeaderBanner.setData(R.layout.browser_safe_url_banner_item, speedDialPages, null);
        EventBusHelper.getInstance().post(new SearchPage().setPosition(9));
    }

    @Override
    public void showHotWords(HotWordResponse response) {
        // The list size counts banner pages, so a single page never auto-plays.
        mContentBanner.setAutoPlayAble(response.getHotWords().size() > 1);
        mContentBanner.setData(R.layout.browser_safe_banner_item, response.getHotWords(), null);
        mSearchLayout.setData(response);
        EventBusHelper.getInstance().post(new SearchPage().setPosition(8));
    }

    @Override
    public void showContentHotWords(HotWordResponse response) {
        // Refreshes only the content banner; showHotWords also feeds the search overlay and posts
        // an event.
        mContentBanner.setAutoPlayAble(response.getHotWords().size() > 1);
        mContentBanner.setData(R.layout.browser_safe_banner_item, response.getHotWords(), null);
    }

    @Override
    public void showSearchHotWords(HotWordResponse hotWordResponse) {
        mSearchLayout.setData(hotWordResponse);
    }

    /**
     * Guarded by isShow, so repeated calls do nothing. Unlike clickSearch, it shows the
     * overlay without the slide-in animation.
     */
    public void showSearch() {
        if (!mSearchLayout.isShow()) {
            mSearchLayout.setShow(true);
            mSearchLayout.setSearchText("");
            // The search bar setting is applied again each time, since the menu may have changed
            // it since the last opening.
            setSearchBarShown(presenter.isSearchBarShown());
            mSearchLayout.resetAndShow();
        }
    }

    @Override
    public void setHasContent(boolean hasContent) {
        // Passed to StickyLayout, which decides from it whether there is content to scroll.
        mStickyLayout.setHasContent(hasContent);
    }

    @Override
    public void showContentLayout(boolean isShow) {
        mContentLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSearchHotWordsVisible(boolean visible) {
        mSearchLayout.setHotWordVisibility(visible);
    }

    @Override
    public void showSearchIcon(int resIcon) {
        mSearchLayout.setSearchIcon(resIcon);
    }

    @Override
    public void setSearchBarShown(boolean shown) {
        mSearchLayout.setEnableLayoutHidden(shown);
    }

    @Override
    public void showMoreDot(boolean show) {
        mMoreView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isContentAtTop(MotionEvent ev) {
        return mContentBanner != null && mContentBanner.getTop() >= 0;
    }

    @Override
    public void onStickyScroll(float ratio) {
        // The header banner can be swiped only when the sticky header is fully expanded, a ratio
        // of exactly 1.0.
        mHeaderBanner.setAllowUserScrollable(ratio == 1.0f);
    }

    @OnClick(R.id.browser_safe_search_tv)
    public void clickSearch(){
        if (!mSearchLayout.isShow()) {
            mSearchLayout.setShow(true);
            mSearchLayout.setSearchText("");
            setSearchBarShown(presenter.isSearchBarShown());
            // The overlay animates from the search text view's vertical position, so it appears to
            // grow out of that view.
            mSearchLayout.animateIn(mTransitionsContainer, mSearchTv.getY());
        }
    }

    @OnClick(R.id.browser_safe_more_layout)
    public void clickMore(){
        // Opening the menu first hides the More dot and stores that it has been seen, through the
        // presenter.
        showMoreDot(false);
        presenter.setSearchMenuMore(false);
        // The three callbacks in order: open bookmarks (under the same condition as the bookmarks
        // tile), turn on the search click shortcut, and toggle the search bar.
        PopupUtils.showBrowseMenu((AppCompatActivity)getActivity(),R.layout.browser_safe_activity, presenter.isSearchBarShown(), presenter.isSearchClickShortcut(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!presenter.isSearching() && launchedFromHome) {
                    BookMarksActivity.start(getContext());
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setSearchClickShortcut(true);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSearchBarShown is read again after the toggle to choose which event to post.
                presenter.setSearchBarShow(!presenter.isSearchBarShown());
                if (presenter.isSearchBarShown()){
                    EventBusHelper.getInstance().post(new SearchPage().setPosition(6));
                }else{
                    EventBusHelper.getInstance().post(new SearchPage().setPosition(7));
                }
            }
        });
    }

    @Override
    public void onSearch(boolean hasUrl, String inputText) {
        String searchUrl = presenter.buildSearchUrl(hasUrl, inputText);
        EventBusHelper.getInstance().post(new HotSearchWord().setTitle(inputText).setKeyword(inputText)
                .setCoverImageUrl("").setSearchUrl(searchUrl).setHotWord(false).setVerifyPassword(launchedFromHome).setSource("source_browser_search"));
        onClose();
    }

    @Override
    public void onHotWordClick(HotWord hotword) {
        String clickUrl = presenter.resolveUrl(hotword);
        EventBusHelper.getInstance().post(new HotSearchWord().setTitle(hotword.getTitle()).setKeyword(hotword.getKeyword())
                .setCoverImageUrl(hotword.getCoverImageUrl())
                .setSearchUrl(clickUrl).setHotWord(true).setVerifyPassword(launchedFromHome).setSource("source_search_browser_hot_word"));
        onClose();
    }

    @Override
    public void onClose() {
        if (mSearchLayout.isShow()) {
            mSearchLayout.setShow(false);
            mSearchLayout.animateOut(mTransitionsContainer, mSearchTv.getY());
        }
    }

    @Override
    public void onEnable() {
        presenter.setSearchBarShow(true);
        ChannelHelper.of(10).show(getActivity());
        EventBusHelper.getInstance().post(new SearchPage().setPosition(6));
    }

    // Back press handling: closes the search layout if it is showing
    @Override
    public boolean onBackPressed() {
        // Returns true only when the overlay was open, so the activity runs its exit sequence on
        // the next press.
        if (mSearchLayout.isShow()) {
            onClose();
            return true;
        }
        return false;
    }

    // Only the resumed start page opens the search, so one behind another screen stays put.
    @Subscribe
    public void onEvent(HotSearchWord word) {
        if (!isResumed()) return;
        // The verify-password flag comes from the event, which for the posts in this class is
        // launchedFromHome.
        LinkItem linkItem = new LinkItem();
        linkItem.setUrl(word.getSearchUrl());
        linkItem.setTitle(word.getTitle());
        linkItem.setHotWord(word.isHotWord());
        BrowseSearchActivity.start(getContext(), linkItem, false, word.isVerifyPassword());
    }

    @Subscribe
    public void onEvent(ToggleState notifyBean) {
        if (notifyBean.isEnabled()){
            showSearch();
        }
    }
}

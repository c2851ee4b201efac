package messenger.free.call.chat.social.modules.browser.setting;

import messenger.free.call.chat.social.data.search.SearchDataSource;
import rx.subscriptions.CompositeSubscription;

public class BrowserSafeSettingPresenterImpl implements BrowserSafeSettingContract.BrowserSafeSettingPresenter {

    private SearchDataSource repository;
    private BrowserSafeSettingContract.BrowserSafeSettingView view;
    private CompositeSubscription disposables;

    /**
     * Neither argument is null-checked here. A null view fails at onResult inside this
     * constructor.
     */
    public BrowserSafeSettingPresenterImpl(SearchDataSource repository,
                                           BrowserSafeSettingContract.BrowserSafeSettingView view) {
        this.repository = repository;
        this.view = view;
        view.onResult(this);
        disposables = new CompositeSubscription();
    }

    private void loadSites() {
        // The list is read synchronously on the calling thread every time initView runs.
        view.showSites(repository.getSearchEngines());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        loadSites();
    }

    @Override
    public void getLayoutId() {

    }

    @Override
    public void setSearchEngineUrl(String url) {
        // The value is stored without reloading the list, so the view keeps its own selection
        // state.
        repository.setSearchEngineUrl(url);
    }
}

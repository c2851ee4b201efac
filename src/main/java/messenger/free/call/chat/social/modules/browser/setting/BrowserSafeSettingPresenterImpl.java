package messenger.free.call.chat.social.modules.browser.setting;

import messenger.free.call.chat.social.data.search.SearchDataSource;
import rx.subscriptions.CompositeSubscription;

public class BrowserSafeSettingPresenterImpl implements BrowserSafeSettingContract.BrowserSafeSettingPresenter {

    private SearchDataSource repository;
    private BrowserSafeSettingContract.BrowserSafeSettingView view;
    private CompositeSubscription disposables;

    /**
     * Neither argument is null-checked here. A null view fails at setPresenter inside this
     * constructor.
     */
    public BrowserSafeSettingPresenterImpl(SearchDataSource repository,
                                           BrowserSafeSettingContract.BrowserSafeSettingView view) {
        this.repository = repository;
        this.view = view;
        view.setPresenter(this);
        disposables = new CompositeSubscription();
    }

    private void loadSites() {
        // The list is read synchronously on the calling thread every time subscribe runs.
        view.showSites(repository.getSearchEngines());
    }

    @Override
    public void initData() {

    }

    @Override
    public void subscribe() {
        loadSites();
    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void setSearchEngineUrl(String url) {
        // The value is stored without reloading the list, so the view keeps its own selection
        // state.
        repository.setSearchEngineUrl(url);
    }
}

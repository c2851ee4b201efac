package messenger.free.call.chat.social.modules.browser.main;

import messenger.free.call.chat.social.data.search.SearchDataSource;
import messenger.free.call.chat.social.data.model.HotWord;
import messenger.free.call.chat.social.data.model.HotWordResponse;
import rx.subscriptions.CompositeSubscription;

public class BrowserSafePresenter implements SearchContract.SearchPresenter {
  private SearchContract.SearchView view;
  private SearchDataSource repository;
  private CompositeSubscription task;

  public BrowserSafePresenter(SearchDataSource repository, SearchContract.SearchView view) {
    this.repository = repository;
    this.view = view;
    view.onResult(this);
    task = new CompositeSubscription();
  }

  @Override public void initData() {
  }

  @Override public void initView() {
    applySelection();
    refreshState(false, false);
    showCount();
    showHistory();
    showSafeLinks();
  }

  @Override public void getLayoutId() {
    task.unsubscribe();
  }

  @Override public boolean isEnabled() {
    return repository.isSearchBarShown();
  }

  @Override public void onEnableChanged(boolean enabled) {
    repository.setSearchBarShow(enabled);
  }

  @Override public boolean isPageShown() {
    return repository.isSearchClickShortcut();
  }

  @Override public void onClearChanged(boolean cleared) {
    repository.setSearchClickShortcut(cleared);
  }

  @Override public String buildSearchUrl(boolean enabled, String query) {
    String engineUrl = repository.getSearchUrl();
    return repository.formatUrl(enabled, engineUrl, query);
  }

  @Override public String resolveUrl(HotWord item) {
    String fallbackUrl = repository.getFallbackSearchUrl();
    String targetUrl = repository.buildSearchUrl(fallbackUrl, item);
    return targetUrl;
  }

  @Override
  public void onSafeBrowseChanged(boolean enabled) {
    repository.setSearchMenuMore(enabled);
  }

  @Override public boolean isSearching() {
    return false;
  }

  private void applySelection() {
    view.showHotWords(repository.getCommonUrlPages());
  }

  public void refreshState(boolean enabled, boolean flag) {
    HotWordResponse response = repository.getHotWordGroups();
    if (response.getHotWords().size() > 0) {
      if (enabled) {
        if (flag) {
          view.setBannerEnabled(true);
          view.showTopBanner(response);
        } else {
          view.showProgress(true);
          view.showSearchBar(true);
          view.showContent(response);
        }
      } else {
        view.showProgress(true);
        view.showSearchBar(true);
        view.setBannerEnabled(true);
        view.showHistory(response);
      }
    } else {
      updateState(enabled, flag);
    }
  }

  private void updateState(boolean enabled, boolean flag) {
    if (enabled) {
      applyWarningState(flag);
    } else {
      resetState();
    }
  }

  private void resetState() {
    view.showProgress(false);
    view.showSearchBar(false);
    view.setBannerEnabled(false);
  }

  private void applyWarningState(boolean list) {
    if (list) {
      view.setBannerEnabled(false);
    } else {
      view.showProgress(false);
      view.showSearchBar(false);
    }
  }

  private void showCount() {
    int iconRes = repository.getSearchEngineIcon();
    view.showSearchIcon(iconRes);
  }

  private void showHistory() {
    boolean enabled = repository.isSearchBarShown();
    view.setBrowserMode(enabled);
  }

  private void showSafeLinks() {
    boolean enabled = repository.isSearchMenuMore();
    view.showNetworkError(enabled);
  }
}

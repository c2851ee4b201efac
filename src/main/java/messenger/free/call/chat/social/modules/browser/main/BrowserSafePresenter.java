/*
 * Fills the browser home view from the search data source. On subscribe it pushes speed dials,
 * hot-word areas, the search engine icon, the search-bar state and the menu dot, and it reads or
 * writes search preferences straight through to the repository. The presenter registers itself
 * with the view in its constructor, so the view holds it before subscribe is called.
 */
package messenger.free.call.chat.social.modules.browser.main;

import messenger.free.call.chat.social.data.search.SearchDataSource;
import messenger.free.call.chat.social.data.model.HotWord;
import messenger.free.call.chat.social.data.model.HotWordResponse;
import rx.subscriptions.CompositeSubscription;

public class BrowserSafePresenter implements SearchContract.SearchPresenter {
  private SearchContract.SearchView view;
  private SearchDataSource repository;
  private CompositeSubscription subscriptions;

  public BrowserSafePresenter(SearchDataSource repository, SearchContract.SearchView view) {
    this.repository = repository;
    this.view = view;
    view.setPresenter(this);
    subscriptions = new CompositeSubscription();
  }

  @Override public void initData() {
  }

  /**
   * refreshState(false, false) updates both hot-word areas at once, the content area and the
   * search area.
   */
  @Override public void subscribe() {
    showSpeedDials();
    refreshState(false, false);
    showSearchEngineIcon();
    showSearchBarState();
    showMoreDot();
  }

  @Override public void unsubscribe() {
    subscriptions.unsubscribe();
  }

  @Override public boolean isSearchBarShown() {
    return repository.isSearchBarShown();
  }

  @Override public void setSearchBarShow(boolean show) {
    repository.setSearchBarShow(show);
  }

  @Override public boolean isSearchClickShortcut() {
    return repository.isSearchClickShortcut();
  }

  @Override public void setSearchClickShortcut(boolean clickShortcut) {
    repository.setSearchClickShortcut(clickShortcut);
  }

  /**
   * The current engine's URL is fetched first and then combined with the query; isUrl is passed
   * through unchanged to formatUrl.
   */
  @Override public String buildSearchUrl(boolean isUrl, String query) {
    String engineUrl = repository.getSearchUrl();
    return repository.formatUrl(isUrl, engineUrl, query);
  }

  /**
   * Hot words are resolved against the fallback search URL, not the current engine's.
   */
  @Override public String resolveUrl(HotWord item) {
    String fallbackUrl = repository.getFallbackSearchUrl();
    return repository.buildSearchUrl(fallbackUrl, item);
  }

  @Override
  public void setSearchMenuMore(boolean menuMore) {
    repository.setSearchMenuMore(menuMore);
  }

  @Override public boolean isSearching() {
    return false;
  }

  private void showSpeedDials() {
    view.showSpeedDials(repository.getCommonUrlPages());
  }

  /**
   * When hot words are present, singleArea true updates one area and singleArea false shows both.
   * For example, (true, true) shows them only in the search layout and (true, false) only in the
   * content layout. When there are none, the same flags choose which areas updateState hides.
   */
  public void refreshState(boolean singleArea, boolean inSearchLayout) {
    HotWordResponse response = repository.getHotWordGroups();
    if (response.getHotWords().size() > 0) {
      if (singleArea) {
        if (inSearchLayout) {
          view.setSearchHotWordsVisible(true);
          view.showSearchHotWords(response);
        } else {
          view.setHasContent(true);
          view.showContentLayout(true);
          view.showContentHotWords(response);
        }
      } else {
        view.setHasContent(true);
        view.showContentLayout(true);
        view.setSearchHotWordsVisible(true);
        view.showHotWords(response);
      }
    } else {
      updateState(singleArea, inSearchLayout);
    }
  }

  private void updateState(boolean singleArea, boolean inSearchLayout) {
    if (singleArea) {
      hideHotWordArea(inSearchLayout);
    } else {
      resetState();
    }
  }

  private void resetState() {
    view.setHasContent(false);
    view.showContentLayout(false);
    view.setSearchHotWordsVisible(false);
  }

  private void hideHotWordArea(boolean inSearchLayout) {
    if (inSearchLayout) {
      view.setSearchHotWordsVisible(false);
    } else {
      view.setHasContent(false);
      view.showContentLayout(false);
    }
  }

  private void showSearchEngineIcon() {
    view.showSearchIcon(repository.getSearchEngineIcon());
  }

  private void showSearchBarState() {
    view.setSearchBarShown(repository.isSearchBarShown());
  }

  private void showMoreDot() {
    view.showMoreDot(repository.isSearchMenuMore());
  }
}

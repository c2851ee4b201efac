package messenger.free.call.chat.social.modules.browser.setting;

import java.util.List;

import messenger.free.call.chat.social.base.ResultCallback;
import messenger.free.call.chat.social.base.ViewInitializer;
import messenger.free.call.chat.social.data.model.SpeedDialItem;

/**
 * This is the contract for the safe search settings screen. The presenter reaches the view through
 * ResultCallback.setPresenter.
 */
public interface BrowserSafeSettingContract {
    interface BrowserSafeSettingView extends ResultCallback<BrowserSafeSettingPresenter> {
        void showSites(List<SpeedDialItem> sites);
    }

    interface BrowserSafeSettingPresenter extends ViewInitializer {
        /**
         * The implementation stores the given value as the search engine URL.
         */
        void setSearchEngineUrl(String url);
    }
}

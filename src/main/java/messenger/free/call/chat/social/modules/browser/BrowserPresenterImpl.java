package messenger.free.call.chat.social.modules.browser;

/**
 * Presenter of the plain browser screen: every intercepted link tap is loaded in the same view.
 */
public class BrowserPresenterImpl implements BrowserContract.BrowserPresenter {

    private BrowserContract.BrowserView view;

    public BrowserPresenterImpl(BrowserContract.BrowserView view) {
        this.view = view;
    }

    @Override
    public void onUrlClicked(String url) {
        view.loadUrl(url);
    }

    @Override
    public void unsubscribe() {
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void initData() {
    }
}

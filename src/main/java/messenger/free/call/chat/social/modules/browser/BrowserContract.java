package messenger.free.call.chat.social.modules.browser;

import messenger.free.call.chat.social.base.ResultCallback;
import messenger.free.call.chat.social.base.ViewInitializer;

/**
 * @description browser 契约，协议
 * *********************************
 * **********Present****************
 * *********************************
 * @方法名 描述
 * @onUrlClicked 协议中的地址被点击
 * *********************************
 * **********View*******************
 * *********************************
 * @loadUrl 更具 Url 转载新的连接。
 */
public interface BrowserContract {

    /**
     * The view receives its presenter through ResultCallback.setPresenter.
     */
    interface BrowserView extends ResultCallback<BrowserPresenter> {
        void loadUrl(String url);
    }


    /**
     * Receives every link tap the WebView intercepts and decides whether to call loadUrl.
     */
    interface BrowserPresenter extends ViewInitializer {
        void onUrlClicked(String url);
    }

}

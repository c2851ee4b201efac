package messenger.free.call.chat.social.base;

/**
 * Declares the layout, view and data setup steps for a screen.
 */
public interface ViewInitializer {

    void getLayoutId();

    void initView();

    void initData();
}

/*
 * Base screen for the app: onCreate sets the layout, binds views with ButterKnife, then calls
 * initView and initData. isClickAllowed lets subclasses ignore repeated taps.
 */
package messenger.free.call.chat.social.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {
    private long lastClickTime = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If getLayoutId returns 0, setContentView is skipped, but ButterKnife.bind still runs,
        // and initView always runs before initData.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int getLayoutId();
    protected abstract void initData();
    protected abstract void initView();

    // Returns false when called again within 400 ms of the last accepted click
    public synchronized boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 400) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }
}

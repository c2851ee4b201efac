/*
 * Hosts the safe-browser start page. BrowserSafeFragment goes in common_content_layout and
 * HistoryCleanFragment in browser_finish_fragment, and a BrowserSafePresenter backed by
 * SearchDataRepository is created for the start fragment. Two intent extras set whether to open
 * the search overlay at once and whether the page was launched from home. Back press gives
 * fragments the first chance. Otherwise it deletes all WebStorage data once, then runs a circle
 * transition from the content area to the clean fragment. When the transition ends, the clean
 * animation starts.
 */
package messenger.free.call.chat.social.modules.browser.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.tencent.smtt.sdk.WebStorage;

import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.base.BaseActivity;
import messenger.free.call.chat.social.data.search.SearchDataRepository;
import messenger.free.call.chat.social.modules.browser.animation.HistoryCleanFragment;
import messenger.free.call.chat.social.modules.browser.animation.circle.CircleTransition;
import messenger.free.call.chat.social.utils.IntentHelper;

public class BrowserSafeActivity extends BaseActivity implements CircleTransition.AnimationEndListener {

    private HistoryCleanFragment historyCleanFragment;
    private BrowserSafeFragment safeFragment;

    /**
     * startNotify and launcher mirror the intent extras, with launcher defaulting to true;
     * backPressed is a one-way latch so the exit sequence runs once.
     */
    private boolean startNotify, backPressed, launcher = true;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added for a non-Activity context, because Android requires a new
     * task to start an activity from outside an activity.
     */
    public static void start(Context context, boolean launchedFromHome, boolean fromNotification){
        Intent i = new Intent(context, BrowserSafeActivity.class);
        i.putExtra(BrowserSafeFragment.EXTRA_START_NOTIFY, fromNotification);
        i.putExtra(BrowserSafeFragment.EXTRA_LAUNCHER, launchedFromHome);
        if (!( context instanceof Activity )) {
            i.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        }
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Refreshes the flags from the new intent. setIntent is not called, so getIntent still returns
     * the first one. An already-created fragment opens search straight away when the new intent
     * comes from a notification.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null){
            startNotify = intent.getBooleanExtra(BrowserSafeFragment.EXTRA_START_NOTIFY,false);
            launcher = intent.getBooleanExtra(BrowserSafeFragment.EXTRA_LAUNCHER,true);
            if (safeFragment != null && startNotify) safeFragment.showSearch();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        setContentView(R.layout.browser_safe_activity);
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browser_safe_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Without an intent, the field defaults stay: startNotify false and launcher true.
        Intent intent = getIntent();
        if (intent != null){
            startNotify = intent.getBooleanExtra(BrowserSafeFragment.EXTRA_START_NOTIFY,false);
            launcher = intent.getBooleanExtra(BrowserSafeFragment.EXTRA_LAUNCHER,true);
        }

        // Reuses a fragment the FragmentManager restored after recreation, so a second copy is not
        // added on top.
        historyCleanFragment = (HistoryCleanFragment) getSupportFragmentManager().findFragmentById(R.id.browser_finish_fragment);
        if (historyCleanFragment == null){
            historyCleanFragment = new HistoryCleanFragment();
            IntentHelper.addFragment(getSupportFragmentManager(),historyCleanFragment,R.id.browser_finish_fragment);
        }

        safeFragment = (BrowserSafeFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        if (safeFragment == null) {
            // The notification flag is passed in arguments so the fragment can open search once
            // its views exist.
            safeFragment = BrowserSafeFragment.newInstance(startNotify);
            IntentHelper.addFragment(getSupportFragmentManager(), safeFragment, R.id.common_content_layout);
        }
        // Create the presenter
        new BrowserSafePresenter(new SearchDataRepository(this), safeFragment);
    }

    @Override
    public void onBackPressed() {
        // Lets a visible fragment consume the back press first, for example the start page closing
        // its search overlay.
        if (com.github.ikidou.fragmentBackHandler.BackHandlerHelper.handleBackPress(this)) {
            return;
        }
        // Each guard returns early, so deleting storage and starting the animation happen at most
        // once.
        if (!isClickAllowed()) return;
        if (backPressed) return;
        backPressed = true;
        // Clears all web storage before the exit animation starts.
        WebStorage.getInstance().deleteAllData();
        showCircleAnimation();
    }

    @Override
    public void finish() {
        if (launcher) {
        }
        super.finish();
    }

    public void showCircleAnimation(){
        CircleTransition transition = new CircleTransition();
        // The transition grows from the content layout over the clean fragment's container; the
        // listener is attached right after start.
        transition.setActivity(this)
                .setSourceView(findViewById(R.id.common_content_layout))
                .setTargetView(findViewById(R.id.browser_finish_fragment)).start();
        transition.setListener(this);
    }

    @Override
    public void onFinished() {
        // isDestroyed exists only from API 17, so older devices fall back to isFinishing before
        // the clean animation starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? !this.isDestroyed() : !this.isFinishing()) {
            if (historyCleanFragment != null) historyCleanFragment.startCleanAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

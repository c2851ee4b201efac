/*
 * Hosts the browser's search page and decides from the launching intent whether to show it at all.
 * A data URI other than the home page becomes a plain link to load, and the home-page URI closes
 * the activity. A launcher start with neither forwards to BrowserSafeActivity and closes.
 * Otherwise initData attaches or reuses the history-clean and search fragments and wires a
 * presenter to the search fragment, and onNewIntent later feeds new content into that same
 * fragment. A home-key preference notification clears history once and makes the next onResume ask
 * the fragment to exit if locked.
 */
package messenger.free.call.chat.social.modules.browser.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.view.WindowManager;

import java.util.Observable;
import java.util.Observer;

import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.base.BaseActivity;
import messenger.free.call.chat.social.data.config.ConfigManager;
import messenger.free.call.chat.social.data.search.SearchDataRepository;
import messenger.free.call.chat.social.data.search.link.LinkItem;
import messenger.free.call.chat.social.data.settings.PreferenceFlags;
import messenger.free.call.chat.social.modules.browser.animation.HistoryCleanFragment;
import messenger.free.call.chat.social.modules.browser.animation.circle.CircleTransition;
import messenger.free.call.chat.social.modules.browser.main.BrowserSafeActivity;
import messenger.free.call.chat.social.homekey.HomeKeyObservable;
import messenger.free.call.chat.social.utils.IntentHelper;

public class BrowseSearchActivity extends BaseActivity
    implements Observer, CircleTransition.AnimationEndListener {
  private BrowseSearchPresenterImpl presenter;
  private BrowseSearchFragment searchFragment;
  private HistoryCleanFragment historyFragment;

  private boolean newIntentReceived, needsRefresh, verifyPassword;
  private boolean launchedByLauncher = true;
  private LinkItem searchContent;

  /**
   * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, since Android requires it to
   * start an activity from such a context.
   */
  public static void start(Context context, LinkItem info, boolean launcher, boolean verify) {
    Intent intent = new Intent(context, BrowseSearchActivity.class);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra("EXTRA_LAUNCHER", launcher);
    intent.putExtra("SEARCH_CONTENT", info);
    intent.putExtra("EXTRA_IS_VERIFY_PASSWORD", verify);
    context.startActivity(intent);
  }

  public static void start(Context context, LinkItem info, boolean launcher) {
    start(context, info, launcher, false);
  }

  /**
   * Carries no extras, so EXTRA_LAUNCHER reads as true and, without a data URI, initData hands off
   * to BrowserSafeActivity and finishes.
   */
  public static Intent createIntent(Context context) {
    Intent intent = new Intent(Intent.ACTION_MAIN);
    intent.setClass(context, BrowseSearchActivity.class);
    return intent;
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    newIntentReceived = true;
    launchedByLauncher = intent.getBooleanExtra("EXTRA_LAUNCHER", true);
    verifyPassword = intent.getBooleanExtra("EXTRA_IS_VERIFY_PASSWORD", false);
    searchContent = (LinkItem)intent.getSerializableExtra("SEARCH_CONTENT");

    Uri uri = intent.getData();
    // If the fragment does not exist yet, only the fields above are updated.
    if (searchFragment != null) {
      if (uri != null) {
        // Any URI other than the home page is opened as a plain search link.
        if (!uri.toString().equals("http://home.example/")) {
          LinkItem linkItem = new LinkItem();
          linkItem.setTitle(uri.toString());
          linkItem.setUrl(uri.toString());
          linkItem.setHotWord(false);
          searchContent = linkItem;
          launchedByLauncher = false;
          verifyPassword = false;
          searchFragment.loadContent(searchContent);
        } else {
          finish();
        }
      } else {
        // Without a URI, only a non-launcher start loads the passed content; a launcher start
        // leaves the current page as it is.
        if (!launchedByLauncher) searchFragment.loadContent(searchContent);
      }
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.browse_search_activity;
  }

  @Override protected void initView() {
  }

  @Override protected void initData() {
    getWindow().setFormat(PixelFormat.TRANSLUCENT);
    try {
      // Any failure while setting the flag is ignored so the activity still starts.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        getWindow()
            .setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
      }
    } catch (Exception ignored) {
    }
    // Registered here and removed in onDestroy; notifications arrive in update.
    HomeKeyObservable.getInstance(this).addObserver(this);
    Intent intent = getIntent();
    if (intent != null) {
      searchContent = (LinkItem)intent.getSerializableExtra("SEARCH_CONTENT");
      launchedByLauncher = intent.getBooleanExtra("EXTRA_LAUNCHER", true);
      verifyPassword = intent.getBooleanExtra("EXTRA_IS_VERIFY_PASSWORD", false);

      Uri uri = intent.getData();
      if (uri != null) {
        if (!uri.toString().equals("http://home.example/")) {
          LinkItem linkItem = new LinkItem();
          linkItem.setTitle(uri.toString());
          linkItem.setUrl(uri.toString());
          linkItem.setHotWord(false);
          searchContent = linkItem;
          launchedByLauncher = false;
          verifyPassword = false;
        } else {
          finish();
          return;
        }
      } else {
        // newIntentReceived is false on a first start, so a plain launcher start redirects; return
        // skips fragment setup for the activity that is finishing.
        if (launchedByLauncher && !newIntentReceived) {
          BrowserSafeActivity.start(this, true, false);
          finish();
          return;
        }
      }

      SearchDataRepository repository = new SearchDataRepository(BrowseSearchActivity.this);
      new ConfigManager(BrowseSearchActivity.this);

      // After recreation the fragment manager restores the fragments, so existing ones are reused
      // and only missing ones are added.
      historyFragment = (HistoryCleanFragment)getSupportFragmentManager().findFragmentById(
          R.id.fm_history_clean);
      if (historyFragment == null) {
        historyFragment = new HistoryCleanFragment();
        IntentHelper.addFragment(getSupportFragmentManager(), historyFragment,
            R.id.fm_history_clean);
      }

      searchFragment = (BrowseSearchFragment)getSupportFragmentManager().findFragmentById(
          R.id.fm_browse_search);
      if (searchFragment == null) {
        searchFragment = BrowseSearchFragment.newInstance(searchContent, verifyPassword);
        IntentHelper.addFragment(getSupportFragmentManager(), searchFragment, R.id.fm_browse_search);
      }

      // Built after the fragment exists, because the presenter takes the fragment as its view and
      // the fragment is then given the presenter.
      presenter = new BrowseSearchPresenterImpl(repository, searchFragment);
      searchFragment.setPresenter(presenter);
    } else {
      finish();
    }
  }

  @Override public void finish() {
    if (launchedByLauncher && newIntentReceived) {
    }
    super.finish();
  }

  @Override protected void onResume() {
    super.onResume();
    // needsRefresh is set by update and cleared here, so one notification leads to at most one
    // exitIfLocked call.
    if (needsRefresh) {
      searchFragment.exitIfLocked();
    }
    needsRefresh = false;
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    HomeKeyObservable.getInstance(this).deleteObserver(this);
  }

  public void showCircleAnimation() {
    CircleTransition transition = new CircleTransition();
    transition.setActivity(this)
        .setSourceView(findViewById(R.id.fm_browse_search))
        .setTargetView(findViewById(R.id.fm_history_clean))
        .start();
    transition.setListener(BrowseSearchActivity.this);
  }

  @Override public void onFinished() {
    boolean destroyed = false;
    // isDestroyed exists only from API 17, so older versions fall back to isFinishing; the clean
    // animation starts only on a live activity that has a history fragment.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      destroyed = isDestroyed();
    } else {
      destroyed = isFinishing();
    }
    if (!destroyed) {
      if (historyFragment != null) {
        historyFragment.startCleanAnimation();
      }
    }
  }

  @Override public void update(Observable o, Object arg) {
    if (arg instanceof PreferenceFlags) {
      // Repeated notifications before the next onResume clear history only once.
      if (!needsRefresh) {
        needsRefresh = true;
        presenter.clearHistory();
      }
    }
  }

  @Override public void onBackPressed() {
    // Fragments get the back press first; if one consumes it, the activity does nothing more.
    if (com.github.ikidou.fragmentBackHandler.BackHandlerHelper.handleBackPress(this)) {
    } else {
      super.onBackPressed();
    }
  }
}

/*
 * Covers the browser start page in both of its forms: as a tab of MainActivity, found by its
 * BrowserSafeFragment type, and as the standalone BrowserSafeActivity. It checks the speed-dial
 * and hot-word banners, the search overlay, the more menu, the back-press cleanup and the entry
 * from the persistent notification. Each navigation is checked through the next started intent,
 * which browsedUrl requires to target BrowseSearchActivity with a LinkItem under "SEARCH_CONTENT".
 * State is seeded and read through SearchDataRepository. Banner contents are read by walking the
 * view trees with find.
 */
package messenger.free.call.chat.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.bgabanner.BGABanner;
import messenger.free.call.chat.social.data.model.HotWordsResponse;
import messenger.free.call.chat.social.data.search.SearchDataRepository;
import messenger.free.call.chat.social.data.search.link.LinkItem;
import messenger.free.call.chat.social.modules.activities.MainActivity;
import messenger.free.call.chat.social.modules.browser.animation.disperse.strategy.RandomParticleStrategy;
import messenger.free.call.chat.social.modules.browser.animation.particles.shapes.Particle;
import messenger.free.call.chat.social.modules.browser.bookmarks.BookMarksActivity;
import messenger.free.call.chat.social.modules.browser.main.BrowserSafeActivity;
import messenger.free.call.chat.social.modules.browser.main.BrowserSafeFragment;
import messenger.free.call.chat.social.modules.browser.search.BrowseSearchActivity;
import messenger.free.call.chat.social.notification.NotificationHelper;

@RunWith(RobolectricTestRunner.class)
public class BrowserStartPageTest {

    /**
     * The Google search prefix; the tests compare full URLs as this prefix followed by the encoded
     * query.
     */
    private static final String GOOGLE = "https://www.google.com/search?q=";

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void startPageShowsStoredSpeedDialsHotWordsAndEngine() {
        SearchDataRepository repository = new SearchDataRepository(Host.app());
        // Nine hot words must fit on a single banner page. The engine is chosen by storing Bing's
        // url string, and the start page shows the matching icon.
        repository.setHotWordData(hotWords(9));
        repository.setSearchEngineUrl(Host.app().getString(R.string.common_search_bing_url));

        View page = browserTab(Host.launch()).getView();
        BGABanner dials = page.findViewById(R.id.browser_safe_header_banner);
        // Twelve dials are split into pages of eight and four, with titles in the order listed.
        assertEquals(2, dials.getItemCount());
        assertEquals("[Bookmarks, Facebook, YouTube, Amazon, News, Macy's, Booking, Home Depot]",
                texts(dials.getItemView(0), R.id.browser_safe_grid_title_tv).toString());
        assertEquals("[Google, Yahoo, Twitter, eBay]", texts(dials.getItemView(1), R.id.browser_safe_grid_title_tv).toString());
        BGABanner hot = page.findViewById(R.id.browser_safe_content_banner);
        assertTrue(hot.isShown());
        assertEquals(1, hot.getItemCount());
        assertEquals(9, texts(hot.getItemView(0), R.id.browser_safe_hot_word_title_tv).size());
        ImageView engine = page.findViewById(R.id.browser_safe_search_icon_img);
        assertEquals(R.mipmap.browser_safe_search_bing_icon, shadowOf(engine.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void speedDialOpensBrowsePageAndBookmarksTileOpensBookmarks() {
        MainActivity main = Host.launch();
        View page = browserTab(main).getView();

        tapDial(page, "Twitter");
        // The Twitter dial opens the browse page on the url held in common_twitter_url.
        assertEquals(Host.app().getString(R.string.common_twitter_url), browsedUrl(shadowOf(main).getNextStartedActivity()));
        tapDial(page, "Bookmarks");
        assertEquals(BookMarksActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hotWordAndTypedQueryOpenBrowsePageOnSearchUrl() {
        new SearchDataRepository(Host.app()).setHotWordData(hotWords(9));
        BrowserSafeActivity activity = startPage();

        BGABanner hot = activity.findViewById(R.id.browser_safe_content_banner);
        View word = find(hot.getItemView(0), R.id.browser_safe_hot_word_layout).get(0);
        String title = ((TextView) word.findViewById(R.id.browser_safe_hot_word_title_tv)).getText().toString();
        word.performClick();
        // A hot word's search url is the Google prefix followed by that word's title.
        assertEquals(GOOGLE + title, browsedUrl(shadowOf(activity).getNextStartedActivity()));

        assertEquals(GOOGLE + "cats%20%26%20dogs", search(activity, "cats & dogs"));
        assertEquals("http://example.com", search(activity, "example.com"));
    }

    @Test
    public void searchOverlayOpensClearsClosesAndEnablesBar() {
        BrowserSafeActivity activity = startPage();
        View searchText = activity.findViewById(R.id.browser_safe_search_tv);
        View overlay = activity.findViewById(R.id.browser_safe_search_layout);
        EditText input = activity.findViewById(R.id.browser_safe_search_etv);
        assertTrue(searchText.isShown());

        searchText.performClick();
        assertTrue(overlay.isShown());
        input.setText("cats");
        Host.idle(1);
        activity.findViewById(R.id.browser_safe_search_clear_layout).performClick();
        assertEquals("", input.getText().toString());
        View touch = activity.findViewById(R.id.browser_safe_search_touch_layout);
        // A touch-down on the touch layout closes the overlay.
        touch.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(overlay.isShown());

        Host.idle(1);
        searchText.performClick();
        // With the overlay open, back closes only the overlay and the activity keeps running.
        activity.onBackPressed();
        assertFalse(overlay.isShown());
        assertFalse(activity.isFinishing());

        Host.idle(1);
        searchText.performClick();
        Host.idle(1);
        // The enable prompt inside the overlay turns the search-bar setting on and then hides
        // itself.
        activity.findViewById(R.id.browser_safe_notification_enable_tv).performClick();
        assertTrue(new SearchDataRepository(Host.app()).isSearchBarShown());
        assertFalse(activity.findViewById(R.id.browser_safe_notification_enable_layout).isShown());
    }

    @Test
    public void moreMenuOpensBookmarksAddsShortcutAndSwitchesBar() {
        BrowserSafeActivity activity = startPage();
        View dot = activity.findViewById(R.id.browser_safe_more_hot_view);
        // The dot on the more button shows until the menu is first used.
        assertTrue(dot.isShown());

        menuRow(activity, R.id.browse_menu_bookmarks_llyt);
        assertFalse(dot.isShown());
        assertEquals(BookMarksActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        menuRow(activity, R.id.browse_menu_add_shortcut_llyt);
        // The add-shortcut row broadcasts INSTALL_SHORTCUT with an intent that targets
        // BrowseSearchActivity. That is the link-less intent the shortcut test in the browse-page
        // tests expects. A success toast follows.
        Intent shortcut = shadowOf(Host.app()).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(BrowseSearchActivity.class.getName(), target.getComponent().getClassName());
        assertEquals(Host.app().getString(R.string.browse_create_shortcut_successed), ShadowToast.getTextOfLatestToast());

        // The notify row flips the search-bar setting on each tap: on, then off.
        menuRow(activity, R.id.browse_menu_open_notify_llyt);
        assertTrue(new SearchDataRepository(Host.app()).isSearchBarShown());
        menuRow(activity, R.id.browse_menu_open_notify_llyt);
        assertFalse(new SearchDataRepository(Host.app()).isSearchBarShown());
    }

    @Test
    public void backClearsHistoryWithAnimationsAndFinishes() {
        BrowserSafeActivity activity = startPage();
        View cleanPanel = activity.findViewById(R.id.browser_history_clean_ll);
        // The clean panel starts fully transparent. Back hides the content at once but does not
        // finish. Only after frames have passed is the panel fully opaque and the activity
        // finishing.
        assertEquals(0f, cleanPanel.getAlpha(), 0f);

        activity.onBackPressed();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.common_content_layout).getVisibility());
        assertFalse(activity.isFinishing());
        Host.idle(5);
        assertEquals(1f, cleanPanel.getAlpha(), 0f);
        assertTrue(activity.isFinishing());

        // A view under 15 px on a side disperses as a single particle.
        Particle[][] grid = new RandomParticleStrategy().buildParticleGrid(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), new Rect(0, 0, 10, 10));
        assertEquals(1, grid.length * grid[0].length);
    }

    /** The persistent notification opens the start page with its search shown and bookmarks kept closed. */
    @Test
    public void notificationLaunchShowsSearchAndKeepsBookmarksClosed() {
        Application app = Host.app();
        // Shows the persistent notification, then starts the activity from the intent saved in its
        // content PendingIntent. That way the screen gets exactly what a tap on the notification
        // would send.
        NotificationHelper.getInstance().with(app).showNotification();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent open = shadowOf(manager.getActiveNotifications()[0].getNotification().contentIntent).getSavedIntent();
        BrowserSafeActivity activity = Host.start(BrowserSafeActivity.class, open);
        assertTrue(activity.findViewById(R.id.browser_safe_search_layout).isShown());

        // Back closes the search overlay first. After that, the Bookmarks dial starts nothing when
        // the page was opened this way.
        activity.onBackPressed();
        tapDial(activity.findViewById(R.id.browser_safe_layout), "Bookmarks");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static BrowserSafeActivity startPage() {
        // Like the browse-page helpers, the start call only records an intent, and Host.start
        // builds the activity from it.
        BrowserSafeActivity.start(Host.app(), true, false);
        return Host.start(BrowserSafeActivity.class, shadowOf(Host.app()).getNextStartedActivity());
    }

    private static Fragment browserTab(MainActivity main) {
        // The tab is found by type among the attached fragments. If none matches, the test fails
        // with a clear message.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BrowserSafeFragment) return fragment;
        }
        throw new AssertionError("no browser tab");
    }

    /** Types a query into the search overlay and sends it with the keyboard's action. */
    private static String search(BrowserSafeActivity activity, String query) {
        // Idles one frame first, then opens the overlay and sends the query. It asserts that the
        // overlay has closed and returns the url the browse page was started on.
        Host.idle(1);
        activity.findViewById(R.id.browser_safe_search_tv).performClick();
        EditText input = activity.findViewById(R.id.browser_safe_search_etv);
        input.setText(query);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(activity.findViewById(R.id.browser_safe_search_layout).isShown());
        return browsedUrl(shadowOf(activity).getNextStartedActivity());
    }

    private static void menuRow(BrowserSafeActivity activity, int row) {
        // Opens the more popup after a frame, taps the given row, and asserts that the popup
        // dismissed itself.
        Host.idle(1);
        activity.findViewById(R.id.browser_safe_more_layout).performClick();
        PopupWindow menu = shadowOf(Host.app()).getLatestPopupWindow();
        menu.getContentView().findViewById(row).performClick();
        assertFalse(menu.isShowing());
    }

    private static String browsedUrl(Intent intent) {
        assertEquals(BrowseSearchActivity.class.getName(), intent.getComponent().getClassName());
        return ((LinkItem) intent.getSerializableExtra("SEARCH_CONTENT")).getUrl();
    }

    private static void tapDial(View page, String name) {
        BGABanner dials = page.findViewById(R.id.browser_safe_header_banner);
        for (int i = 0; i < dials.getItemCount(); i++) {
            // Each tile's title is a sibling under the tile's parent, so the lookup goes up one
            // level. The first match across all banner pages is tapped; if there is none, an
            // AssertionError is thrown.
            for (View tile : find(dials.getItemView(i), R.id.browser_safe_grid_icon_layout)) {
                TextView title = ((View) tile.getParent()).findViewById(R.id.browser_safe_grid_title_tv);
                if (name.contentEquals(title.getText())) {
                    tile.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no speed dial " + name);
    }

    private static HotWordsResponse hotWords(int count) {
        // Builds JSON for count entries, word0 up to word(count-1), each with equal title and
        // keyword and a local android.resource cover. Gson then parses it into HotWordsResponse;
        // with a count of 2, the array holds word0 and word1.
        StringBuilder json = new StringBuilder("{\"hotWords\":[");
        for (int i = 0; i < count; i++) {
            json.append(i == 0 ? "" : ",").append("{\"title\":\"word").append(i).append("\",\"keyword\":\"word").append(i)
                    .append("\",\"coverImageUrl\":\"android.resource://messenger.free.call.chat.social/mipmap/logo\"}");
        }
        return new Gson().fromJson(json.append("]}").toString(), HotWordsResponse.class);
    }

    private static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View view : find(root, id)) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /**
     * Depth-first with each parent before its children, so the result follows layout order. That
     * order is the one the dial-title lists are compared in.
     */
    private static List<View> find(View view, int id) {
        List<View> found = new ArrayList<>();
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }
}

/*
 * Drives the browser screens: the browse page, the bookmarks list, the search-engine settings, the
 * home-key lock and the plain viewer. Each screen is reached the way the app reaches it: through
 * its static start method and the intent that call records on the application, which is then built
 * into an activity. Page loads are simulated by calling the WebViewClient and WebChromeClient
 * captured by ShadowWebView, since nothing is fetched. Bookmarks and the home-press time are
 * seeded and read through SearchDataRepository, so what the screens show can be checked against
 * what is stored.
 */
package messenger.free.call.chat.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import messenger.free.call.chat.social.data.search.SearchDataRepository;
import messenger.free.call.chat.social.data.search.link.LinkItem;
import messenger.free.call.chat.social.modules.browser.BrowserActivity;
import messenger.free.call.chat.social.modules.browser.bookmarks.BookMarksActivity;
import messenger.free.call.chat.social.modules.browser.main.BrowserSafeActivity;
import messenger.free.call.chat.social.modules.browser.search.BrowseSearchActivity;
import messenger.free.call.chat.social.modules.browser.setting.BrowserSafeSettingActivity;
import net.grandcentrix.tray.AppPreferences;

/**
 * The browse page, its bookmarks, the search-engine settings, the home-key lock and the plain
 * viewer. No frame may pass while a page loads: the scan line loops until the load stops.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowsePageTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /**
     * Only title and url are set, because these are the two fields the browse page and the
     * bookmark rows read back in these tests.
     */
    private static LinkItem link(String title, String url) {
        LinkItem item = new LinkItem();
        item.setTitle(title);
        item.setUrl(url);
        return item;
    }

    /** Opens the browse page as the start page and the bookmarks do. */
    private static ActivityController<BrowseSearchActivity> openPage(String title, String url) {
        // Under Robolectric the start call only records the intent on the application. Building
        // that recorded intent gives the page exactly the extras its real callers send. One frame
        // of idling then follows creation.
        BrowseSearchActivity.start(Host.app(), link(title, url), false);
        ActivityController<BrowseSearchActivity> page = Robolectric.buildActivity(
                BrowseSearchActivity.class, shadowOf(Host.app()).getNextStartedActivity()).setup();
        Host.idle(1);
        return page;
    }

    private static WebView web(Activity page) {
        // The layout holds the com.tencent.smtt.sdk wrapper. Its getView() yields the platform
        // WebView, which is the object ShadowWebView can inspect for loaded URLs, history calls
        // and clients.
        return (WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.browse_webview)).getView();
    }

    /** The page reports a whole load, and its scan line comes to rest. */
    private static void loadPage(WebView web, String url) {
        // Started and then finished, in that order, is what a real load reports. Five frames of
        // idling give the scan line room to stop once the finish has been seen.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        Host.idle(5);
    }

    /** A tap, then the frame after it (the bound views drop a second tap within one frame). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.idle(0);
    }

    /** The popup window that holds the given view, or null. */
    private static View popup(int id) {
        // A popup sits in its own window root, not inside the activity's view tree, so every root
        // WindowManagerGlobal holds is searched. The isShown check skips a view that exists but is
        // hidden.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View view = root.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    private static int iconOf(Activity activity, int id) {
        // Compares the resource id the drawable was built from, so an icon change can be asserted
        // against R.mipmap constants rather than against drawable objects.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void search(Activity page, String text) {
        // Tapping the url bar opens the search overlay. Sending IME_ACTION_DONE then submits the
        // query as the keyboard's action key would.
        click(page, R.id.browser_url_editView);
        EditText query = page.findViewById(R.id.browser_safe_search_etv);
        query.setText(text);
        query.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void browsePageLoadsLinkAndItsControlsActOnThePage() {
        BrowseSearchActivity page = openPage("Example", "https://example.org/a").get();
        WebView web = web(page);
        ShadowWebView shadow = shadowOf(web);
        // The WebView loads the link's url while the bar shows the link's title, not the url.
        assertEquals("https://example.org/a", shadow.getLastLoadedUrl());
        assertEquals("Example", ((TextView) page.findViewById(R.id.browser_url_editView)).getText().toString());

        // Mid-load, at progress 40, both the progress bar and the stop button show. Stop is tapped
        // before the finish arrives, and the page must still settle afterwards.
        shadow.getWebViewClient().onPageStarted(web, "https://example.org/a", null);
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, page.findViewById(R.id.browser_progress_bar).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.browser_search_close_img).getVisibility());
        page.findViewById(R.id.browser_search_close_img).performClick();
        shadow.getWebViewClient().onPageFinished(web, "https://example.org/a");
        Host.idle(5);
        // Once the load has finished and frames have passed, the progress bar is gone and the
        // refresh button takes the stop button's place.
        assertEquals(View.GONE, page.findViewById(R.id.browser_progress_bar).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.browser_search_refresh_img).getVisibility());

        // Two history entries give back and forward somewhere to go. The shadow counts the goBack
        // and goForward calls, and each button must make exactly one.
        shadow.pushEntryToHistory("https://example.org/a");
        shadow.pushEntryToHistory("https://example.org/b");
        click(page, R.id.browse_back_llyt);
        assertEquals(1, shadow.getGoBackInvocations());
        click(page, R.id.browse_forward_llyt);
        assertEquals(1, shadow.getGoForwardInvocations());
        click(page, R.id.browser_search_refresh_img);
        assertEquals("https://example.org/a", shadow.getLastLoadedUrl());

        // Home leaves the browse page by finishing it.
        click(page, R.id.browse_home_llyt);
        assertTrue(page.isFinishing());
    }

    @Test
    public void viewIntentPageOpensOverlayWithItsUrlAndSearchesInPlace() {
        // A VIEW intent carries the address as its data URI rather than as a LinkItem extra. The
        // page must load that URI directly.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/news"));
        view.setClass(Host.app(), BrowseSearchActivity.class);
        BrowseSearchActivity page = Host.start(BrowseSearchActivity.class, view);
        assertEquals("https://example.org/news", shadowOf(web(page)).getLastLoadedUrl());

        click(page, R.id.browser_url_editView);
        assertEquals(View.VISIBLE, page.findViewById(R.id.browser_safe_search_layout).getVisibility());
        EditText query = page.findViewById(R.id.browser_safe_search_etv);
        // The overlay is prefilled with the current page's url, so it can be edited.
        assertEquals("https://example.org/news", query.getText().toString());
        query.setText("cats");
        query.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Host.idle(1);
        assertEquals("https://www.google.com/search?q=cats", shadowOf(web(page)).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.browser_safe_search_layout).getVisibility());
    }

    @Test
    public void launcherShortcutWithoutUrlGoesToStartPageAndStops() {
        // The launcher shortcut's intent carries no link. The page must hand over to
        // BrowserSafeActivity and finish without ever attaching a fragment.
        Intent shortcut = BrowseSearchActivity.createIntent(Host.app());
        BrowseSearchActivity page = Robolectric.buildActivity(BrowseSearchActivity.class, shortcut).setup().get();
        Host.idle(1);

        assertTrue(page.isFinishing());
        assertEquals(BrowserSafeActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void bookmarkToggleAddsAndRemovesThePageAndItsIconFollows() {
        BrowseSearchActivity page = openPage("Example", "https://example.org/a").get();
        SearchDataRepository repository = new SearchDataRepository(Host.app());
        // The icon starts in its normal state because the page is not yet bookmarked.
        assertEquals(R.mipmap.browse_search_bookmarks_normal, iconOf(page, R.id.browse_add_bookmarks_img));

        click(page, R.id.browse_add_bookmarks_llyt);
        // The pressed icon is polled for rather than asserted at once. Only after it appears is
        // the store checked for one bookmark with the page's title and url.
        Host.await(() -> iconOf(page, R.id.browse_add_bookmarks_img) == R.mipmap.browse_search_bookmarks_press);
        assertEquals(1, repository.loadBookmarkList().size());
        assertEquals("Example", repository.loadBookmarkList().get(0).getTitle());
        assertEquals("https://example.org/a", repository.loadBookmarkList().get(0).getUrl());

        // A second tap on the same control removes the bookmark. The icon and the store must both
        // go back at once.
        click(page, R.id.browse_add_bookmarks_llyt);
        assertEquals(R.mipmap.browse_search_bookmarks_normal, iconOf(page, R.id.browse_add_bookmarks_img));
        assertTrue(repository.loadBookmarkList().isEmpty());
    }

    @Test
    public void downloadLinkAsksAndThenHandsTheFileToDownloadManager() {
        BrowseSearchActivity page = openPage("Files", "https://example.org/files").get();
        // Feeds the download listener a url, a user agent, a content disposition naming app.zip, a
        // mime type and a length of 10.
        shadowOf(web(page)).getDownloadListener().onDownloadStart("https://example.org/app.zip",
                "agent", "attachment; filename=app.zip", "application/zip", 10L);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the file name, app.zip, which both the url and the content disposition
        // carry.
        assertEquals("app.zip", shadowOf(dialog).getMessage().toString());
        DownloadManager downloads = (DownloadManager) Host.app().getSystemService(Context.DOWNLOAD_SERVICE);
        // No request may reach DownloadManager before the positive button is tapped. After the
        // tap, exactly one request is queued for the same url, and its destination file keeps the
        // name app.zip.
        assertEquals(0, shadowOf(downloads).getRequestCount());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(0);

        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals(Uri.parse("https://example.org/app.zip"), shadowOf(request).getUri());
        assertEquals("app.zip", shadowOf(request).getDestination().getLastPathSegment());
    }

    @Test
    public void securityIconShowsTheScanResultOnceThePageIsScanned() {
        BrowseSearchActivity page = openPage("Example", "https://example.org/a").get();
        // Before any load has finished there is no scan result, so tapping the security icon opens
        // no popup.
        click(page, R.id.browser_icon_img);
        assertNull(popup(R.id.browser_scan_result_title_tv));

        // After a whole load, the same tap shows the result popup with the safe title.
        loadPage(web(page), "https://example.org/a");
        click(page, R.id.browser_icon_img);
        TextView title = (TextView) popup(R.id.browser_scan_result_title_tv);
        assertNotNull(title);
        assertEquals(page.getString(R.string.browser_scan_safe_title), title.getText().toString());
    }

    private static BookMarksActivity openBookmarks() {
        // Same route as openPage: the start call records an intent, and Host.start builds the
        // activity from it.
        BookMarksActivity.start(Host.app());
        return Host.start(BookMarksActivity.class, shadowOf(Host.app()).getNextStartedActivity());
    }

    private static RecyclerView bookmarkList(Activity bookmarks) {
        return bookmarks.findViewById(R.id.browser_bookmarks_recyview);
    }

    /** Binds the rows again, as scrolling them out of view and back does. */
    private static void rebind(Activity bookmarks) {
        // notifyDataSetChanged makes the adapter bind each visible row again. A row's checkbox
        // then shows whatever state the adapter keeps for that row, not what the view last
        // displayed.
        bookmarkList(bookmarks).getAdapter().notifyDataSetChanged();
        Host.idle(0);
    }

    private static CheckBox checkBox(Activity bookmarks, int row) {
        // The row index counts the RecyclerView's attached child views in layout order. These
        // match list positions here because the few rows all fit on screen.
        return bookmarkList(bookmarks).getChildAt(row).findViewById(R.id.browser_bookmarks_checkbox);
    }

    @Test
    public void bookmarksShowTheStoredPagesOrTheEmptyTextAndATapOpensThePage() {
        BookMarksActivity empty = openBookmarks();
        // With an empty store the no-item text appears, polled for rather than asserted right
        // after the screen opens.
        Host.await(() -> empty.findViewById(R.id.browser_bookmarks_no_item_textview).isShown());

        // Seeded straight through the repository; a freshly opened bookmarks screen must list it.
        new SearchDataRepository(Host.app()).addBookmark("News", "https://example.org/news", false);
        BookMarksActivity bookmarks = openBookmarks();
        Host.await(() -> bookmarkList(bookmarks).getChildCount() == 1);
        View row = bookmarkList(bookmarks).getChildAt(0);
        assertEquals("News", ((TextView) row.findViewById(R.id.browser_bookmarks_title_textView)).getText().toString());
        assertFalse(bookmarks.findViewById(R.id.browser_bookmarks_no_item_textview).isShown());

        // Outside edit mode a tap opens the page. It starts BrowseSearchActivity with the LinkItem
        // under "SEARCH_CONTENT" holding the bookmark's url, and the bookmarks screen finishes.
        row.performClick();
        Intent opened = shadowOf(bookmarks).getNextStartedActivity();
        assertEquals(BrowseSearchActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://example.org/news", ((LinkItem) opened.getSerializableExtra("SEARCH_CONTENT")).getUrl());
        assertTrue(bookmarks.isFinishing());
    }

    @Test
    public void bookmarksEditModeChecksDeletesSelectsAllAndCancels() {
        SearchDataRepository repository = new SearchDataRepository(Host.app());
        repository.addBookmark("A", "https://a.example/", false);
        repository.addBookmark("B", "https://b.example/", false);
        repository.addBookmark("C", "https://c.example/", false);
        BookMarksActivity bookmarks = openBookmarks();
        // Three bookmarks are stored in the order A, B, C, and the list shows them in that order.
        Host.await(() -> bookmarkList(bookmarks).getChildCount() == 3);

        // Edit mode shows the select-all text, the delete and cancel bar, and a checkbox on each
        // row.
        click(bookmarks, R.id.bookmarks_edit_img);
        assertTrue(bookmarks.findViewById(R.id.bookmarks_edit_text).isShown());
        assertTrue(bookmarks.findViewById(R.id.bookmarks_container_llyt).isShown());
        assertTrue(checkBox(bookmarks, 0).isShown());
        // In edit mode a tap on a row checks it; it does not open the page.
        bookmarkList(bookmarks).getChildAt(0).performClick();
        rebind(bookmarks);
        assertTrue(checkBox(bookmarks, 0).isChecked());
        assertNull(shadowOf(bookmarks).getNextStartedActivity());
        // Deleting with only row 0, A, checked leaves two rows, with B first.
        click(bookmarks, R.id.bookmarks_delete_llyt);
        Host.await(() -> bookmarkList(bookmarks).getChildCount() == 2);
        assertEquals("https://b.example/", repository.loadBookmarkList().get(0).getUrl());
        assertEquals(2, repository.loadBookmarkList().size());

        // Cancel leaves edit mode: the bar and the checkboxes hide and the edit icon comes back.
        click(bookmarks, R.id.bookmarks_cancle_llyt);
        assertFalse(bookmarks.findViewById(R.id.bookmarks_container_llyt).isShown());
        assertFalse(checkBox(bookmarks, 0).isShown());
        assertTrue(bookmarks.findViewById(R.id.bookmarks_edit_img).isShown());

        click(bookmarks, R.id.bookmarks_edit_img);
        // In edit mode the edit text acts as select-all, checking every row.
        click(bookmarks, R.id.bookmarks_edit_text);
        assertTrue(checkBox(bookmarks, 0).isChecked() && checkBox(bookmarks, 1).isChecked());
        // A row unchecked after select-all stays out of the deletion when the rows bind again.
        bookmarkList(bookmarks).getChildAt(0).performClick();
        rebind(bookmarks);
        assertFalse(checkBox(bookmarks, 0).isChecked());
        // Select-all followed by unchecking row 0 deletes only the other row. Of B and C, C goes
        // and B stays.
        click(bookmarks, R.id.bookmarks_delete_llyt);
        Host.await(() -> bookmarkList(bookmarks).getChildCount() == 1);
        assertEquals("https://b.example/", repository.loadBookmarkList().get(0).getUrl());
        // A second delete then empties the store, and the no-item text returns.
        click(bookmarks, R.id.bookmarks_delete_llyt);
        Host.await(() -> bookmarks.findViewById(R.id.browser_bookmarks_no_item_textview).isShown());
        assertTrue(repository.loadBookmarkList().isEmpty());
    }

    @Test
    public void chosenSearchEngineMarksItselfAndChangesIconAndLaterSearches() {
        // Google is the engine before any choice is made.
        ActivityController<BrowseSearchActivity> controller = openPage("Example", "https://example.org/a");
        BrowseSearchActivity page = controller.get();
        assertEquals(R.mipmap.browser_safe_search_google_icon, iconOf(page, R.id.browser_safe_search_icon_img));
        // The search-setting control opens a popup menu, and its engine row starts the settings
        // screen. The page is paused and stopped, so the later restart runs its resume path again.
        click(page, R.id.browser_search_setting_llyt);
        popup(R.id.browse_menu_search_engine_llyt).performClick();
        Intent settingsIntent = shadowOf(page).getNextStartedActivity();
        controller.pause().stop();

        BrowserSafeSettingActivity settings = Host.start(BrowserSafeSettingActivity.class, settingsIntent);
        RecyclerView engines = settings.findViewById(R.id.browser_safe_setting_search_recycle);
        // Six engines are listed, Google at row 0 and Bing at row 3. Tapping a row moves the
        // single checked radio button to that row.
        assertEquals(6, engines.getChildCount());
        RadioButton google = engines.getChildAt(0).findViewById(R.id.browser_safe_linear_radiobtn);
        RadioButton bing = engines.getChildAt(3).findViewById(R.id.browser_safe_linear_radiobtn);
        assertTrue(google.isChecked());
        engines.getChildAt(3).performClick();
        assertTrue(bing.isChecked());
        assertFalse(google.isChecked());

        controller.restart().start().resume();
        Host.idle(1);
        assertEquals(R.mipmap.browser_safe_search_bing_icon, iconOf(page, R.id.browser_safe_search_icon_img));
        search(page, "cats");
        assertEquals("https://www.bing.com/search?q=cats", shadowOf(web(page)).getLastLoadedUrl());
    }

    @Test
    public void homeKeyThenLockTimeWipesBrowsingDataAndReturnsToStartPage() {
        ActivityController<BrowseSearchActivity> controller = openPage("Example", "https://example.org/a");
        BrowseSearchActivity page = controller.get();
        // A cookie is set so that the wipe can be seen through hasCookies.
        CookieManager.getInstance().setCookie("https://example.org", "session=1");
        // This is the broadcast the system sends on a home press, with reason "homekey". The page
        // stores the press time, which is overwritten and read back below.
        Intent homeKey = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");

        // Back before the lock time: the page stays as it was.
        Host.app().sendBroadcast(homeKey);
        controller.pause().stop();
        Host.idle(1);
        // Coming back within the lock time changes nothing: the page keeps running and the cookie
        // stays.
        controller.restart().start().resume();
        assertFalse(page.isFinishing());
        assertTrue(CookieManager.getInstance().hasCookies());

        Host.app().sendBroadcast(homeKey);
        controller.pause().stop();
        Host.idle(1);
        // The lock time (a minute) passes: the app's clock is the wall clock, so the press moves back.
        new AppPreferences(Host.app()).put("BROWSE_SEARCH_CLICK_HOME_TIME", System.currentTimeMillis() - 61_000L);
        // Resuming 61 s after the stored press, which is past the one-minute lock, wipes the
        // cookies, starts the start page and finishes the browse page. The stored press time is
        // also reset to 0.
        controller.restart().start().resume();
        assertTrue(page.isFinishing());
        assertFalse(CookieManager.getInstance().hasCookies());
        assertEquals(BrowserSafeActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Long.valueOf(0L), new SearchDataRepository(Host.app()).getHomeClickTime());
    }

    /**
     * Started with its manifest entry and extras (nothing in the app starts it). It is not put on
     * screen: its loading circle spins until the page finishes, and would use up every frame.
     */
    private static BrowserActivity openViewer() {
        // The extra keys are these literal strings. The url is what gets loaded, and the title is
        // what the action bar shows.
        Intent intent = new Intent(Host.app(), BrowserActivity.class)
                .putExtra("BrowserActivity.EXTRA_URL", "https://example.org/help")
                .putExtra("BrowserActivity.EXTRA_TITLE", "Help");
        return Robolectric.buildActivity(BrowserActivity.class, intent).create().start().resume().get();
    }

    @Test
    public void plainViewerShowsItsPageAndLoadsTappedLinksThroughItsPresenter() {
        BrowserActivity viewer = openViewer();
        WebView web = viewer.findViewById(R.id.browser_web);
        assertEquals("https://example.org/help", shadowOf(web).getLastLoadedUrl());
        assertEquals("Help", viewer.getSupportActionBar().getTitle().toString());

        // With a network present, a finished load leaves the WebView visible and the no-network
        // view invisible.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://example.org/help");
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.INVISIBLE, viewer.findViewById(R.id.network_no_info_layout).getVisibility());
        // Returning true means the viewer handles the tapped link itself. The link then shows up
        // as the WebView's last loaded url.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/more"));
        assertEquals("https://example.org/more", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void plainViewerShowsTheNoNetworkViewWhenOffline() {
        ConnectivityManager connectivity =
                (ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means offline. The same finished load then shows the no-network
        // view and hides the WebView instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        BrowserActivity viewer = openViewer();
        WebView web = viewer.findViewById(R.id.browser_web);
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://example.org/help");

        assertEquals(View.VISIBLE, viewer.findViewById(R.id.network_no_info_layout).getVisibility());
        assertEquals(View.INVISIBLE, web.getVisibility());
    }
}

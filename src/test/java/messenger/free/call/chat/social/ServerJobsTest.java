/*
 * Tests the jobs that rest on the API and config servers against StandInServer, which is given a
 * temporary folder where write puts each answer. setUp points both host system properties at the
 * server and sets the launch count back to zero, and tearDown undoes that and resets the RxJava
 * hooks. Start-up fetches such as the control config and the update check run on launch. Search
 * data comes from SecurityService, which startService runs with io work on the calling thread.
 * Host.await idles the main looper until a request count or a stored value shows that the work is
 * done; requests counts the recorded requests that contain a given text.
 */
package messenger.free.call.chat.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.messenger.screenlocklibrary.utils.SharedPrefsUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import messenger.free.call.chat.social.data.model.HotWordsResponse;
import messenger.free.call.chat.social.data.model.SpeedDialItem;
import messenger.free.call.chat.social.data.search.SearchDataRepository;
import messenger.free.call.chat.social.modules.activities.AboutActivity;
import messenger.free.call.chat.social.modules.activities.MainActivity;
import messenger.free.call.chat.social.service.SecurityService;
import messenger.free.call.chat.social.utils.PrefsUtils;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;
import server.StandInServer;

/** The jobs that rest on the two servers, against the stand-in server of stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInServer server;
    private final List<ServiceController<SecurityService>> services = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        Host.reset();
        MessengerApplication.launchCount = 0; // a new process
        server = new StandInServer(0, folder.getRoot().toPath());
        System.setProperty("messenger.api.host", server.url());
        System.setProperty("messenger.config.host", server.url());
    }

    @After
    public void tearDown() {
        // Destroys each service that startService ran, and resets the hooks so scheduler
        // replacements do not carry into the next test.
        for (ServiceController<SecurityService> service : services) {
            service.destroy();
        }
        server.stop();
        System.clearProperty("messenger.api.host");
        System.clearProperty("messenger.config.host");
        RxJavaHooks.reset();
    }

    @Test
    public void remoteConfigIsStoredAndUsedByItsReaders() throws Exception {
        // The control answer has every rate at 0. The wait ends once the safe-lock flag is stored;
        // the rates are stored by then, and the second launch leaves ads off.
        serve("api/messenger/control", "{\"impression_times_rate\":0,\"banner_bottom_rate\":0,\"banner_item_rate\":0,"
                + "\"version_code\":33,\"lock_ads_refresh\":5,\"splash_inner_times_rate\":0,\"notify_message_rate\":0}");
        Host.launch();
        Host.await(() -> SharedPrefsUtils.getBoolean(Host.app(), "SETTINGS_SAFE_LOCK_KEY", false));

        assertEquals(0f, PrefsUtils.getFloat(Host.app(), "banner_bottom_rate", 1f), 0f);
        assertEquals(0f, PrefsUtils.getFloat(Host.app(), "banner_item_rate", 1f), 0f);
        Host.launch();
        assertFalse(MessengerApplication.adsEnabled);
    }

    @Test
    public void forcedUpdateShowsBlockingDialogWhoseButtonOpensStore() throws Exception {
        // With force_version 33 the update is forced. The dialog's install button opens the store
        // page for the served path, and main then finishes.
        serve("api/messenger/update", "{\"force_version\":33,\"latest_version\":33,\"path\":\"com.example.newer\"}");
        MainActivity main = Host.launch();
        Host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.install).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.example.newer", store.getDataString());
        // Idling zero seconds runs only the work already due.
        Host.idle(0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void unforcedUpdateLeavesTheRatePromptToTheSecondLaunch() throws Exception {
        // With force_version 31, the first launch only stores the update's package name and shows
        // no dialog. The second launch shows the rate prompt with its ok button after two seconds.
        serve("api/messenger/update", "{\"force_version\":31,\"latest_version\":31,\"path\":\"com.example.newer\"}");
        Host.launch();
        Host.await(() -> PrefsUtils.getString(Host.app(), "update_package_name", null) != null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Host.launch();
        Host.idle(2);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ok) != null);
    }

    @Test
    public void aboutSaysThatTheServedLatestVersionIsAvailable() throws Exception {
        // The served latest_version 41 is stored, and About shows it on the update line.
        serve("api/messenger/update", "{\"force_version\":0,\"latest_version\":41,\"path\":\"com.example.newer\"}");
        MainActivity main = Host.launch();
        Host.await(() -> PrefsUtils.getString(Host.app(), "update_package_name", null) != null);

        main.findViewById(R.id.about_item).performClick();
        AboutActivity about = Host.start(AboutActivity.class, shadowOf(main).getNextStartedActivity());
        TextView update = about.findViewById(R.id.about_update_tv);
        assertEquals(View.VISIBLE, update.getVisibility());
        assertTrue(update.getText().toString().contains("41"));
    }

    @Test
    public void answerWithoutEnvelopeReachesItsCallerAsItIs() throws Exception {
        // write, not serve, so the answer has no code/message/data envelope, yet fetchHotWords
        // still parses it.
        write("api/search/hot-words", "{\"hotWords\":[{\"title\":\"Football\"}]}");
        HotWordsResponse answer = new SearchDataRepository(Host.app()).fetchHotWords().toBlocking().first();
        assertEquals("Football", answer.getHotWords().get(0).getTitle());
    }

    @Test
    public void refreshedDataFillsTheStartPage() throws Exception {
        // The speed dial Weather and the first hot word Football appear among the start page's
        // texts.
        MainActivity main = openStartPageWithServerData();

        List<String> texts = Host.texts(main.findViewById(R.id.browser_safe_layout));
        assertTrue(texts.toString(), texts.contains("Weather"));
        assertTrue(texts.toString(), texts.contains("Football"));
    }

    @Test
    public void hotWordSearchIsRecordedByTheServer() throws Exception {
        MainActivity main = openStartPageWithServerData();
        // The hot word's title is what the analytics request carries.
        View hotWord = main.findViewById(R.id.browser_safe_content_banner).findViewById(R.id.browser_safe_hot_word_layout);
        String title = ((TextView) hotWord.findViewById(R.id.browser_safe_hot_word_title_tv)).getText().toString();

        hotWord.performClick();
        // One click gives one analytics request with that title and one request carrying
        // source_browser_hot_word.
        Host.await(() -> requests("api/search/hot-words/analytics?title=" + title) == 1);
        assertEquals(1, requests("source=source_browser_hot_word"));
    }

    @Test
    public void hourlyTimerFetchesTheSearchConfigOnEveryTick() throws Exception {
        TestScheduler clock = new TestScheduler();
        // The TestScheduler replaces the computation scheduler, so the hourly timer ticks only
        // when the clock moves: triggerActions gives the first fetch (count 1), and advancing 60
        // minutes gives the next (count 2).
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        serve("api/search/config", "{\"searchUrl\":\"https://search.example/?q={query}\"}");
        startService();

        clock.triggerActions();
        Host.await(() -> requests("api/search/config") == 1);
        clock.advanceTimeBy(60, TimeUnit.MINUTES);
        Host.await(() -> requests("api/search/config") == 2);
    }

    @Test
    public void errorAnswerOrServerDownLeavesStoredDataAndAppRunning() throws Exception {
        openStartPageWithServerData();
        for (String path : new String[] {"api/search/config", "api/search/speed-dials", "api/search/hot-words"}) {
            // Every search endpoint now answers code 500 inside the envelope. A second service run
            // fetches again, so the config count reaches 2, but the stored data stays, and a
            // direct fetch fails with the server's message in the cause.
            write(path, "{\"code\":500,\"message\":\"maintenance\",\"data\":null}");
        }
        startService();
        Host.await(() -> requests("api/search/config") == 2);
        assertStoredDataIsTheServers();
        try {
            new SearchDataRepository(Host.app()).fetchHotWords().toBlocking().first();
            fail();
        } catch (RuntimeException e) {
            assertEquals("Response Error  message maintenance", e.getCause().getMessage());
        }

        // With the server gone, another service run and a launch still keep the stored data and do
        // not finish main.
        server.stop();
        startService();
        MainActivity main = Host.launch();
        assertStoredDataIsTheServers();
        assertFalse(main.isFinishing());
    }

    /** Starts the service the Application has started, as the system would, with io work done in line. */
    private void startService() {
        // Schedulers.immediate runs io work on the calling thread; the hook stays until tearDown
        // resets it.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        services.add(Host.runStartedService(SecurityService.class));
    }

    private MainActivity openStartPageWithServerData() throws Exception {
        // Serves the config, one speed dial, nine hot words and an empty analytics answer, runs
        // the service, and waits for the config request before checking what was stored.
        serve("api/search/config", "{\"searchUrl\":\"https://search.example/?q={query}\",\"hotWordUrl\":\"https://search.example/hot?q={query}\"}");
        serve("api/search/speed-dials", "{\"speedDials\":[{\"name\":\"Weather\",\"iconUrl\":\"https://images.example/1.png\",\"clickUrl\":\"https://weather.example/\"}]}");
        StringBuilder words = new StringBuilder();
        for (String word : new String[] {"Football", "Recipes", "Movies", "Travel", "Music", "Science", "Cars", "Games", "Fashion"}) {
            words.append(words.length() == 0 ? "" : ",").append("{\"title\":\"").append(word)
                    .append("\",\"keyword\":\"").append(word).append("\",\"coverImageUrl\":\"https://images.example/1.png\"}");
        }
        serve("api/search/hot-words", "{\"hotWords\":[" + words + "]}");
        serve("api/search/hot-words/analytics", "{}");
        startService();
        Host.await(() -> requests("api/search/config") == 1);
        assertStoredDataIsTheServers();

        // Tab index 2 is the start page; idling one second lets it bind.
        MainActivity main = Host.launch();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        Host.idle(1);
        return main;
    }

    private void assertStoredDataIsTheServers() {
        SearchDataRepository repository = new SearchDataRepository(Host.app());
        List<SpeedDialItem> speedDials = repository.loadCommonUrlData().getSpeedDials();
        // Two speed dials are stored although one is served, and the served Weather is the second.
        assertEquals(2, speedDials.size());
        assertEquals("Weather", speedDials.get(1).getName());
        assertEquals(9, repository.loadHotWordData().getHotWords().size());
        assertEquals("https://search.example/?q={query}", repository.getSearchUrl());
    }

    private void serve(String path, String data) throws IOException {
        // Wraps data in the envelope with code 200 and message ok.
        write(path, "{\"code\":200,\"message\":\"ok\",\"data\":" + data + "}");
    }

    private void write(String path, String answer) throws IOException {
        // The answer for a path lives at that path plus .json under the folder. Parent folders are
        // created, and a second write replaces the earlier answer.
        Path file = folder.getRoot().toPath().resolve(path + ".json");
        Files.createDirectories(file.getParent());
        Files.write(file, answer.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Matching is by substring, so a path also counts its longer forms: api/search/hot-words
     * matches the analytics requests too.
     */
    private int requests(String part) {
        int count = 0;
        for (String request : server.requests()) {
            if (request.contains(part)) {
                count++;
            }
        }
        return count;
    }
}

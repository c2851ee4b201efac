/*
 * Drives the main screen's my-apps grid from the launcher and checks both the grid and the stored
 * AppInfo table behind it. Packages are installed into Robolectric's package manager through Host
 * before a launch, and the first launch scans them into the table. Tile taps, the add-app dialog,
 * clear data, package removal and back then change the table, the grid or both. stored reads the
 * table's package names in id order; grid lays out the RecyclerView at 1080 by 1920 so that
 * gridText and tile can read its children, the last of which is the add tile. Dialogs are found
 * through ShadowDialog.getLatestDialog.
 */
package messenger.free.call.chat.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import messenger.free.call.chat.social.data.bean.AppInfo;
import messenger.free.call.chat.social.data.bean.AppInfoDao;
import messenger.free.call.chat.social.modules.activities.AboutActivity;
import messenger.free.call.chat.social.modules.activities.ExitActivity;
import messenger.free.call.chat.social.modules.activities.MainActivity;
import messenger.free.call.chat.social.modules.activities.OpenTempActivity;
import messenger.free.call.chat.social.utils.database.DatabaseManager;

/** The my-apps jobs of the main screen, driven from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MyAppsJobsTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void laterLaunchDoesNotScanAgain() {
        // The first launch scans and stores whatsapp. Telegram is installed only afterwards, and
        // the second launch does not scan again, so one app is stored and shown.
        Host.installPackage("com.whatsapp");
        Host.launch();
        Host.installPackage("org.telegram.messenger");

        MainActivity main = Host.launch();

        assertEquals(1, stored().size());
        assertEquals("com.whatsapp\n", gridText(main, R.id.label_tv));
    }

    @Test
    public void tapOpensAppThroughOpenTempAndCountsIt() {
        Host.installPackage("com.whatsapp");
        Host.installPackage("org.telegram.messenger");
        // Only whatsapp gets a launcher entry, which is what opening it needs.
        addLauncher("com.whatsapp");
        MainActivity main = Host.launch();
        // Each tile shows its launch count and its share of all launches; both start at 0x (0%).
        assertEquals("0x (0%)\n0x (0%)\n", gridText(main, R.id.times_percent_tv));

        // The tap starts OpenTempActivity. Run with that intent, it opens whatsapp and raises its
        // stored count to 1, so the tile shows 1x (100%), that is 1 of 1 launches.
        tile(main, "com.whatsapp").performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        Host.start(OpenTempActivity.class, open);

        assertEquals("com.whatsapp", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(1, dao().queryBuilder().where(AppInfoDao.Properties.pkgName.eq("com.whatsapp")).unique().getCount());
        assertEquals("1x (100%)\n0x (0%)\n", gridText(main, R.id.times_percent_tv));
    }

    @Test
    public void addTileListsMatchingUnstoredAppsAndAddsTheSelectedOne() {
        Host.installPackage("com.whatsapp");
        Host.installPackage("org.demo.whatsnew");
        MainActivity main = Host.launch();

        // The search WHATS finds both installed packages regardless of case, but whatsapp is
        // already stored, so only org.demo.whatsnew is listed.
        Dialog dialog = addDialog(main, "WHATS");
        RecyclerView found = dialog.findViewById(R.id.rvAppInstalled);
        assertEquals(1, found.getAdapter().getItemCount());
        // No row is tapped, yet Add stores the single match, closes the dialog and lists the app
        // after whatsapp.
        dialog.findViewById(R.id.btnAdd).performClick();
        Host.idle(1);

        assertFalse(dialog.isShowing());
        assertEquals(2, stored().size());
        assertEquals("org.demo.whatsnew", stored().get(1));
        assertEquals("com.whatsapp\norg.demo.whatsnew\n", gridText(main, R.id.label_tv));
    }

    @Test
    public void addDialogRowOfAnAppUninstalledMeanwhileIsClearedAndTakesItsSelection() {
        Host.installPackage("org.demo.whatsnew");
        Host.installPackage("org.demo.whatsup");
        MainActivity main = Host.launch();
        Dialog dialog = addDialog(main, "whats");
        RecyclerView found = dialog.findViewById(R.id.rvAppInstalled);
        // The second row's package is removed before the row is tapped. The tap then clears that
        // row's name and moves the selection mark from the first row to it.
        View row = found.getChildAt(1);

        // The name the row shows is used as the package name to remove.
        shadowOf(main.getPackageManager()).removePackage(((TextView) row.findViewById(R.id.tvAppName)).getText().toString());
        row.performClick();
        Host.idle(1);

        assertEquals("", ((TextView) found.getChildAt(1).findViewById(R.id.tvAppName)).getText().toString());
        assertEquals(View.VISIBLE, found.getChildAt(1).findViewById(R.id.ivSelected).getVisibility());
        assertEquals(View.INVISIBLE, found.getChildAt(0).findViewById(R.id.ivSelected).getVisibility());
    }

    @Test
    public void drawerAddWithNothingSelectedAddsNothingAndCancelCloses() {
        Host.installPackage("com.whatsapp");
        MainActivity main = Host.launch();

        // Typing whatsapp, which is already stored, leaves nothing to select, so Add keeps the
        // dialog open and stores nothing.
        main.findViewById(R.id.add_app_item).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        type(dialog, "whatsapp");
        dialog.findViewById(R.id.btnAdd).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(1, stored().size());

        dialog.findViewById(R.id.containerSearchOnGooglePlay).performClick();
        // The Play search row opens a market search URI built from the typed text.
        assertEquals(Uri.parse("market://search?q=whatsapp"), shadowOf(main).getNextStartedActivity().getData());

        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, stored().size());
    }

    @Test
    public void clearDataCancelKeepsAppsAndOkRescans() {
        Host.installPackage("com.whatsapp");
        MainActivity main = Host.launch();
        // A row is put straight into the table so that clearing has more to remove than the scan
        // would add back.
        dao().insert(new AppInfo(null, "org.demo.notes", 0L, 5, 0));

        main.findViewById(R.id.clear_item).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and keeps both rows.
        dialog.findViewById(R.id.tvCancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, stored().size());

        main.findViewById(R.id.clear_item).performClick();
        // OK clears the table and rescans, so only the installed whatsapp is left in the table and
        // the grid.
        dialog.findViewById(R.id.tvOK).performClick();
        Host.idle(1);

        assertFalse(dialog.isShowing());
        assertEquals(1, stored().size());
        assertEquals("com.whatsapp\n", gridText(main, R.id.label_tv));
    }

    @Test
    public void drawerAboutOpensAboutAndMenuShareSendsShareText() {
        MainActivity main = Host.launch();

        main.findViewById(R.id.about_item).performClick();
        AboutActivity about = Host.start(AboutActivity.class, shadowOf(main).getNextStartedActivity());
        // With no update known, About shows version 3.2 and hides the update line.
        assertEquals("3.2", ((TextView) about.findViewById(R.id.about_version_tv)).getText().toString());
        assertEquals(View.GONE, about.findViewById(R.id.about_update_tv).getVisibility());

        // The share item starts a chooser. Its wrapped ACTION_SEND text begins with the share
        // string and then the Play Store link for this package in parentheses.
        shadowOf(main).clickMenuItem(R.id.share_item);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(main.getString(R.string.share_text_content)
                + "( http://play.google.com/store/apps/details?id=" + main.getPackageName() + " )"));
    }

    @Test
    public void removedPackageLeavesGridAndDatabase() {
        Host.installPackage("com.whatsapp");
        Host.installPackage("org.telegram.messenger");
        MainActivity main = Host.launch();

        // The package leaves the package manager first; onStart then runs a second time before the
        // removal broadcast. The count of one checks that the second onStart registered no second
        // PackageRemovedReceiver.
        shadowOf(main.getPackageManager()).removePackage("com.whatsapp");
        new Instrumentation().callActivityOnStart(main);
        main.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.whatsapp")));
        Host.idle(1);

        assertEquals(1, shadowOf(Host.app()).getRegisteredReceivers().stream()
                .filter(r -> r.getBroadcastReceiver().getClass().getSimpleName().equals("PackageRemovedReceiver")).count());
        assertEquals(1, stored().size());
        assertEquals("org.telegram.messenger", stored().get(0));
        assertEquals("org.telegram.messenger\n", gridText(main, R.id.label_tv));
    }

    @Test
    public void backOpensExitWithLaunchCountWhoseBackReturnsToMain() {
        Host.installPackage("com.whatsapp");
        MainActivity main = Host.launch();
        // The scanned whatsapp row is given a launch count of 7, which the exit screen shows.
        AppInfo app = dao().loadAll().get(0);
        app.setCount(7);
        dao().update(app);

        // Back starts ExitActivity. Its back button finishes it and starts MainActivity.
        main.onBackPressed();
        ExitActivity exit = Host.start(ExitActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("7", ((TextView) exit.findViewById(R.id.count_text_tv)).getText().toString());

        exit.findViewById(R.id.back_btn).performClick();
        assertTrue(exit.isFinishing());
        assertEquals(new ComponentName(main, MainActivity.class), shadowOf(exit).getNextStartedActivity().getComponent());
    }

    private static AppInfoDao dao() {
        // Goes through the DatabaseManager singleton, which Host.reset clears between tests.
        return DatabaseManager.getInstance().getSession().getAppInfoDao();
    }

    private static List<String> stored() {
        List<String> names = new ArrayList<>();
        // Package names of every stored app, in ascending id order.
        for (AppInfo app : dao().queryBuilder().orderAsc(AppInfoDao.Properties.id).list()) {
            names.add(app.getPkgName());
        }
        return names;
    }

    /** A launcher entry for the package, as an installed app has. */
    private static void addLauncher(String pkg) {
        ComponentName activity = new ComponentName(pkg, pkg + ".Main");
        // The MAIN/LAUNCHER filter is what getLaunchIntentForPackage matches for the package.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(Host.app().getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(Host.app().getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    /** The add-app dialog, opened from the add tile, with the text typed into its search. */
    private static Dialog addDialog(MainActivity main, String text) {
        // The add tile is found by its label string like any other tile.
        tile(main, main.getString(R.string.add_app_text)).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, text);
        return dialog;
    }

    private static void type(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.etSearch)).setText(text);
        // Idling one second lets the list that the search fills bind on the main looper.
        Host.idle(1);
    }

    private static RecyclerView grid(MainActivity main) {
        RecyclerView grid = main.findViewById(R.id.use_apps_recyclerview);
        // The grid is measured and laid out by hand so that its children exist to be read.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    /** The given text of each app tile, one a line, in grid order (the add tile left out). */
    private static String gridText(MainActivity main, int id) {
        RecyclerView grid = grid(main);
        StringBuilder text = new StringBuilder();
        // Stops one short of the child count to leave out the add tile, which is the last child.
        for (int i = 0; i < grid.getChildCount() - 1; i++) {
            text.append(((TextView) grid.getChildAt(i).findViewById(id)).getText()).append('\n');
        }
        return text.toString();
    }

    private static View tile(MainActivity main, String label) {
        RecyclerView grid = grid(main);
        // Searches every laid-out tile, the add tile included, by label; no match fails the test.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if (label.equals(((TextView) tile.findViewById(R.id.label_tv)).getText().toString())) {
                return tile;
            }
        }
        throw new AssertionError("no tile " + label);
    }
}

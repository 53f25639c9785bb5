/*
 * Exercises, under Robolectric, the exit screen (its app list from the local promotion server, the
 * offline alert, the No button and a refused connection), the final screen (the shown picture, the
 * share chooser, and the Home and Folder buttons with their interstitials) and the saved-work
 * grid. Exit screens are built through startExit, which sets the list URL and can remove the
 * network before setup runs. Final screens are built through startFinal, which writes a red PNG
 * and passes its path. Navigation is checked by draining the activity's started-intent queue.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static yuth.photo.stylish.name.pic.amblem.inc.Screens.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import promo.PromoServer;

/** Exit, final and saved-work screens. Never press Yes or back on exit: both call System.exit. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Written by startFinal and read by the share test to build the expected stream URI.
     */
    private File png;

    @Test
    public void exitListsServerAppsButOwnAndTapOpensStorePage() throws Exception {
        PromoServer server = Screens.startPromoServer();
        try {
            ExitActivity exit = startExit(server.url("exit.php"), true);
            ListView list = exit.findViewById(R.id.listView_exit);
            // Waits until rows exist and every laid-out row's icon has a drawable, so the name
            // checks below see a loaded list.
            Screens.waitFor(() -> list.getChildCount() > 0 && imagesShown(list, R.id.app_icon));
            String[] names = {"Eta Recipes", "Theta Flashlight", "Iota Stickers"};
            // The adapter count must match exactly, so an extra row fails the test even if the
            // first three names are right.
            assertEquals(names.length, list.getAdapter().getCount());
            for (int i = 0; i < names.length; i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.app_name);
                assertEquals(names[i], name.getText().toString());
            }
            // Clicks the second row, Theta Flashlight; the store link must carry that row's
            // package.
            list.performItemClick(list.getChildAt(1), 1, 1);
            // Takes the oldest intent the activity has started.
            Intent store = shadowOf(exit).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=com.example.promo.theta", store.getDataString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void exitWithoutNetworkAlertsAndOkClosesIt() {
        // An empty URL is enough, because with no active network the list is not expected to be
        // fetched.
        ExitActivity exit = startExit("", false);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please Connect Internet !!!!", shadowOf(alert).getMessage().toString());
        // Offline, the list never gets an adapter.
        assertNull(((ListView) exit.findViewById(R.id.listView_exit)).getAdapter());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
        // OK closes only the dialog and leaves the exit screen running.
        assertFalse(exit.isFinishing());
    }

    @Test
    public void exitNoGoesBackHome() {
        ExitActivity exit = startExit("", false);
        exit.findViewById(R.id.no).performClick();
        assertLeftFor(exit, Home_Activity.class);
    }

    /** A refused connection must end the fetch normally, with an empty list. */
    @Test
    public void exitWithUnreachableServerShowsEmptyList() throws Exception {
        int port;
        // Port 0 gives a free port; closing the socket at once leaves that port with no listener,
        // so a connection to it is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        AtomicReference<Throwable> escaped = new AtomicReference<>();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        // Stores any exception that escapes any thread, so a fetch that throws on the refused
        // connection fails the test. The old handler is restored in finally, so later tests are
        // not affected.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> escaped.set(e));
        try {
            ExitActivity exit = startExit("http://127.0.0.1:" + port + "/apps/exit.php", true);
            ListView list = exit.findViewById(R.id.listView_exit);
            // Stops on whichever comes first, a crash or the adapter being set, so a crash fails
            // at once instead of waiting for the timeout.
            Screens.waitFor(() -> escaped.get() != null || list.getAdapter() != null);
            assertNull(escaped.get());
            // The adapter is set but empty: the failed fetch ends with no rows.
            assertEquals(0, list.getAdapter().getCount());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
    }

    @Test
    public void finalShowsImageAndShareOffersIt() throws Exception {
        FinalActivity fin = startFinal();
        // The image view shows the red PNG that startFinal wrote.
        assertEquals(Color.RED, pixel(fin.findViewById(R.id.ivFinal)));
        press(fin, "Share");
        Intent chooser = shadowOf(fin).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The stream is the file URI of the PNG that was shown.
        assertEquals(Uri.fromFile(png), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void finalHomeShowsAdThenGoesHome() throws Exception {
        FinalActivity fin = startFinal();
        press(fin, "Home");
        // The InterstitialAd used here marks an ad loaded on loadAd and unloaded on show(), so
        // this passes once the press has shown the ad, or if no ad was ever loaded.
        assertFalse(fin.homeInterstitialAd.isLoaded());
        assertLeftFor(fin, Home_Activity.class);
    }

    @Test
    public void finalFolderShowsAdThenOpensSavedWork() throws Exception {
        FinalActivity fin = startFinal();
        press(fin, "Folder");
        assertFalse(fin.folderInterstitialAd.isLoaded());
        assertLeftFor(fin, Activity_MyWork.class);
    }

    @Test
    public void savedWorkShowsPngsNewestFirstAndOpensOne() throws Exception {
        // Code that reads Environment.getExternalStorageState() now sees storage as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context app = RuntimeEnvironment.getApplication();
        File dir = new File(Environment.getExternalStorageDirectory() + "/"
                + app.getString(R.string.AccountName) + "/" + app.getString(R.string.FolderName));
        // mkdirs returns true only if it created the folder here, so the folder starts empty of
        // other files.
        assertTrue(dir.mkdirs());
        // Made oldest first and in name order, so only sorting by time puts them newest first.
        assertTrue(savePng(new File(dir, "a.png"), Color.RED).setLastModified(1_500_000_000_000L));
        File newer = savePng(new File(dir, "b.png"), Color.BLUE);
        assertTrue(newer.setLastModified(1_600_000_000_000L));
        // This file is the newest, but its name does not end in .png. The expected count of 2 and
        // the blue-then-red order show that it is left out and that b.png (1.6e12) comes before
        // a.png (1.5e12).
        assertTrue(savePng(new File(dir, "c.png.txt"), Color.GREEN).setLastModified(1_700_000_000_000L));

        Activity_MyWork work = Robolectric.buildActivity(Activity_MyWork.class).setup().get();
        GridView grid = work.findViewById(R.id.mywork_grid);
        // The ids are used as they stand; each grid child is itself the image view, since
        // findViewById returns the view when its own id matches, and pixel() casts the child
        // directly.
        Screens.waitFor(() -> grid.getChildCount() > 0 && imagesShown(grid, R.id.textView));
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(Color.BLUE, pixel(grid.getChildAt(0)));
        assertEquals(Color.RED, pixel(grid.getChildAt(1)));

        // The first cell is the newest picture, b.png, so its absolute path must be passed as
        // "path".
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent open = shadowOf(work).getNextStartedActivity();
        assertEquals(FinalActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), open.getStringExtra("path"));
    }

    private static ExitActivity startExit(String appsUrl, boolean online) {
        ActivityController<ExitActivity> exit = Robolectric.buildActivity(ExitActivity.class);
        // Set before setup(), so the URL is in place when the lifecycle runs.
        exit.get().appsUrl = appsUrl;
        if (!online) {
            // Makes ConnectivityManager report no active network, before setup() so creation
            // already sees it.
            shadowOf(exit.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        }
        return exit.setup().get();
    }

    /** Final screen for a red PNG, png. */
    private FinalActivity startFinal() throws IOException {
        // newFile throws if work.png already exists, so startFinal can be called only once per
        // test.
        png = savePng(tmp.newFile("work.png"), Color.RED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinalActivity.class)
                .putExtra("path", png.getAbsolutePath());
        return Robolectric.buildActivity(FinalActivity.class, intent).setup().get();
    }

    /** Exactly one screen, the given one, was started, and the screen finished. */
    private static void assertLeftFor(Activity screen, Class<?> next) {
        // The first started intent must target the expected screen.
        assertEquals(next.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // A second poll that returns null proves that only one screen was started.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }
}

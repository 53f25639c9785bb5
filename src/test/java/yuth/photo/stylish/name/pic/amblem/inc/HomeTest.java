/*
 * Tests the home screen against a local promo server that Screens starts before each test and that
 * is stopped after it. The tests cover the visible buttons and banner, the storage permission
 * request and both refusal paths, the promotion lists and their store-page taps, where each button
 * leads, and the web fallback when no store app resolves. Store-page checks read the next started
 * intent, which consumes it.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import promo.PromoServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Order matters: the request is compared with this array as a list.
     */
    private static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Both permissions refused, in the same order as STORAGE.
     */
    private static final int[] REFUSED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    private PromoServer server;

    @Before
    public void startServer() throws Exception {
        server = Screens.startPromoServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void opensWithButtonsAndBannerAndAsksForStorage() {
        Home_Activity home = Screens.startHome(server);

        for (int id : new int[] {R.id.startnew, R.id.mysaved, R.id.rate, R.id.google_ad_banner}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // 100 is the code the home screen requests with; the refusal tests pass it back to
        // onRequestPermissionsResult.
        assertEquals(100, request.requestCode);
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(request.requestedPermissions));
    }

    @Test
    public void refusedStorageShowsTheRationaleWhoseOkAsksAgain() {
        Home_Activity home = Screens.startHome(server);
        // Telling Robolectric a rationale should be shown sends the refusal down the dialog path
        // instead of the settings toast.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        ShadowActivity.PermissionsRequest first = shadowOf(home).getLastRequestedPermission();

        home.onRequestPermissionsResult(100, STORAGE, REFUSED);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Storage Permission required for this app", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A new request object shows that OK asked again.
        assertNotSame(first, shadowOf(home).getLastRequestedPermission());
    }

    @Test
    public void refusedStorageForGoodPointsToSettings() {
        Home_Activity home = Screens.startHome(server);

        // Without the rationale flag the refusal counts as permanent, so only a toast appears.
        home.onRequestPermissionsResult(100, STORAGE, REFUSED);

        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void promotionShowsFrontGiftsAndTopGridThatOpenStorePages() throws Exception {
        final Home_Activity home = Screens.startHome(server);
        final RelativeLayout links = (RelativeLayout) home.findViewById(R.id.link_layout);
        // The promotion fetches run on background threads, so the test waits until the bottom grid
        // has been added and the left gift has an image.
        Screens.waitFor(() -> links.getChildCount() > 0
                && ((ImageView) home.findViewById(R.id.top_gift_left)).getDrawable() != null);

        GridView grid = (GridView) links.findViewById(R.id.bottom_gridview);
        // The server's top list has four apps, and grid position 1 is the delta package. In the
        // front list, the top gift holds alpha and the left gift holds beta.
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("Gamma Camera", ((SharedState) grid.getAdapter().getItem(0)).getAppName());
        grid.performItemClick(null, 1, 0);
        assertStorePage(home, "market://details?id=com.example.promo.delta");

        assertEquals(View.VISIBLE, home.findViewById(R.id.top_lay).getVisibility());
        home.findViewById(R.id.top_lay).performClick();
        assertStorePage(home, "market://details?id=com.example.promo.alpha");
        home.findViewById(R.id.top_lay_left).performClick();
        assertStorePage(home, "market://details?id=com.example.promo.beta");
    }

    @Test
    public void unreachableServerLeavesTheListsEmpty() throws Exception {
        String closed;
        // Opening and closing a socket on a free port yields an address where connections are
        // refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = "http://127.0.0.1:" + socket.getLocalPort() + "/apps/";
        }
        ActivityController<Home_Activity> controller = Robolectric.buildActivity(Home_Activity.class);
        Home_Activity home = controller.get();
        // The URLs are set before setup runs the lifecycle. The fetches are then called directly
        // on the test thread, so their results can be checked at once.
        home.frontUrl = closed + "front.php";
        home.topUrl = closed + "top.php";
        controller.setup();

        home.fetchFrontApps();
        home.fetchTopApps();

        assertTrue(home.frontApps.isEmpty());
        assertTrue(home.bottomApps.isEmpty());
        // With no front apps, the top gift area stays invisible.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.top_lay).getVisibility());
    }

    @Test
    public void buttonsOpenEditorSavedWorkStorePageAndExit() {
        Home_Activity home = Screens.startHome(server);
        ShadowActivity shadow = shadowOf(home);

        home.findViewById(R.id.startnew).performClick();
        assertEquals(Editor_Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue("the closed ad is loaded again", home.homeInterstitialAd.isLoaded());
        home.findViewById(R.id.mysaved).performClick();
        assertEquals(Activity_MyWork.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.rate).performClick();
        assertStorePage(home, "market://details?id=" + home.getPackageName());

        // Back from home opens the exit screen and finishes home.
        home.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void storePageFallsBackToTheWebWithoutAStoreApp() {
        Home_Activity home = Screens.startHome(server);
        // With activity checking on, starting an intent that nothing resolves fails. Only the
        // https store URL is registered, so the market link fails and the web page must be opened
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + home.getPackageName()));
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);

        home.findViewById(R.id.rate).performClick();

        assertStorePage(home, web.getData().toString());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so consecutive calls check consecutive
     * launches.
     */
    private static void assertStorePage(Home_Activity home, String uri) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }
}

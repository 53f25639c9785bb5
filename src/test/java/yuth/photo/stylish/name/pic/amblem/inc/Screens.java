/*
 * Gives the Robolectric tests of this package shared helpers: starting the local promotion server
 * and a home screen pointed at it, pumping the main looper until a condition holds, clicking a
 * view by its text, writing one-colour PNGs and reading a picture's top-left pixel, and drawing a
 * screen to a file. A test usually starts the server, builds a screen with its URLs, then polls
 * with waitFor until the views have filled before it asserts or takes a screenshot.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import promo.PromoServer;

/**
 * Test helpers: the promotion stand-in server, waiting for background work, pressing buttons,
 * saving and reading pictures, screenshots.
 */
final class Screens {

    static PromoServer startPromoServer() throws IOException {
        // The relative path is resolved against the working directory, so tests must run from the
        // project root or every list and icon request gets a 404.
        PromoServer server = new PromoServer(new File("stubs/promo"));
        server.start();
        return server;
    }

    /**
     * Starts home with its promotion URLs pointed at the server.
     */
    static Home_Activity startHome(PromoServer server) {
        ActivityController<Home_Activity> controller = Robolectric.buildActivity(Home_Activity.class);
        // Set on the instance before setup() runs create, start and resume, so the URLs are
        // already in place during those callbacks.
        controller.get().frontUrl = server.url("front.php");
        controller.get().topUrl = server.url("top.php");
        return controller.setup().get();
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Advances the paused main looper by 20 ms and runs the tasks now due, which delivers
            // results that other threads posted to it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Real time for work on other threads to progress between checks.
            Thread.sleep(20);
        }
    }

    static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; createBitmap throws if the width or the height is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }


    /** Clicks the one view of the screen that shows this text. */
    static void press(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matching ignores case and accepts contained text, so "Home" would also find "Homepage";
        // the next line fails unless exactly one view matches.
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        found.get(0).performClick();
    }

    static File savePng(File file, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Whether the image view of every shown item has a picture. */
    static boolean imagesShown(AdapterView<?> view, int imageId) {
        // Only laid-out children are checked, so with none this returns true; callers test
        // getChildCount() > 0 first.
        for (int i = 0; i < view.getChildCount(); i++) {
            if (((ImageView) view.getChildAt(i).findViewById(imageId)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    static int pixel(View imageView) {
        // The view must be an ImageView holding a BitmapDrawable; with savePng's uniform 8x8 fill,
        // pixel (0, 0) is the saved colour.
        return ((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap().getPixel(0, 0);
    }
}

/*
 * Runs Home_Activity against the local promotion server, waits until the top gift has a picture
 * and the bottom grid inside the link layout shows rows whose icons have all loaded, then draws
 * the whole screen to target/home.png and prints its absolute path. The server is stopped even if
 * waiting or drawing fails.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import promo.PromoServer;

/**
 * The start command (README): runs the launcher screen against the promotion stand-in server and
 * writes target/home.png once the gifts and the grid have their icons.
 */
@RunWith(RobolectricTestRunner.class)
public class StartHome {

    @Test
    public void start() throws Exception {
        PromoServer server = Screens.startPromoServer();
        try {
            final Home_Activity home = Screens.startHome(server);
            Screens.waitFor(() -> {
                RelativeLayout links = (RelativeLayout) home.findViewById(R.id.link_layout);
                // Returns false early, so the grid lookup and cast run only once the link layout
                // has children.
                if (((ImageView) home.findViewById(R.id.top_gift)).getDrawable() == null || links.getChildCount() == 0) {
                    return false;
                }
                GridView grid = (GridView) links.findViewById(R.id.bottom_gridview);
                return grid.getChildCount() > 0 && Screens.imagesShown(grid, R.id.app_icon);
            });
            // Resolved against the working directory.
            File png = new File("target/home.png");
            Screens.screenshot(home, png);
            System.out.println("start: home screen written to " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}

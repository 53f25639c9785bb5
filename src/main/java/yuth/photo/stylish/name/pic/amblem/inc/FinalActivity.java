/*
 * Shows the finished image whose file path arrives in the launching intent's "path" extra, with a
 * banner and two interstitial ads, and offers share, home and saved-work actions. Home, back and
 * folder presses show their interstitial if one has loaded; otherwise they finish other open
 * screens through their static instance fields, start the target screen with
 * FLAG_ACTIVITY_CLEAR_TOP and finish this one. What follows a shown interstitial is left to
 * HomeAdListener and FolderAdListener.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class FinalActivity extends Activity {

    ImageView imageView;
    String imagePath;
    Intent intent;
    Bitmap bitmap;
    InterstitialAd folderInterstitialAd, homeInterstitialAd;


    /**
     * Both interstitials use the same ad unit id but separate listeners, so each button's ad can
     * lead on to its own screen.
     */
    private void setupAds() {
        AdView bannerAdView = (AdView) this.findViewById(R.id.banner_ad);
        bannerAdView.loadAd(new AdRequest.Builder().build());
        bannerAdView.bringToFront();

        homeInterstitialAd = new InterstitialAd(this);
        homeInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        homeInterstitialAd.setAdListener(new HomeAdListener(this));
        homeInterstitialAd.loadAd(new AdRequest.Builder().build());

        folderInterstitialAd = new InterstitialAd(this);
        folderInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        folderInterstitialAd.setAdListener(new FolderAdListener(this));
        folderInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Inserts the bitmap into the shared media store under the title "Image" and returns a Uri
     * parsed from the path string that the insert returns.
     */
    public Uri saveImage(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Image", null);
        return Uri.parse(path);
    }

    public void shareImage() {
        try {
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setType("image/png");
            // The stream is a file Uri built straight from imagePath, so sharing depends on the
            // file still existing at that path.
            i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
            startActivity(Intent.createChooser(i, "Share Image"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes Home_Activity and Editor_Activity when their static instance is set, then opens the
     * saved-work screen in their place.
     */
    public void folder_click(View view) {
        if (folderInterstitialAd.isLoaded()) {
            folderInterstitialAd.show();
        } else {
            if (Home_Activity.instance != null) {
                Home_Activity.instance.finish();
            }
            if (Editor_Activity.instance != null) {
                Editor_Activity.instance.finish();
            }
            Intent intent = new Intent(FinalActivity.this, Activity_MyWork.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            FinalActivity.this.finish();
        }
    }

    /**
     * Unlike folder_click, Home_Activity is left running; FLAG_ACTIVITY_CLEAR_TOP brings an
     * existing instance forward and closes the activities above it.
     */
    public void home_click(View view) {
        if (homeInterstitialAd.isLoaded()) {
            homeInterstitialAd.show();
        } else {
            if (Editor_Activity.instance != null) {
                Editor_Activity.instance.finish();
            }
            Intent intent = new Intent(FinalActivity.this, Home_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            FinalActivity.this.finish();
        }
    }

    /**
     * Takes the same path as home_click, so back never returns straight to the editor.
     */
    @Override
    public void onBackPressed() {
        if (homeInterstitialAd.isLoaded()) {
            homeInterstitialAd.show();
        } else {
            if (Editor_Activity.instance != null) {
                Editor_Activity.instance.finish();
            }
            Intent intent = new Intent(FinalActivity.this, Home_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            FinalActivity.this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any failure during setup is caught and printed, leaving the screen up with whatever was
        // set before it.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_final);

            setupAds();

            imageView = (ImageView) findViewById(R.id.ivFinal);
            intent = getIntent();
            imagePath = intent.getStringExtra("path");

            // decodeFile returns null for a file it cannot read, which leaves the image view empty
            // instead of throwing.
            bitmap = BitmapFactory.decodeFile(imagePath);
            imageView.setImageBitmap(bitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void share_click(View view) {
        shareImage();
    }

}

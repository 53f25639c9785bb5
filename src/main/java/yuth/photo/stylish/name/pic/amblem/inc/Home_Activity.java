/*
 * Runs the home screen: start-new, saved-work and rate buttons, a banner and two interstitial ads,
 * a storage permission request from Android M on, and promoted-app panels built from two remote
 * lists. When the network is up, onCreate starts TopAppsTask and FrontAppsTask; fetchFrontApps and
 * fetchTopApps each post this app's package name, parse the JSON data array into SharedState
 * entries that exclude this app, and store them in frontApps or bottomApps. showTopGifts and
 * showBottomGrid render a given list into the top gift icons or the bottom grid. A static instance
 * field lets other screens finish this one, and back opens ExitActivity.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home_Activity extends Activity implements View.OnClickListener {


    /**
     * Ties the requestPermissions call in checkStoragePermission to the matching case in
     * onRequestPermissionsResult.
     */
    private static final int STORAGE_PERMISSION_REQUEST = 100;
    String frontUrl, topUrl;
    @SuppressLint("NewApi")
    String response;
    DisplayImageOptions displayOptions;
    String packageName;
    /**
     * fetchFrontApps adds to frontApps and fetchTopApps adds to bottomApps; no method in this
     * class adds to topApps.
     */
    ArrayList frontApps, topApps, bottomApps, unusedList, unusedList2;
    GridView gridView;
    ImageView startNewButton, savedButton;
    protected ImageLoader imageLoader;
    HomeTask task;
    Handler uiHandler;
    Intent intent;
    InterstitialAd folderInterstitialAd, homeInterstitialAd;
    ImageView rateButton;
    private Context context;
    /**
     * Set in onCreate and cleared in onDestroy; FinalActivity reads it to finish this screen.
     */
    static Home_Activity instance;

    public Home_Activity() {
        frontUrl = "https://www.promo-server.example/apps/front.php";
        topUrl = "https://www.promo-server.example/apps/top.php";
        frontApps = new ArrayList();
        topApps = new ArrayList();
        bottomApps = new ArrayList();
        unusedList2 = new ArrayList();
        uiHandler = new HomeHandler(this);
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * OK and Cancel share one listener, which receives the pressed button as its which argument.
     */
    private void showDialog(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    /**
     * Requests only the storage permissions not yet granted, in a single request. Returns true
     * when both are already held and false when a request was started; the answer arrives later in
     * onRequestPermissionsResult.
     */
    public boolean checkStoragePermission() {
        int write = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);

        List<String> permissions = new ArrayList<>();
        if (write != PackageManager.PERMISSION_GRANTED)
            permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (read != PackageManager.PERMISSION_GRANTED)
            permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);

        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), STORAGE_PERMISSION_REQUEST);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case STORAGE_PERMISSION_REQUEST:
                // Both permissions start as granted and are then overwritten by the results
                // actually returned, so one left out of the request keeps its granted status. If
                // only READ was requested and denied, perms holds WRITE granted and READ denied,
                // and the denial branch runs.
                Map<String, Integer> perms = new HashMap<>();

                perms.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                // An empty result array means the request was interrupted, so nothing is shown.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);

                    if (perms.get(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || perms.get(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        // The rationale check is true when the user denied without choosing not to
                        // be asked again, so the dialog explains; otherwise the permission can
                        // only be granted from settings, hence the toast.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            showDialog("Storage Permission required for this app", new PermissionDialogListener(this));
                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
        }

    }

    /**
     * Needs at least two entries: index 0 fills the top gift and index 1 the left gift, and a
     * shorter list makes get throw IndexOutOfBoundsException.
     */
    final void showTopGifts(ArrayList arraylist) {

        RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.top_lay);
        topLayout.setVisibility(View.VISIBLE);
        ImageView topGift = (ImageView) findViewById(R.id.top_gift);

        RelativeLayout topLeftLayout = (RelativeLayout) findViewById(R.id.top_lay_left);
        topLeftLayout.setVisibility(View.VISIBLE);
        ImageView topLeftGift = (ImageView) findViewById(R.id.top_gift_left);


        // One shared animation drives both layouts, scaling each from full size to 90 percent
        // around its own centre (pivot 0.5 of its width and height), then reversing every 600 ms
        // without end, so the icons pulse.
        Animation animation = new ScaleAnimation(
                1.0f, 0.9f, 1.0f, 0.9f,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);

        topLayout.startAnimation(animation);
        topLeftLayout.startAnimation(animation);
        animation.setDuration(600);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);

        SharedState topGifts = (SharedState) arraylist.get(0);
        imageLoader.displayImage(topGifts.getAppIcon(), topGift);
        topLayout.setOnClickListener(new TopGiftClickListener(this, arraylist));


        SharedState leftTopGifts = (SharedState) arraylist.get(1);
        imageLoader.displayImage(leftTopGifts.getAppIcon(), topLeftGift);
        topLeftLayout.setOnClickListener(new LeftGiftClickListener(this, arraylist));
    }

    /**
     * Each call inflates a new grid layout and adds it to link_layout, so two calls stack two
     * grids. Reads context, which onCreate sets.
     */
    final void showBottomGrid(ArrayList arraylist) {
        if (0 <= arraylist.size()) {
            RelativeLayout linkLayout = (RelativeLayout) findViewById(R.id.link_layout);
            linkLayout.setVisibility(View.VISIBLE);
            LayoutInflater layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View  linkView = layoutinflater.inflate(R.layout.yuth_front_link_layout, null);
            linkLayout.addView(linkView);
            GridView bottomGrid = (GridView) linkView.findViewById(R.id.bottom_gridview);
            BottomGridAdapter bottomGridAdapter = new BottomGridAdapter(this, context, R.layout.yuth_front_listitem, arraylist);
            bottomGrid.setAdapter(bottomGridAdapter);
            bottomGrid.setOnItemClickListener(new BottomItemClickListener(this, arraylist));
        }
    }

    /**
     * Both interstitials share one ad unit id but have separate listeners, so the start-new and
     * saved-work ads can lead to different screens.
     */
    private void setupAds() {
        AdView adView = (AdView) this.findViewById(R.id.google_ad_banner);
        adView.loadAd(new AdRequest.Builder().build());

        homeInterstitialAd = new InterstitialAd(this);
        homeInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        homeInterstitialAd.setAdListener(new StartNewAdListener(this));
        homeInterstitialAd.loadAd(new AdRequest.Builder().build());

        folderInterstitialAd = new InterstitialAd(this);
        folderInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        folderInterstitialAd.setAdListener(new MySavedAdListener(this));
        folderInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Reads context, so it must run after onCreate sets it. The reply must be a JSON object whose
     * data array items carry AppName, PkgName and AppIcon; a malformed reply or missing key ends
     * parsing and keeps the items already added.
     */
    final void fetchFrontApps() {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(frontUrl);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            try {
                HttpResponse response = httpClient.execute(httpPost);
                this.response = EntityUtils.toString(response.getEntity());
            } catch (Exception e) {
                // An unreachable server leaves frontApps empty.
                return;
            }
            Log.i("Response : ", this.response);
            JSONObject json = new JSONObject(this.response);
            JSONArray jsonArray = json.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String appName = jsonObject.getString("AppName");
                String packageName = jsonObject.getString("PkgName");
                String appIcon = jsonObject.getString("AppIcon");

                // Skips the entry for this app's own package, so it does not promote itself.
                this.packageName = getApplicationContext().getPackageName().trim();
                if (!packageName.equals(this.packageName)) {
                    SharedState sharedState = new SharedState();
                    sharedState.setAppName(appName);
                    sharedState.setPackageName(packageName);
                    sharedState.setAppIcon(appIcon);
                    frontApps.add(sharedState);
                    // The setter is called after each added item; fetchTopApps calls the same
                    // setter with bottomApps, so whichever fetch adds last makes the final call.
                    SharedState.setAppList(frontApps);
                }

            }
        } catch (JSONException | IOException e) {
        } finally {
            // Runs on every exit path, including the early return, and releases the client's
            // connections.
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Posts to topUrl and expects the same reply format as fetchFrontApps, but stores its entries
     * in bottomApps.
     */
    final void fetchTopApps() {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(topUrl);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            try {
                HttpResponse response = httpClient.execute(httpPost);
                this.response = EntityUtils.toString(response.getEntity());

            } catch (Exception e) {
                // An unreachable server leaves bottomApps empty.
                return;
            }

            Log.i("Response : ", this.response);
            JSONObject json = new JSONObject(this.response);
            JSONArray jsonArray = json.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String appName = jsonObject.getString("AppName");
                String packageName = jsonObject.getString("PkgName");
                String appIcon = jsonObject.getString("AppIcon");

                this.packageName = getApplicationContext().getPackageName().trim();
                if (!packageName.equals(this.packageName)) {
                    SharedState sharedState = new SharedState();
                    sharedState.setAppName(appName);
                    sharedState.setPackageName(packageName);
                    sharedState.setAppIcon(appIcon);
                    bottomApps.add(sharedState);
                    SharedState.setAppList(bottomApps);
                }
            }

        } catch (JSONException | IOException e) {
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Loads a fresh ad into both interstitials, so isLoaded can become true again after one has
     * been shown.
     */
    protected void loadAds() {
        homeInterstitialAd.loadAd(new AdRequest.Builder().build());
        folderInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The checks short-circuit left to right, so the later calls run only when an active network
     * exists; a null active network gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivitymanager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return connectivitymanager.getActiveNetworkInfo() != null &&
                connectivitymanager.getActiveNetworkInfo().isConnectedOrConnecting() &&
                connectivitymanager.getActiveNetworkInfo().isAvailable() &&
                connectivitymanager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Opens ExitActivity and finishes this screen, so this screen does not stay under it in the
     * back stack.
     */
    @SuppressLint("NewApi")
    public void onBackPressed() {
        startActivity(new Intent(this, ExitActivity.class));
        finish();
    }

    /**
     * Opens the store page of packageName: the market: link opens in the store app; if no app
     * handles it, the web store page is used.
     */
    static void openStorePage(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.rate:
                openStorePage(this, getApplicationContext().getPackageName());
                break;
            // With an ad loaded, no screen is started here; moving on after the ad is left to
            // StartNewAdListener.
            case R.id.startnew:
                if (homeInterstitialAd.isLoaded()) {
                    homeInterstitialAd.show();
                } else {
                    intent = new Intent(Home_Activity.this, Editor_Activity.class);
                    startActivity(intent);
                }
                break;
            // Same pattern as start-new, with moving on after the ad left to MySavedAdListener.
            case R.id.mysaved:
                if (folderInterstitialAd.isLoaded()) {
                    folderInterstitialAd.show();
                } else {
                    intent = new Intent(Home_Activity.this, Activity_MyWork.class);
                    startActivity(intent);
                }
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Set before the rest of setup so FinalActivity can finish this screen through the static
        // field.
        Home_Activity.instance = this;

        // From Android M on the permission is asked for at runtime; setup goes on without waiting
        // for the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkStoragePermission();
        }

        setupAds();
        startNewButton = ((ImageView) findViewById(R.id.startnew));
        startNewButton.setOnClickListener(this);
        savedButton = ((ImageView) findViewById(R.id.mysaved));
        savedButton.setOnClickListener(this);
        rateButton = ((ImageView) findViewById(R.id.rate));
        rateButton.setOnClickListener(this);

        // fetchFrontApps, fetchTopApps and showBottomGrid read context, so they depend on this
        // assignment having run.
        context = this;
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.exit_sample_loading).showImageForEmptyUri(R.drawable.exit_sample_loading).showImageOnFail(R.drawable.exit_sample_loading).resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(android.graphics.Bitmap.Config.RGB_565).build();

        // Without a network neither task starts and no promoted apps are fetched; unlike
        // ExitActivity, no alert is shown.
        if (isNetworkAvailable()) {
            TopAppsTask toptask = new TopAppsTask(this);
            toptask.execute();

            FrontAppsTask frontappstask = new FrontAppsTask(this);
            frontappstask.execute();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared so the static field does not keep a finished screen alive.
        if (Home_Activity.instance == this) {
            Home_Activity.instance = null;
        }
        super.onDestroy();
    }
}

/*
 * Shows a full-screen exit screen with yes and no buttons and a list of other apps fetched from a
 * remote server. onCreate sets up the buttons, the shared image loader and its display options,
 * then starts a FetchAppsTask only if a network connection is up; otherwise it shows a
 * non-cancelable alert. fetchApps posts this app's package name to appsUrl, parses the JSON
 * reply's data array into SharedState entries for every app except this one, and also hands that
 * list to SharedState.setExitAppList. showAppList binds a given list to the list view through an
 * adapter and an item-click listener.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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

@SuppressLint("NewApi")
public class ExitActivity extends Activity {
    Button yesButton;
    Button noButton;
    ListView appList;
    String appsUrl;
    String response;
    DisplayImageOptions displayOptions;
    String packageName;
    /**
     * Created once in the constructor and never cleared in this class, so a second fetchApps call
     * appends after the first results.
     */
    ArrayList apps;
    ArrayList appItems;
    Context context;
    TextView titleText;
    FetchAppsTask fetchTask;
    ArrayList unusedList;
    Handler uiHandler;
    protected ImageLoader imageLoader;

    /**
     * Runs before onCreate, so nothing here needs a Context; the handler is bound to this
     * activity, and getInstance returns the process-wide loader that onCreate initializes.
     */
    public ExitActivity()
    {
        appsUrl = "https://www.promo-server.example/apps/exit.php";
        apps = new ArrayList();
        appItems = new ArrayList();
        uiHandler = new ExitHandler(this);
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Looks the list view up on each call and replaces its adapter and click listener, so a later
     * call rebinds rather than appends; the adapter and the listener get the same list.
     */
    void showAppList(ArrayList arraylist)
    {
        if(0 <= arraylist.size())
        {
            appList = (ListView)findViewById(R.id.listView_exit);
            AppListAdapter applistadapter = new AppListAdapter(this, this, R.layout.yuth_exit_listview_listitem, arraylist);
            appList.setAdapter(applistadapter);
            appList.setOnItemClickListener(new AppItemClickListener(this, arraylist));
        }
    }

    /**
     * Reads context, which onCreate assigns, so it must run after onCreate; with an empty appsUrl
     * it does nothing. The request body has one form field, packagename, set to this app's package
     * name.
     */
    final void fetchApps() {
        if (!appsUrl.equals("")) {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            // lets the request run on the calling thread
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            HttpPost httpPost = new HttpPost(appsUrl);
            try {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                try {
                    HttpResponse response = httpClient.execute(httpPost);
                    this.response = EntityUtils.toString(response.getEntity());
                } catch (Exception e) {
                    // An unreachable server leaves apps empty.
                    return;
                }
                // If the reply is not JSON, this throws before any item is added and the
                // JSONException catch leaves apps unchanged.
                JSONObject json = new JSONObject(this.response);
                // The reply must be an object whose data array items each carry AppName, PkgName
                // and AppIcon strings. A missing key throws JSONException and ends the loop,
                // keeping items already added: with three items where the second lacks AppIcon,
                // only the first is kept.
                JSONArray jsonArray = json.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String appName = jsonObject.getString("AppName");
                    String packageName = jsonObject.getString("PkgName");
                    String appIcon = jsonObject.getString("AppIcon");

                    // Entries whose PkgName equals this app's own package are skipped; only the
                    // local name is trimmed, so the match is otherwise exact.
                    this.packageName = getApplicationContext().getPackageName().trim();
                    if (!packageName.equals(this.packageName)) {
                        SharedState sharedState = new SharedState();
                        sharedState.setAppName(appName);
                        sharedState.setPackageName(packageName);
                        sharedState.setAppIcon(appIcon);
                        apps.add(sharedState);
                        // The list is handed over after every added item rather than once after
                        // the loop, so it is already set if a later item throws.
                        SharedState.setExitAppList(apps);
                    }
                }
            } catch (JSONException | IOException e) {
            } finally {
                // Runs on every exit path, including the early return after a failed request, and
                // releases the client's connections.
                httpClient.getConnectionManager().shutdown();
            }
        }
    }

    public void showAlert(String s)
    {
        android.app.AlertDialog alertdialog = (new android.app.AlertDialog.Builder(this)).create();
        alertdialog.setTitle("Alert !");
        alertdialog.setMessage(s);
        alertdialog.setCancelable(false);
        // With cancel disabled, back presses and outside touches leave the dialog up; only the OK
        // button's listener deals with it.
        alertdialog.setButton("OK", new AlertOkListener(this, alertdialog));
        alertdialog.show();
    }

    /**
     * True only when an active network exists and reports connected-or-connecting, available and
     * connected; a null active network gives false.
     */
    public boolean isNetworkAvailable()
    {
        ConnectivityManager connectivitymanager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean flag;
        if(connectivitymanager.getActiveNetworkInfo() != null && connectivitymanager.getActiveNetworkInfo().isConnectedOrConnecting())
        {
            flag = connectivitymanager.getActiveNetworkInfo().isAvailable();
            if(flag && connectivitymanager.getActiveNetworkInfo().isConnected())
                flag = true;
            else
                flag = false;
        } else
        {
            flag = false;
        }
        return flag;
    }

    public void onBackPressed()
    {
        // ends the whole process
        moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        finish();
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The no-title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.yuth_exit_link_layout);
        // fetchApps reads context.getPackageName(), so this assignment has to come before the
        // fetch task starts below.
        context = this;
        yesButton = (Button)findViewById(R.id.yes);
        yesButton.setOnClickListener(new YesClickListener(this));
        noButton = (Button)findViewById(R.id.no);
        noButton.setOnClickListener(new NoClickListener(this));
        // The loader is a single shared instance, so it is initialized here before any icon is
        // displayed.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.exit_sample_loading).showImageForEmptyUri(R.drawable.exit_sample_loading).showImageOnFail(R.drawable.exit_sample_loading).resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(android.graphics.Bitmap.Config.RGB_565).build();
        // Without a network no fetch starts and the list view never gets an adapter; the alert is
        // the only feedback.
        if(isNetworkAvailable())
        {
            FetchAppsTask fetchappstask = new FetchAppsTask(this);
            fetchappstask.execute();
        } else
        {
            showAlert("Please Connect Internet !!!!");
        }
    }
}

/*
 * Lists the PNG files of the editor's save folder, sorts them so the most recently modified comes
 * first, and shows each in a grid cell through the Universal Image Loader. The paths list backs
 * both the grid adapter and the click handler, so a grid position is also an index into paths. The
 * tapped file's absolute path goes to FinalActivity under the "path" extra. The list is filled
 * once in onCreate, before the adapter is built.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Saved-work screen: the PNG files of the editor's save folder, newest first, in a grid. Tapping
 * one opens it in FinalActivity.
 */
public class Activity_MyWork extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Absolute paths in display order; filled only in onCreate, then read by the adapter's getView
     * and by onItemClick through the same position.
     */
    ArrayList<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work);

        // The folder Editor_Activity saves into.
        File saveDir = Editor_Activity.isStorageMounted()
                ? new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.AccountName) + "/" + getString(R.string.FolderName))
                : new File(getDir(getString(R.string.AccountName), MODE_PRIVATE), getString(R.string.FolderName));
        // listFiles returns null when the folder does not exist or cannot be listed, which leaves
        // paths empty and the grid blank.
        File[] files = saveDir.listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // The arguments are reversed so larger timestamps sort first: with files
                    // modified at 100 and 200, the 200 file is listed first.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                // The suffix test is case-sensitive, so a file ending in .PNG is not listed.
                if (file.getName().endsWith(".png")) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }

        final ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        GridView grid = (GridView) findViewById(R.id.mywork_grid);
        grid.setAdapter(new ArrayAdapter<String>(this, R.layout.custom_data_view, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.custom_data_view, parent, false);
                }
                imageLoader.displayImage("file://" + getItem(position), (ImageView) convertView);
                return convertView;
            }
        });
        grid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, FinalActivity.class);
        intent.putExtra("path", paths.get(position));
        startActivity(intent);
    }
}

/*
 * Array adapter that fills each cell of a given item layout with a SharedState's name and icon.
 * The icon is loaded asynchronously from its URI by the shared ImageLoader. Both constructors end
 * in the ImageLoader one, and the Home_Activity one just passes that activity's loader.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Shows the icon and name of each SharedState app in the given item layout.
 */
class BottomGridAdapter extends ArrayAdapter {
    private final ImageLoader imageLoader;
    private final int resource;

    BottomGridAdapter(Home_Activity activity, Context context, int resource, ArrayList apps) {
        this(activity.imageLoader, context, resource, apps);
    }

    BottomGridAdapter(ImageLoader imageLoader, Context context, int resource, ArrayList apps) {
        super(context, resource, apps);
        this.imageLoader = imageLoader;
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when given one; otherwise it inflates the layout passed to the
        // constructor, which must contain app_name and app_icon.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        // Every list item must be a SharedState, or this cast throws.
        SharedState app = (SharedState) getItem(position);
        ((TextView) convertView.findViewById(R.id.app_name)).setText(app.getAppName());
        imageLoader.displayImage(app.getAppIcon(), (ImageView) convertView.findViewById(R.id.app_icon));
        return convertView;
    }
}

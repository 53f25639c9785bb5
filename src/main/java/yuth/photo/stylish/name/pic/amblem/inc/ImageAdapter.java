/*
 * Shows a list of drawable resource ids as images. It inflates custom_data_view rows and reuses
 * recycled rows through an ImageViewHolder stored in each row's tag.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

public class ImageAdapter extends ArrayAdapter{

    /**
     * This initializer runs after the super constructor returns, so getContext() already has a
     * value here.
     */
    private LayoutInflater inflater
            = (LayoutInflater) getContext()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    public ImageAdapter(Context context, Integer[] resource) {
        super(context, R.layout.custom_data_view, resource);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder imageViewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_data_view, parent, false);

            imageViewHolder = new ImageViewHolder();
            // The image is looked up under the id textView, so the layout must have an ImageView
            // with that id.
            imageViewHolder.image = (ImageView) convertView.findViewById(R.id.textView);

            convertView.setTag(imageViewHolder);
        } else {

        imageViewHolder = (ImageViewHolder) convertView.getTag();
        }

        imageViewHolder.image.setImageResource((Integer) this.getItem(position));
            return convertView;
    }
}

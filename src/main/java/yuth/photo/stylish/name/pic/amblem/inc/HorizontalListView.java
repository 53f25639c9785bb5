package yuth.photo.stylish.name.pic.amblem.inc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Horizontal strip of its adapter's items; taps reach the AdapterView.OnItemClickListener.
 */
@SuppressWarnings("deprecation")
public class HorizontalListView extends Gallery {

    /**
     * Only the XML constructor exists, so this view comes from layouts.
     */
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

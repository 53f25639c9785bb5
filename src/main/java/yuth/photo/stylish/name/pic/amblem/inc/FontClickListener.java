/*
 * Applies a font picked from the font list to the logo text. It records the chosen asset path,
 * re-renders the text bitmap at size 80 in the current color, adds it to the canvas, and hides the
 * list. While the logo text is empty, a tap does nothing and the list stays open.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

class FontClickListener implements AdapterView.OnItemClickListener {
    final Editor_Activity activity;
    private final String[] fontFiles;

    FontClickListener(Editor_Activity activity, String[] fontFiles) {
        this.activity = activity;
        this.fontFiles = fontFiles;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (!activity.logoText.equalsIgnoreCase("")) {
            Typeface typeface = Typeface.createFromAsset(activity.getApplicationContext()
                    .getAssets(), fontFiles[position]);
            activity.fontPath = fontFiles[position];

            // A textColor of 0 is treated as unset and replaced with red before rendering.
            if (activity.textColor == 0) {
                activity.textColor = Color.RED;
            }

            Bitmap textBitmap = activity.createTextBitmap(activity.logoText, 80,
                    activity.textColor, activity.fontPath);
            if (textBitmap != null)
                activity.addBitmap(textBitmap, "TxtLogo");
            Editor_Activity.fontList.setVisibility(View.INVISIBLE);
            activity.fontMenuOpen = false;
        }
    }
}

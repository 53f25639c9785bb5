/*
 * Applies a color chosen in the picker to the logo text. When text exists, it stores the color and
 * re-renders the text bitmap at size 80 with the current font path, then adds it to the canvas.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

import android.graphics.Bitmap;
import android.widget.Toast;

class ColorSelectListener implements ColorSelectedListener {
    final Editor_Activity activity;

    ColorSelectListener(Editor_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int color) {
        if (!activity.logoText.equalsIgnoreCase("")) {
            activity.textColor = color;
            Bitmap textBitmap = activity.createTextBitmap(activity.logoText, 80,
                    color, activity.fontPath);
            // A null bitmap shows a toast instead; with empty logo text nothing happens at all.
            if (textBitmap != null)
                activity.addBitmap(textBitmap, "TxtLogo");
            else
                Toast.makeText(activity, "No Txt Enter..",
                        Toast.LENGTH_LONG).show();
        }
    }
}

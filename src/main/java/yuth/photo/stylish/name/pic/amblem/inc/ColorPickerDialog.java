/*
 * Wraps a ColorPicker view in an AlertDialog with OK and Cancel buttons. The picker fills a
 * centered RelativeLayout and starts at the caller's color. Both buttons share one click listener,
 * which hands the picker's color to the given ColorSelectedListener when OK is pressed.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.RelativeLayout;

public class ColorPickerDialog extends AlertDialog {
    final ColorSelectedListener colorListener;
    public ColorPickerDialog(Context context, int initialValue, ColorSelectedListener listener) {
        super(context);

        this.colorListener = listener;

        RelativeLayout dialogLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        picker = new ColorPicker(context);
        picker.setColor(initialValue);
        dialogLayout.addView(picker, params);

        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), buttonListener);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), buttonListener);

        setView(dialogLayout);
    }
    /**
     * Field initializers run before the rest of the constructor body, so buttonListener already
     * exists when setButton receives it.
     */
    private DialogInterface.OnClickListener buttonListener = new ColorPickerDialogClickListener(this);
    ColorPicker picker;
}

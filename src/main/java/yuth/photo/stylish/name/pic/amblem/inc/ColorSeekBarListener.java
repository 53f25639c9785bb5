/*
 * Implements the color seek bar callback with three empty methods. Touching, dragging or releasing
 * the bar therefore leaves the editor's state unchanged.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

import android.widget.SeekBar;

import com.ak.android.widget.colorpickerseekbar.ColorPickerSeekBar;

class ColorSeekBarListener implements ColorPickerSeekBar.OnColorSeekBarChangeListener {
    final Editor_Activity activity;

    ColorSeekBarListener(Editor_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onColorChanged(SeekBar seekBar, int color, boolean fromUser) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

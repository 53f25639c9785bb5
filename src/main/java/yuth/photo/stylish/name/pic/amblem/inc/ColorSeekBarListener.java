package yuth.photo.stylish.name.pic.amblem.inc;

import android.widget.SeekBar;

/**
 * Every seek bar callback is empty, so seek bar movement changes nothing here.
 */
class ColorSeekBarListener implements com.ak.android.widget.colorpickerseekbar.a {
    final Editor_Activity activity;

    ColorSeekBarListener(Editor_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(SeekBar arg0) {
    }

    @Override
    public void a(SeekBar arg0, int arg1, boolean arg2) {
    }

    @Override
    public void b(SeekBar arg0) {
    }
}

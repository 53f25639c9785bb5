// Stand-in for the colour picker seek bar library's ColorPickerSeekBar: a
// SeekBar whose progress is reported as a colour along the hue circle.
package com.ak.android.widget.colorpickerseekbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class ColorPickerSeekBar extends SeekBar {

    // Hears of tracking and of the colour as the bar moves.
    public interface OnColorSeekBarChangeListener {

        // The colour changed.
        void onColorChanged(SeekBar seekBar, int color, boolean fromUser);

        // Tracking started.
        void onStartTrackingTouch(SeekBar seekBar);

        // Tracking stopped.
        void onStopTrackingTouch(SeekBar seekBar);
    }

    public ColorPickerSeekBar(Context context) {
        super(context);
    }

    public ColorPickerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Forwards this bar's change callbacks to the listener, progress as colour.
    public void setOnColorSeekbarChangeListener(final OnColorSeekBarChangeListener listener) {
        setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int max = seekBar.getMax();
                float hue = max > 0 ? progress * 360f / max : 0f;
                int color = Color.HSVToColor(new float[] {hue, 1f, 1f});
                listener.onColorChanged(seekBar, color, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(seekBar);
            }
        });
    }
}

// Stand-in for the colour picker seek bar library's change listener.
package com.ak.android.widget.colorpickerseekbar;

import android.widget.SeekBar;

public interface a {

    // Tracking started.
    void a(SeekBar seekBar);

    // The colour changed.
    void a(SeekBar seekBar, int color, boolean fromUser);

    // Tracking stopped.
    void b(SeekBar seekBar);
}

package unnamed;

import android.widget.SeekBar;

/**
 * Copies a move of the bar by the user into slider.value, mapped onto the slider's range, and
 * tells the targets (ValueChanged): at each move when the slider is continuous, else when the
 * touch ends; moves made by setValue are left alone.
 */
class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final Slider slider;

    ProgressSeekListener(Slider slider) {
        this.slider = slider;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            slider.userMovedTo(progress, slider.isContinuous());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (!slider.isContinuous()) {
            slider.userMovedTo(seekBar.getProgress(), true);
        }
    }
}

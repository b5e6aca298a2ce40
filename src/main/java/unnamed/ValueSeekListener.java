package unnamed;

import android.widget.SeekBar;

/**
 * Keeps slider.value at the bar's place, mapped onto the slider's range, on every move by the user
 * and again when a touch starts or ends, and tells the targets (ValueChanged) as
 * ProgressSeekListener does.
 */
class ValueSeekListener implements SeekBar.OnSeekBarChangeListener {
    final Slider slider;

    ValueSeekListener(Slider slider) {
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
        slider.userMovedTo(seekBar.getProgress(), false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        slider.userMovedTo(seekBar.getProgress(), !slider.isContinuous());
    }
}

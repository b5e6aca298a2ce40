package unnamed;

import android.widget.SeekBar;

/**
 * Keeps slider.value equal to the bar's progress on every change and again when a touch starts or
 * ends.
 */
class ValueSeekListener implements SeekBar.OnSeekBarChangeListener {
    final Slider slider;

    ValueSeekListener(Slider slider) {
        this.slider = slider;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean arg2) {
        slider.value = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        slider.value = seekBar.getProgress();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        slider.value = seekBar.getProgress();
    }
}

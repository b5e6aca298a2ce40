package unnamed;

import android.widget.SeekBar;

/**
 * Copies only progress changes into slider.value; touch start and end leave the value alone.
 */
class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final Slider slider;

    ProgressSeekListener(Slider slider) {
        this.slider = slider;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean arg2) {
        slider.value = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

package unnamed;

import android.widget.CompoundButton;

/**
 * Sends user toggles to setOn; its unchanged-state check prevents endless echo calls.
 */
class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SwitchControl switchControl;

    SwitchCheckListener(SwitchControl switchControl) {
        this.switchControl = switchControl;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switchControl.setOn(checked, true);
    }
}

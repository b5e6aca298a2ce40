package unnamed;

import android.widget.CompoundButton;

import com.gallaren.java.uikit.UIControl;

/**
 * Sends user toggles to setOn and tells the targets (ValueChanged). A change made by setOn itself
 * comes back here with the state already stored, so it is neither echoed nor sent, as UIKit sends
 * ValueChanged for the user's toggles only.
 */
class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SwitchControl switchControl;

    SwitchCheckListener(SwitchControl switchControl) {
        this.switchControl = switchControl;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked == switchControl.isOn()) {
            return;
        }
        switchControl.setOn(checked, true);
        switchControl.sendActionsForControlEvents(UIControl.UIControlEvents.UIControlEventValueChanged.getValue());
    }
}

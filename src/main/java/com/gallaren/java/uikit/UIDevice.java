/*
 * Device-information class whose two constructors and every overridden accessor only call the
 * ConvertedDevice counterpart, so battery, orientation, proximity, identity and system details all
 * come from that superclass. The begin/end pair switches orientation notifications on and off, and
 * both calls pass straight through. It also defines the idiom, orientation and battery-state enums
 * that those accessors return, and each enum exposes an integer code through getValue.
 */
package com.gallaren.java.uikit;

import android.content.Context;

import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.NSUUID;

import unnamed.ConvertedDevice;

public class UIDevice extends ConvertedDevice {

    /**
     * Hands the context to the superclass constructor; the no-argument form below implicitly runs
     * the superclass's no-argument constructor instead.
     */
    public UIDevice(Context applicationContext) {
        super(applicationContext);
    }

    public UIDevice() {}

    @Override
    public float batteryLevel() {
        return super.batteryLevel();
    }

    @Override
    public UIDeviceBatteryState batteryState() {
        return super.batteryState();
    }

    @Override
    public void beginGeneratingDeviceOrientationNotifications() {
        super.beginGeneratingDeviceOrientationNotifications();
    }

    @Override
    public void endGeneratingDeviceOrientationNotifications() {
        super.endGeneratingDeviceOrientationNotifications();
    }

    /**
     * Several properties have both a get-prefixed and a bare accessor, such as getLocalizedModel
     * and localizedModel; each calls its own superclass method, so any agreement between the pair
     * comes from the superclass.
     */
    @Override
    public NSString getLocalizedModel() {
        return super.getLocalizedModel();
    }

    @Override
    public NSString getModel() {
        return super.getModel();
    }

    @Override
    public NSString getName() {
        return super.getName();
    }

    @Override
    public NSString getSystemName() {
        return super.getSystemName();
    }

    @Override
    public NSString getSystemVersion() {
        return super.getSystemVersion();
    }

    @Override
    public NSString getUniqueIdentifier() {
        return super.getUniqueIdentifier();
    }

    @Override
    public UIUserInterfaceIdiom getUserInterfaceIdiom() {
        return super.getUserInterfaceIdiom();
    }

    @Override
    public NSUUID identifierForVendor() {
        return super.identifierForVendor();
    }

    @Override
    public boolean isBatteryMonitoringEnabled() {
        return super.isBatteryMonitoringEnabled();
    }

    @Override
    public boolean isGeneratingDeviceOrientationNotifications() {
        return super.isGeneratingDeviceOrientationNotifications();
    }

    @Override
    public boolean isMultitaskingSupported() {
        return super.isMultitaskingSupported();
    }

    @Override
    public boolean isProximityMonitoringEnabled() {
        return super.isProximityMonitoringEnabled();
    }

    @Override
    public NSString localizedModel() {
        return super.localizedModel();
    }

    @Override
    public NSString model() {
        return super.model();
    }

    @Override
    public NSString name() {
        return super.name();
    }

    @Override
    public UIDeviceOrientation orientation() {
        return super.orientation();
    }

    @Override
    public void playInputClick() {
        super.playInputClick();
    }

    @Override
    public boolean proximityState() {
        return super.proximityState();
    }

    @Override
    public NSString systemName() {
        return super.systemName();
    }

    @Override
    public NSString systemVersion() {
        return super.systemVersion();
    }

    @Override
    public NSString uniqueIdentifier() {
        return super.uniqueIdentifier();
    }

    @Override
    public UIUserInterfaceIdiom userInterfaceIdiom() {
        return super.userInterfaceIdiom();
    }

    /**
     * Codes are explicit and start at -1 for unspecified, so getValue differs from ordinal():
     * Phone has ordinal 1 but value 0, and Pad has ordinal 2 but value 1.
     */
    public static enum UIUserInterfaceIdiom {
        UIUserInterfaceIdiomUnspecified(-1),
        UIUserInterfaceIdiomPhone(0),
        UIUserInterfaceIdiomPad(1);

        private int value;

        private UIUserInterfaceIdiom(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * getValue returns ordinal(), so codes follow declaration order from Unknown 0 to FaceDown 6;
     * inserting or reordering constants shifts every later code.
     */
    public static enum UIDeviceOrientation {
        UIDeviceOrientationUnknown,
        UIDeviceOrientationPortrait,
        UIDeviceOrientationPortraitUpsideDown,
        UIDeviceOrientationLandscapeLeft,
        UIDeviceOrientationLandscapeRight,
        UIDeviceOrientationFaceUp,
        UIDeviceOrientationFaceDown;

        public int getValue(){
            return this.ordinal();
        }
    }

    /**
     * Codes are ordinals: Unknown 0, Unplugged 1, Charging 2, Full 3, so the declaration order is
     * the code mapping.
     */
    public static enum UIDeviceBatteryState {
        UIDeviceBatteryStateUnknown,
        UIDeviceBatteryStateUnplugged,   // on battery, discharging
        UIDeviceBatteryStateCharging,    // plugged in, less than 100%
        UIDeviceBatteryStateFull;        // plugged in, at 100%

        public int getValue() {
            return this.ordinal();
        }
    }


}

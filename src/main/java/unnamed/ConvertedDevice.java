package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.view.Surface;
import android.view.WindowManager;

import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.NSUUID;
import com.gallaren.java.uikit.UIDevice;
import com.gallaren.mapping.utils.GenericMainContext;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The logic of UIDevice over android.os.Build and the system services of its context. As on iOS,
 * the orientation is known only while orientation notifications are being generated, and the
 * battery level and state only while battery monitoring is enabled; otherwise they read unknown
 * (-1 for the level).
 */
public class ConvertedDevice extends NSObject {

    private static UIDevice currentDevice;

    private Context context;

    private int orientationNotificationRequests;

    private boolean batteryMonitoringEnabled;

    private boolean proximityMonitoringEnabled;

    private boolean proximityState;

    private SensorEventListener proximityListener;

    public ConvertedDevice(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * A device over GenericMainContext.sharedContext.
     */
    public ConvertedDevice() {
        this(GenericMainContext.sharedContext);
    }

    /**
     * The device object of the shared context; a new one once that context changes.
     */
    public static UIDevice currentDevice() {
        if (currentDevice == null || ((ConvertedDevice) currentDevice).context != GenericMainContext.sharedContext) {
            currentDevice = new UIDevice(GenericMainContext.sharedContext);
        }
        return currentDevice;
    }

    public Context getContext() {
        return context;
    }

    private Intent batteryIntent() {
        return context == null ? null
                : context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * 0..1 while battery monitoring is enabled and the level is known; -1 otherwise.
     */
    public float batteryLevel() {
        Intent battery = batteryMonitoringEnabled ? batteryIntent() : null;
        if (battery == null) {
            return -1f;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? -1f : level / (float) scale;
    }

    public UIDevice.UIDeviceBatteryState batteryState() {
        Intent battery = batteryMonitoringEnabled ? batteryIntent() : null;
        if (battery == null) {
            return UIDevice.UIDeviceBatteryState.UIDeviceBatteryStateUnknown;
        }
        switch (battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return UIDevice.UIDeviceBatteryState.UIDeviceBatteryStateCharging;
            case BatteryManager.BATTERY_STATUS_FULL:
                return UIDevice.UIDeviceBatteryState.UIDeviceBatteryStateFull;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return UIDevice.UIDeviceBatteryState.UIDeviceBatteryStateUnplugged;
            default:
                return UIDevice.UIDeviceBatteryState.UIDeviceBatteryStateUnknown;
        }
    }

    public boolean isBatteryMonitoringEnabled() {
        return batteryMonitoringEnabled;
    }

    public void setBatteryMonitoringEnabled(boolean enabled) {
        this.batteryMonitoringEnabled = enabled;
    }

    /**
     * Calls nest: the orientation stays known until as many end calls have followed.
     */
    public void beginGeneratingDeviceOrientationNotifications() {
        orientationNotificationRequests++;
    }

    public void endGeneratingDeviceOrientationNotifications() {
        if (orientationNotificationRequests > 0) {
            orientationNotificationRequests--;
        }
    }

    public boolean isGeneratingDeviceOrientationNotifications() {
        return orientationNotificationRequests > 0;
    }

    /**
     * From the display rotation: 0 portrait, 90 landscape left (turned anticlockwise), 180 upside
     * down, 270 landscape right. Unknown unless orientation notifications are being generated.
     */
    public UIDevice.UIDeviceOrientation orientation() {
        if (!isGeneratingDeviceOrientationNotifications() || context == null) {
            return UIDevice.UIDeviceOrientation.UIDeviceOrientationUnknown;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                return UIDevice.UIDeviceOrientation.UIDeviceOrientationPortrait;
            case Surface.ROTATION_90:
                return UIDevice.UIDeviceOrientation.UIDeviceOrientationLandscapeLeft;
            case Surface.ROTATION_180:
                return UIDevice.UIDeviceOrientation.UIDeviceOrientationPortraitUpsideDown;
            case Surface.ROTATION_270:
                return UIDevice.UIDeviceOrientation.UIDeviceOrientationLandscapeRight;
            default:
                return UIDevice.UIDeviceOrientation.UIDeviceOrientationUnknown;
        }
    }

    /**
     * The maker's model name, such as "Pixel 8".
     */
    public NSString model() {
        return new NSString(Build.MODEL);
    }

    public NSString getModel() {
        return model();
    }

    public NSString localizedModel() {
        return model();
    }

    public NSString getLocalizedModel() {
        return localizedModel();
    }

    /**
     * The name the user gave the device, or the model when none is set.
     */
    public NSString name() {
        String name = context == null ? null
                : Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        return new NSString(name == null || name.isEmpty() ? Build.MODEL : name);
    }

    public NSString getName() {
        return name();
    }

    public NSString systemName() {
        return new NSString("Android");
    }

    public NSString getSystemName() {
        return systemName();
    }

    /**
     * The Android release, such as "15".
     */
    public NSString systemVersion() {
        return new NSString(Build.VERSION.RELEASE);
    }

    public NSString getSystemVersion() {
        return systemVersion();
    }

    private String androidId() {
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The device's Android ID.
     */
    public NSString uniqueIdentifier() {
        return new NSString(androidId());
    }

    public NSString getUniqueIdentifier() {
        return uniqueIdentifier();
    }

    /**
     * The same identifier for every call from one app on one device, and a different one for
     * another app: a name-based UUID of the Android ID and the package name. Null without a context.
     */
    public NSUUID identifierForVendor() {
        if (context == null) {
            return null;
        }
        String vendorKey = androidId() + "/" + context.getPackageName();
        return new NSUUID(UUID.nameUUIDFromBytes(vendorKey.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Pad on screens at least 600 dp across the shorter side, phone below; unspecified without a
     * context.
     */
    public UIDevice.UIUserInterfaceIdiom userInterfaceIdiom() {
        if (context == null) {
            return UIDevice.UIUserInterfaceIdiom.UIUserInterfaceIdiomUnspecified;
        }
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600
                ? UIDevice.UIUserInterfaceIdiom.UIUserInterfaceIdiomPad
                : UIDevice.UIUserInterfaceIdiom.UIUserInterfaceIdiomPhone;
    }

    public UIDevice.UIUserInterfaceIdiom getUserInterfaceIdiom() {
        return userInterfaceIdiom();
    }

    public boolean isMultitaskingSupported() {
        return true;
    }

    public boolean isProximityMonitoringEnabled() {
        return proximityMonitoringEnabled;
    }

    /**
     * Turns on the proximity sensor; on a device without one it stays off, as on iOS.
     */
    public void setProximityMonitoringEnabled(boolean enabled) {
        SensorManager sensors = context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor proximity = sensors == null ? null : sensors.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (enabled && proximity != null && proximityListener == null) {
            final float near = proximity.getMaximumRange();
            proximityListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    proximityState = event.values.length > 0 && event.values[0] < near;
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }
            };
            sensors.registerListener(proximityListener, proximity, SensorManager.SENSOR_DELAY_NORMAL);
            proximityMonitoringEnabled = true;
        } else if (!enabled && proximityListener != null) {
            sensors.unregisterListener(proximityListener);
            proximityListener = null;
            proximityMonitoringEnabled = false;
            proximityState = false;
        }
    }

    /**
     * Whether something is close to the sensor; false while monitoring is off.
     */
    public boolean proximityState() {
        return proximityMonitoringEnabled && proximityState;
    }

    /**
     * Plays the system key click, as an input view does.
     */
    public void playInputClick() {
        if (context != null) {
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audio.playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    }
}

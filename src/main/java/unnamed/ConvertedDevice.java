package unnamed;

import android.content.Context;
import android.media.AudioManager;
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
 * the orientation is known only while orientation notifications are being generated; battery and
 * proximity monitoring are off, so they read unknown (-1 for the battery level).
 */
public class ConvertedDevice extends NSObject {

    private Context context;

    private int orientationNotificationRequests;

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
     * -1: battery monitoring is off, as on iOS until an app turns it on, and nothing here turns it
     * on.
     */
    public float batteryLevel() {
        return -1f;
    }

    public UIDevice.UIDeviceBatteryState batteryState() {
        return UIDevice.UIDeviceBatteryState.UIDeviceBatteryStateUnknown;
    }

    public boolean isBatteryMonitoringEnabled() {
        return false;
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

    /**
     * False, as is proximityState: proximity monitoring is off, as on iOS until an app turns it
     * on, and nothing here turns it on.
     */
    public boolean isProximityMonitoringEnabled() {
        return false;
    }

    public boolean proximityState() {
        return false;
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

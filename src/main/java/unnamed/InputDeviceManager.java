/*
 * Abstracts access to Android input devices: listing device ids, fetching one device by id, and
 * registering a listener for add, change and remove callbacks together with a Handler. The nested
 * factory chooses the implementation by platform level.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.InputDevice;

public interface InputDeviceManager
{
    static class InputDeviceManagerFactory { public static InputDeviceManager create(Context context)
    {
        // JELLY_BEAN and later get the API 16 variant built from the context; older platforms get
        // the legacy one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return new InputDeviceManagerApi16(context);
        }
        return new InputDeviceManagerLegacy();
    }
    }
    
    public static abstract interface InputDeviceListener
    {
        public abstract void onInputDeviceAdded(int deviceId);
        
        public abstract void onInputDeviceChanged(int deviceId);
        
        public abstract void onInputDeviceRemoved(int deviceId);
    }
    
    public abstract InputDevice getInputDevice(int deviceId);
    
    public abstract int[] getInputDeviceIds();
    
    public abstract void registerListener(InputDeviceListener listener, Handler handler);
}

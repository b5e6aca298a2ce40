package unnamed;

import android.content.Context;
import android.hardware.input.InputManager;
import android.os.Handler;
import android.view.InputDevice;

import java.util.HashMap;
import java.util.Map;

/**
 * InputDeviceManager on android.hardware.input.InputManager (API level 16 and later), which lists
 * the devices and reports their arrival, change and removal itself.
 */
public class InputDeviceManagerApi16 implements InputDeviceManager {

    private final InputManager wrappedInputManager;

    /**
     * The platform listener made for each registered listener, so a second registration of the
     * same listener adds nothing.
     */
    private final Map<InputDeviceListener, InputManager.InputDeviceListener> registered = new HashMap<>();

    public InputDeviceManagerApi16(Context context) {
        this.wrappedInputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
    }

    /**
     * Null for an id that no connected device has.
     */
    @Override
    public InputDevice getInputDevice(int deviceId) {
        return this.wrappedInputManager.getInputDevice(deviceId);
    }

    @Override
    public int[] getInputDeviceIds() {
        return this.wrappedInputManager.getInputDeviceIds();
    }

    /**
     * The listener is called on handler's thread, or on the calling thread's looper when handler
     * is null.
     */
    @Override
    public void registerListener(final InputDeviceListener listener, Handler handler) {
        synchronized (this.registered) {
            if (this.registered.containsKey(listener)) {
                return;
            }
            InputManager.InputDeviceListener forwarder = new InputManager.InputDeviceListener() {
                @Override
                public void onInputDeviceAdded(int deviceId) {
                    listener.onInputDeviceAdded(deviceId);
                }

                @Override
                public void onInputDeviceChanged(int deviceId) {
                    listener.onInputDeviceChanged(deviceId);
                }

                @Override
                public void onInputDeviceRemoved(int deviceId) {
                    listener.onInputDeviceRemoved(deviceId);
                }
            };
            this.registered.put(listener, forwarder);
            this.wrappedInputManager.registerInputDeviceListener(forwarder, handler);
        }
    }
}

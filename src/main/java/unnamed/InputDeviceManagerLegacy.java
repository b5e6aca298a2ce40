package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.InputDevice;

import java.util.Arrays;

/**
 * InputDeviceManager for systems before API level 16, which have no device listeners: the device
 * ids are polled every POLL_INTERVAL_MS and compared with the last poll. Polling sees devices come
 * and go, but not change, so onInputDeviceChanged is never called.
 */
public class InputDeviceManagerLegacy implements InputDeviceManager {

    public static final long POLL_INTERVAL_MS = 3000;

    public InputDeviceManagerLegacy() {
    }

    @Override
    public InputDevice getInputDevice(int deviceId) {
        return InputDevice.getDevice(deviceId);
    }

    @Override
    public int[] getInputDeviceIds() {
        return InputDevice.getDeviceIds();
    }

    /**
     * The devices present now are the starting point: only later arrivals and removals are
     * reported. The polls run on handler, or on the calling thread's looper when handler is null.
     */
    @Override
    public void registerListener(InputDeviceListener listener, Handler handler) {
        Handler pollHandler = handler != null ? handler : new Handler(Looper.myLooper());
        new Poll(listener, pollHandler).schedule();
    }

    private final class Poll implements Runnable {
        private final InputDeviceListener listener;
        private final Handler handler;
        private int[] knownIds;

        Poll(InputDeviceListener listener, Handler handler) {
            this.listener = listener;
            this.handler = handler;
            this.knownIds = sorted(getInputDeviceIds());
        }

        void schedule() {
            this.handler.postDelayed(this, POLL_INTERVAL_MS);
        }

        @Override
        public void run() {
            int[] ids = sorted(getInputDeviceIds());
            for (int id : ids) {
                if (Arrays.binarySearch(this.knownIds, id) < 0) {
                    this.listener.onInputDeviceAdded(id);
                }
            }
            for (int id : this.knownIds) {
                if (Arrays.binarySearch(ids, id) < 0) {
                    this.listener.onInputDeviceRemoved(id);
                }
            }
            this.knownIds = ids;
            schedule();
        }
    }

    private static int[] sorted(int[] ids) {
        int[] copy = ids.clone();
        Arrays.sort(copy);
        return copy;
    }
}

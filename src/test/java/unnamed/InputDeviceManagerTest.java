/*
 * Tests that InputDeviceManagerFactory.create returns InputDeviceManagerApi16 at the test's
 * default platform level and InputDeviceManagerLegacy when SDK_INT is forced to 15, and that each
 * one reports device arrival, change and removal to a listener. Devices are added through the
 * shadow InputManager. For the API 16 manager, device-list changes are injected by calling the
 * framework's onInputDevicesChanged with id and generation pairs, and callbacks only show up once
 * the main looper runs. For the legacy manager, changes are noticed only when the main looper's
 * clock advances by a poll interval.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.input.InputManager;
import android.hardware.input.InputManagerGlobal;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.InputDevice;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInputDevice;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Game-controller devices listed and their arrival and removal passed on, by the implementation
 * the factory picks for the platform level.
 */
@RunWith(RobolectricTestRunner.class)
public class InputDeviceManagerTest {

    /** Records the calls as "added 7", "removed 7". */
    static class Events implements InputDeviceManager.InputDeviceListener {
        /**
         * Calls are kept in arrival order so whole sequences can be compared as lists.
         */
        final List<String> calls = new ArrayList<>();
        public void onInputDeviceAdded(int id) { calls.add("added " + id); }
        public void onInputDeviceChanged(int id) { calls.add("changed " + id); }
        public void onInputDeviceRemoved(int id) { calls.add("removed " + id); }
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static InputDevice plugIn(int id) {
        // The id is set by reflection so the device reports the requested id, and adding it to the
        // shadow InputManager lets lookups by id find it.
        InputDevice pad = ShadowInputDevice.makeInputDeviceNamed("pad " + id);
        ReflectionHelpers.setField(pad, "mId", id);
        shadowOf((InputManager) context().getSystemService(Context.INPUT_SERVICE)).addInputDevice(pad);
        return pad;
    }

    /** What the input service tells the framework when its device list changes: id, generation pairs. */
    private static void serviceReports(int... idsAndGenerations) {
        // The array is flat: (0, 1, 7, 1) means device 0 at generation 1 and device 7 at
        // generation 1.
        ReflectionHelpers.callInstanceMethod(InputManagerGlobal.getInstance(), "onInputDevicesChanged",
                ClassParameter.from(int[].class, idsAndGenerations));
    }

    @Test
    public void devicesAreListedAndTheirEventsPassedOn() {
        InputDeviceManager manager = InputDeviceManager.InputDeviceManagerFactory.create(context());
        assertTrue(manager instanceof InputDeviceManagerApi16);
        Events events = new Events();
        // The same listener is registered a second time with a null handler; each event still
        // appears once in the expected list, so re-registering must not double the callbacks.
        manager.registerListener(events, new Handler(Looper.getMainLooper()));
        manager.registerListener(events, null);
        // The framework first learns of devices 0 and 7 here, which produces "added 0" and "added
        // 7".
        serviceReports(0, 1, 7, 1);
        InputDevice pad = plugIn(7);
        assertArrayEquals(new int[] {0, 7}, manager.getInputDeviceIds());
        assertSame(pad, manager.getInputDevice(7));
        // The same ids with device 7's generation raised from 1 to 2 produce "changed 7".
        serviceReports(0, 1, 7, 2);
        // the framework never checks its first slot for removal, hence device 0 that stays
        serviceReports(0, 1);
        // Callbacks are delivered through the main looper, so they are checked only after it has
        // run its queued work.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.getInputDevice(7));
        assertEquals(List.of("added 0", "added 7", "changed 7", "removed 7"), events.calls);
    }

    @Test
    public void beforeApi16TheLegacyManagerPolls() {
        // SDK_INT is read when create runs, and it is restored in finally so later tests see the
        // real level.
        int level = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 15);
        InputDeviceManager manager;
        try {
            manager = InputDeviceManager.InputDeviceManagerFactory.create(context());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
        }
        assertTrue(manager instanceof InputDeviceManagerLegacy);
        // Device 3 already exists at registration, so it gives no "added" call; device 4, plugged
        // in afterwards, does.
        plugIn(3);
        Events events = new Events();
        manager.registerListener(events, null);
        plugIn(4);
        // Ids and devices are read straight from the system, so they are current before any poll
        // runs.
        assertArrayEquals(new int[] {3, 4}, manager.getInputDeviceIds());
        assertEquals("pad 4", manager.getInputDevice(4).getName());
        // Advancing the main looper by one interval lets exactly one poll run, which compares the
        // devices against those seen before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(InputDeviceManagerLegacy.POLL_INTERVAL_MS));
        assertEquals(List.of("added 4"), events.calls);
        // Removing device 3 shows up as "removed 3" only after the next poll.
        shadowOf((InputManager) context().getSystemService(Context.INPUT_SERVICE)).removeInputDevice(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(InputDeviceManagerLegacy.POLL_INTERVAL_MS));
        assertEquals(List.of("added 4", "removed 3"), events.calls);
    }
}

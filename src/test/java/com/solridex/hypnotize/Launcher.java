/*
 * Walks the app screen by screen under Robolectric and records each state. Activities it opens go
 * on a stack whose last entry is the screen being used. After each tap, the first activity the top
 * screen started is opened and pushed, and a top screen that is finishing is popped first. show()
 * prints the visible view tree of the top activity and of any dialog it owns, and writes a PNG of
 * both. Views are looked up by id name, in a showing dialog first and then in the activity.
 */
package com.solridex.hypnotize;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start (the README's start command; the test command leaves it out). It does Android's
 * part under Robolectric: starts the manifest's MAIN/LAUNCHER activity as the launcher does, prints
 * the visible views and saves a PNG of the screen under target/screens. Then it taps each view
 * named in -Dtaps (comma-separated id names; "list:N" taps row N of the list "list"; "back" presses
 * Back) on whatever screen or dialog is showing, printing and saving the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /**
     * Activities in the order open() made them; top() is the last. A finished activity is removed
     * only when it is the top one after a tap.
     */
    private final List<Activity> stack = new ArrayList<>();

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launch);
        show("0-launch");
        int step = 1;
        // With no property the split yields one empty name, which is skipped. step counts only
        // real taps, and ':' becomes '_', so "list:2" as the first tap saves "1-list_2".
        for (String name : System.getProperty("taps", "").split(",")) {
            if (!name.trim().isEmpty()) {
                tap(name.trim());
                show(step++ + "-" + name.trim().replace(':', '_'));
            }
        }
    }

    private void open(Intent intent) throws Exception {
        // The intent must name its component explicitly. asSubclass throws ClassCastException for
        // a class that is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.add(Robolectric.buildActivity(type, intent).setup().get());
        idle();
    }

    private Activity top() {
        // With an empty stack, get(-1) throws IndexOutOfBoundsException.
        return stack.get(stack.size() - 1);
    }

    private void tap(String name) throws Exception {
        System.out.println("== tap " + name);
        if (name.equals("back")) {
            top().onBackPressed();
        } else {
            // For "list:N", parts[1] is the row. It is turned into a child index by subtracting
            // the first visible position, so row 5 with position 3 visible first is child 2.
            String[] parts = name.split(":");
            View view = find(parts[0]);
            if (view == null) {
                throw new AssertionError("No view " + parts[0] + " on this screen");
            }
            if (parts.length > 1) {
                AdapterView<?> list = (AdapterView<?>) view;
                int row = Integer.parseInt(parts[1]);
                list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, list.getItemIdAtPosition(row));
            } else if (view.hasOnClickListeners()) {
                view.performClick();
            } else {
                touch(view, MotionEvent.ACTION_DOWN);
                touch(view, MotionEvent.ACTION_UP);
            }
        }
        idle();
        // Drains every started intent so that none is left over for the next tap. Only the first
        // one with a component is opened; implicit intents are just printed.
        Intent first = null;
        for (Intent next = shadowOf(top()).getNextStartedActivity(); next != null; next = shadowOf(top()).getNextStartedActivity()) {
            System.out.println("   started " + next);
            if (first == null && next.getComponent() != null) {
                first = next;
            }
        }
        // The finishing check comes before the new screen is opened, so a screen that closes
        // itself while starting the next one is replaced rather than left underneath.
        boolean finished = top().isFinishing();
        if (finished) {
            stack.remove(stack.size() - 1);
        }
        if (first != null) {
            open(first);
        }
    }

    private void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time equals event time. The event is recycled once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest dialog, when it is showing over the top activity. */
    private Dialog dialog() {
        // A dismissed or hidden dialog counts as none.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        Context context = dialog.getContext();
        // Unwraps ContextWrapper layers, such as a theme wrapper, until an Activity is reached, so
        // that a dialog owned by another activity is ignored.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == top() ? dialog : null;
    }

    private View find(String name) {
        // App ids are tried first, then framework ids under "android", such as dialog buttons. An
        // unknown name leaves id 0, and the lookup goes on with that.
        int id = top().getResources().getIdentifier(name, "id", top().getPackageName());
        if (id == 0) {
            id = top().getResources().getIdentifier(name, "id", "android");
        }
        Dialog dialog = dialog();
        // The dialog is searched first, so its views win over views with the same id in the
        // activity below.
        View view = dialog == null ? null : dialog.getWindow().getDecorView().findViewById(id);
        return view != null ? view : top().getWindow().getDecorView().findViewById(id);
    }

    private void show(String name) throws Exception {
        if (stack.isEmpty()) {
            System.out.println("== no activity is showing");
            return;
        }
        View root = top().getWindow().getDecorView();
        System.out.println("== " + top().getClass().getSimpleName());
        print(top().findViewById(android.R.id.content), "  ");
        // The decor view can have zero size before layout, and createBitmap rejects zero, so each
        // side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View dialogRoot = dialog.getWindow().getDecorView();
            System.out.println("== dialog");
            print(dialogRoot, "  ");
            // The dialog's decor view is drawn centered over the activity's.
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
        }
        // The path is relative to the working directory. mkdirs creates target/screens, and a
        // repeated name overwrites the earlier file.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }

    private void print(View view, String indent) {
        // isShown is false when this view or any ancestor is hidden, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids without a resource entry, such as ids set in code, fall back to the number.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException unnamed) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        // Children are printed two spaces deeper than their parent.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

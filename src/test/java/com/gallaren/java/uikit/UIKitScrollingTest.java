/*
 * Tests for scroll views, zooming, the custom scroll views, tables and web views under
 * Robolectric. A root UIView is made the activity's content, so views added to it are attached and
 * laid out when the looper is idled. Delegates and data sources are dynamic proxies that log every
 * interface call into one shared list and answer from a per-test map. Touches and two-finger
 * gestures are dispatched straight to the wrapped Android views. The logged list, the reported
 * offsets and scales, and the WebView shadow's records are then compared with expected values.
 */
package com.gallaren.java.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.foundations.NSData;
import com.gallaren.java.foundations.NSIndexPath;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.NSURL;
import com.gallaren.java.foundations.NSURLRequest;
import com.gallaren.java.uikit.custom.views.CustomHorizontalScrollView;
import com.gallaren.java.uikit.custom.views.CustomScrollView;
import com.gallaren.java.uikit.protocols.UIScrollViewDelegate;
import com.gallaren.java.uikit.protocols.UITableViewDataSource;
import com.gallaren.java.uikit.protocols.UITableViewDelegate;
import com.gallaren.java.uikit.protocols.UIWebViewDelegate;
import com.gallaren.mapping.utils.GenericMainContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import unnamed.WebViewWrapper;

/**
 * Scroll views and their delegate, collection views, tables, web views and the plain custom views.
 * Delegates and data sources are recording proxies: each call is logged as "name arg,arg" (view
 * arguments left out) and answered by the function given for its name (zero, false or null
 * otherwise).
 */
@RunWith(RobolectricTestRunner.class)
public class UIKitScrollingTest {

    /**
     * Rebuilt in setUp for every test.
     */
    private Activity activity;
    /**
     * The content view of the activity, and the parent of every view under test.
     */
    private UIView root;
    /**
     * Shared by all proxies made through the instance recorder. Tests clear it between phases so
     * each assertion sees only the calls of that phase.
     */
    private final List<String> calls = new ArrayList<String>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GenericMainContext.sharedContext = activity;
        // The web view wrapper reads its own static context, so it is set alongside the shared
        // one.
        WebViewWrapper.context = activity;
        root = new UIView(activity);
        // Making the root the content view attaches it, which lets idle(0) run layout for subviews
        // added later.
        activity.setContentView(root.getWrappedView());
    }

    /**
     * Logs into this test's shared call list.
     */
    private <T> T recorder(Class<T> type, Map<String, Function<Object[], Object>> answers) {
        return recorder(type, calls, answers);
    }

    @SuppressWarnings("unchecked")
    static <T> T recorder(Class<T> type, final List<String> calls, Map<String, Function<Object[], Object>> answers) {
        // The proxy implements only the given interface. equals, hashCode and toString from Object
        // are answered locally (identity, 0, "recorder") and are not logged.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            if (method.getDeclaringClass() == Object.class) {
                return name.equals("equals") ? proxy == args[0] : name.equals("hashCode") ? 0 : "recorder";
            }
            StringBuilder call = new StringBuilder(name);
            // Arguments that are UIViews are left out. A kept argument is preceded by a space if
            // it is first or follows a view, and by a comma otherwise. For example, (table, style,
            // index) logs as "name style,index".
            for (int i = 0; args != null && i < args.length; i++) {
                if (!(args[i] instanceof UIView)) {
                    call.append(i == 0 || args[i - 1] instanceof UIView ? " " : ",").append(args[i]);
                }
            }
            calls.add(call.toString());
            // An answer is looked up only after the call is logged, so answered calls appear in
            // the list as well.
            if (answers.containsKey(name)) {
                return answers.get(name).apply(args);
            }
            Class<?> r = method.getReturnType();
            // Without an answer, boolean, int and float methods get false, 0 and 0f, and every
            // other return type gets null.
            return r == boolean.class ? (Object) false : r == int.class ? (Object) 0 : r == float.class ? (Object) 0f : null;
        });
    }

    /**
     * The argument order here is x, y, then time, with a down time of 0.
     */
    private static void touch(View v, int action, float x, float y, long t) {
        MotionEvent event = MotionEvent.obtain(0, t, action, x, y, 0);
        v.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Two fingers on a line at y 50, the second gap points right of the first at x 40. */
    private static void fingers(View v, int action, float gap, long t) {
        // Pointer ids are 0 and 1. With a gap of 20 the fingers sit at x 40 and 60. The remaining
        // obtain arguments give 2 pointers, zero meta and button state, precision 1, and zero
        // device, edge flags, source and flags.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = 40 + i * gap;
            at[i].y = 50;
        }
        MotionEvent event = MotionEvent.obtain(0, t, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
        v.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The control a cell shows at its left while its table edits. */
    static TextView editingControl(UITableViewCell cell) {
        // Reads the cell's private field by name, so it works only while the cell keeps a TextView
        // under that name.
        return ReflectionHelpers.getField(cell, "editingControl");
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private UIScrollView scrollView(float contentHeight) {
        // A 100 × 100 frame, so the visible height is 100 and paging steps by 100.
        UIScrollView sv = new UIScrollView(new CGRect(0, 0, 100, 100));
        root.addSubview(sv);
        sv.setContentSize(new CGSize(100, contentHeight));
        // Runs the pending layout so later offsets apply to a laid-out Android scroll view.
        idle(0);
        return sv;
    }

    // Job 1: the scroll view and its delegate

    @Test
    public void scrollViewTellsItsDelegateOfScrollingDraggingAndStopping() {
        UIScrollView sv = scrollView(400);
        sv.setDelegate(recorder(UIScrollViewDelegate.class, new HashMap<>()));
        // A programmatic offset change produces exactly one scrollViewDidScroll.
        sv.setContentOffset(new CGPoint(0, 120));
        assertEquals(new CGPoint(0, 120), sv.contentOffset());
        assertEquals(Arrays.asList("scrollViewDidScroll"), calls);

        calls.clear();
        View w = sv.getWrappedScrollView();
        long t = SystemClock.uptimeMillis();
        // The finger moves down from y 20 to 90, which scrolls the content back toward the top, so
        // the offset ends below 120.
        touch(w, MotionEvent.ACTION_DOWN, 50, 20, t);
        touch(w, MotionEvent.ACTION_MOVE, 50, 60, t + 50);
        touch(w, MotionEvent.ACTION_MOVE, 50, 90, t + 400);
        touch(w, MotionEvent.ACTION_UP, 50, 90, t + 800);
        assertTrue(sv.contentOffset().y < 120);
        // The frame's view-tree scroll event, twice: the second finds no new offset.
        ReflectionHelpers.callInstanceMethod(w.getViewTreeObserver(), "dispatchOnScrollChanged");
        ReflectionHelpers.callInstanceMethod(w.getViewTreeObserver(), "dispatchOnScrollChanged");
        // After the lift the view is still decelerating until the looper is idled.
        assertTrue(sv.isDecelerating());
        idle(1000);
        // Both moves report the start of dragging, and the lift reports that deceleration follows.
        // Of the two view-tree events, only one produces scrollViewDidScroll, and idling settles
        // the fling into scrollViewDidEndDecelerating.
        assertEquals(Arrays.asList("scrollViewWillBeginDragging", "scrollViewWillBeginDragging",
                "scrollViewDidEndDraggingWillDecelerate true", "scrollViewDidScroll", "scrollViewDidEndDecelerating"), calls);
        assertFalse(sv.isDecelerating());

        calls.clear();
        // Setting the offset to 0 logs a scroll. After a tap with no movement and an idle, the
        // stop at the top also produces scrollViewDidScrollToTop.
        sv.setContentOffset(new CGPoint(0, 0));
        touch(w, MotionEvent.ACTION_DOWN, 50, 50, t + 900);
        touch(w, MotionEvent.ACTION_UP, 50, 50, t + 950);
        idle(1000);
        assertEquals(Arrays.asList("scrollViewDidScroll", "scrollViewDidEndDecelerating", "scrollViewDidScrollToTop"), calls);
    }

    @Test
    public void scrollViewSettings() {
        UIScrollView sv = scrollView(400);
        View w = sv.getWrappedScrollView();
        sv.setContentInset(new UIEdgeInsets(10f, 0f, 20f, 0f));
        // The top and bottom insets become the wrapped view's top and bottom padding.
        assertEquals(10, w.getPaddingTop());
        assertEquals(20, w.getPaddingBottom());
        sv.setBounces(false);
        // Bounces off maps to OVER_SCROLL_NEVER. With bounces on and alwaysBounceVertical set, it
        // becomes OVER_SCROLL_ALWAYS.
        assertEquals(View.OVER_SCROLL_NEVER, w.getOverScrollMode());
        sv.setBounces(true);
        sv.setAlwaysBounceVertical(true);
        assertEquals(View.OVER_SCROLL_ALWAYS, w.getOverScrollMode());
        sv.setShowsVerticalScrollIndicator(false);
        assertFalse(w.isVerticalScrollBarEnabled());
        sv.setIndicatorStyle(UIScrollView.UIScrollViewIndicatorStyle.UIScrollViewIndicatorStyleWhite);
        // The white indicator style installs a vertical scrollbar thumb drawable.
        assertNotNull(w.getVerticalScrollbarThumbDrawable());

        // Scrolling to a rect moves only as far as needed.
        sv.scrollRectToVisibleAnimated(new CGRect(0, 150, 10, 30), false);
        // The rect spans 150 to 180 while 0 to 100 is visible, so the offset moves only until its
        // bottom edge shows: 180 − 100 = 80.
        assertEquals(80f, sv.contentOffset().y, 0f);
        sv.scrollRectToVisibleAnimated(new CGRect(0, 100, 10, 30), false);
        // The rect spans 100 to 130, which already lies inside the visible 80 to 180, so the
        // offset stays at 80.
        assertEquals(80f, sv.contentOffset().y, 0f);

        // Paging: a stop between pages snaps to the nearest page.
        sv.setPagingEnabled(true);
        // With pages of 100, an offset of 140 is nearer 100 than 200, so the stop after a tap
        // snaps it to 100.
        sv.setContentOffset(new CGPoint(0, 140));
        long t = SystemClock.uptimeMillis();
        touch(w, MotionEvent.ACTION_DOWN, 50, 50, t);
        touch(w, MotionEvent.ACTION_UP, 50, 50, t + 10);
        idle(500);
        assertEquals(100f, sv.contentOffset().y, 0f);

        // Off, a drag does not scroll.
        sv.setScrollEnabled(false);
        // With scrolling off, an 80-point upward drag leaves the offset at 100.
        touch(w, MotionEvent.ACTION_DOWN, 50, 90, t + 600);
        touch(w, MotionEvent.ACTION_MOVE, 50, 10, t + 650);
        touch(w, MotionEvent.ACTION_UP, 50, 10, t + 700);
        assertEquals(100f, sv.contentOffset().y, 0f);

        // Content wider than the view and not taller scrolls sideways, in the same place.
        sv.setContentSize(new CGSize(300, 100));
        // A width of 300 exceeds the 100-wide frame while the height of 100 does not exceed it, so
        // the view switches to horizontal scrolling. Its Android view becomes a
        // HorizontalScrollView under the same parent.
        assertTrue(sv.isHorizontal());
        assertTrue(sv.getWrappedScrollView() instanceof HorizontalScrollView);
        assertSame(root.getWrappedView(), sv.getWrappedScrollView().getParent());
        // The replacement view needs layout before a sideways offset can be applied.
        idle(0);
        sv.setContentOffset(new CGPoint(150, 0));
        assertEquals(new CGPoint(150, 0), sv.contentOffset());
    }

    @Test
    public void offsetSetBeforeLayoutWaitsForIt() {
        UIScrollView sv = new UIScrollView(new CGRect(0, 0, 100, 100));
        sv.setContentSize(new CGSize(100, 300));
        sv.setContentOffset(new CGPoint(0, 50));
        // The offset is reported at once even though no layout has happened yet.
        assertEquals(50f, sv.contentOffset().y, 0f);
        root.addSubview(sv);
        idle(0);
        // Once attached and laid out, the stored 50 reaches the Android view's scrollY.
        assertEquals(50, sv.getWrappedScrollView().getScrollY());
    }

    @Test
    public void zoomScalesTheDelegatesViewWithinTheLimits() {
        UIScrollView sv = scrollView(100);
        final UIView image = new UIView(new CGRect(0, 0, 100, 50));
        sv.addSubview(image);
        Map<String, Function<Object[], Object>> answers = new HashMap<>();
        answers.put("viewForZoomingInScrollView", a -> image);
        sv.setDelegate(recorder(UIScrollViewDelegate.class, answers));
        // No pinch recognizer exists until the zoom limits are set.
        assertNull(sv.pinchGestureRecognizer());
        sv.setMaximumZoomScale(4);
        sv.setMinimumZoomScale(0.5f);
        assertNotNull(sv.pinchGestureRecognizer());
        sv.setZoomScale(8);
        // A request for 8 is clamped to the maximum of 4, which scales the delegate's view by 4
        // and the 100 × 50 content to 400 × 200.
        assertEquals(4f, sv.zoomScale(), 0f);
        assertEquals(4f, image.getWrappedView().getScaleX(), 0f);
        assertEquals(new CGSize(400, 200), sv.contentSize());
        assertTrue(calls.contains("scrollViewDidZoom"));
        // Two fingers moving from 20 to 40 points apart double the scale the pinch began at.
        sv.setZoomScale(1);
        calls.clear();
        View w = sv.getWrappedScrollView();
        long t = SystemClock.uptimeMillis();
        touch(w, MotionEvent.ACTION_DOWN, 40, 50, t);
        fingers(w, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20, t + 10);
        // The fingers start 20 apart and move to 40 apart, a ratio of 2 applied to a starting
        // scale of 1.
        fingers(w, MotionEvent.ACTION_MOVE, 40, t + 20);
        assertEquals(2f, sv.zoomScale(), 0.01f);
        assertTrue(sv.isZooming());
        // Lifting the second finger ends the zoom, which the delegate hears about.
        fingers(w, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40, t + 30);
        assertTrue(calls.contains("scrollViewDidEndZoomingWithViewAtScale"));
        touch(w, MotionEvent.ACTION_UP, 40, 50, t + 40);

        // A 50-wide rect in a 100-wide frame needs a scale of 100 / 50 = 2. Its x of 50 at that
        // scale puts the offset at 100 once layout runs.
        sv.zoomToRectAnimated(new CGRect(50, 0, 50, 50), false);
        assertEquals(2f, sv.zoomScale(), 0f);
        idle(0);
        assertEquals(new CGPoint(100, 0), sv.contentOffset());
    }

    @Test
    public void customScrollViewsReportTheStopOnce() {
        // Counter slots: 0 is the view built with an attribute set, 1 is the horizontal view, and
        // 2 is the view built from the context alone.
        final int[] stops = new int[3];
        CustomScrollView vertical = new CustomScrollView(activity, null);
        vertical.setOnScrollStoppedListener(() -> stops[0]++);
        CustomScrollView coded = new CustomScrollView(activity);
        coded.setOnScrollStoppedListener(() -> stops[2]++);
        ((android.view.ViewGroup) root.getWrappedView()).addView(coded);
        coded.startScrollerTask();
        CustomHorizontalScrollView sideways = new CustomHorizontalScrollView(activity);
        sideways.setOnScrollStoppedListener(() -> stops[1]++);
        ((android.view.ViewGroup) root.getWrappedView()).addView(vertical);
        ((android.view.ViewGroup) root.getWrappedView()).addView(sideways);
        vertical.startScrollerTask();
        sideways.startScrollerTask();
        // Two idles are run, yet each listener fires exactly once, because nothing scrolled
        // between its checks.
        idle(100);
        idle(500);
        assertEquals(1, stops[0]);
        assertEquals(1, stops[1]);
        assertEquals(1, stops[2]);
    }

    // Job 3: tables

    @Test
    public void tableShowsRowsSelectsAndEdits() {
        final UITableView table = new UITableView(new CGRect(0, 0, 200, 300));
        final NSString id = new NSString("row");
        // Section 0 has three rows and section 1 has two. Changing the array later changes what
        // the data source reports.
        final int[] rows = {3, 2};
        Map<String, Function<Object[], Object>> source = new HashMap<>();
        source.put("numberOfSectionsInTableView", a -> rows.length);
        // The second argument is the section number, cast to Integer.
        source.put("tableViewNumberOfRowsInSection", a -> rows[(Integer) a[1]]);
        source.put("tableViewcellForRowAtIndexPath", a -> {
            // A cell is reused by identifier when one is available, and otherwise created with
            // that identifier.
            UITableViewCell cell = table.dequeueReusableCellWithIdentifier(id);
            if (cell == null) {
                cell = new UITableViewCell();
                cell.initWithStylereuseIdentifier(UITableViewCell.UITableViewCellStyle.UITableViewCellStyleDefault, id);
            }
            // The second argument here reads as the row's flat index: section 1 row 0 shows "row
            // 3", which is what flatIndexForIndexPath returns.
            cell.textLabel().setText(new NSString("row " + a[1]));
            return cell;
        });
        // Only flat index 0, the first row, is not editable.
        source.put("tableViewcanEditRowAtIndexPath", a -> (Integer) a[1] != 0);
        table.setDataSource(recorder(UITableViewDataSource.class, source));
        Map<String, Function<Object[], Object>> answers = new HashMap<>();
        // Returning the same path lets the selection go ahead.
        answers.put("tableViewWillSelectRowAtIndexPath", a -> a[1]);
        // Section 1 rows are 60 tall. Section 0 gets 0 from the delegate.
        answers.put("tableViewHeightForRowAtIndexPath", a -> ((NSIndexPath) a[1]).section() == 1 ? 60f : 0f);
        table.setDelegate(recorder(UITableViewDelegate.class, answers));

        // Shown with a data source, it loads on its first layout.
        root.addSubview(table);
        idle(0);
        NSIndexPath second = NSIndexPath.indexPathForRowInSection(0, 1);
        UITableViewCell cell = table.cellForRowAtIndexPath(second);
        assertEquals("row 3", cell.textLabel().text().getWrappedString());
        // The top at 132 lies below all of section 0, so the 0 answered for those rows did not
        // size them at zero height.
        assertEquals(new CGRect(0, 132, 200, 60), cell.frame());
        assertEquals(3, table.flatIndexForIndexPath(second));

        calls.clear();
        // One click runs the full sequence: should highlight, highlight, unhighlight, will select,
        // then select.
        cell.getWrappedView().performClick();
        assertEquals(second, table.indexPathForSelectedRow());
        assertEquals(Arrays.asList("tableViewShouldHighlightRowAtIndexPath {1, 0}", "tableViewDidHighlightRowAtIndexPath {1, 0}",
                "tableViewDidUnhighlightRowAtIndexPath {1, 0}", "tableViewWillSelectRowAtIndexPath {1, 0}",
                "tableViewDidSelectRowAtIndexPath {1, 0}"), calls);

        // Editing: the first row may not be edited; the others show Delete, whose tap commits it.
        table.setEditingAnimated(true, false);
        // The non-editable first row hides its editing control.
        assertEquals(View.GONE, editingControl(table.cellForRowAtIndexPath(NSIndexPath.indexPathForRowInSection(0, 0))).getVisibility());
        UITableViewCell last = table.cellForRowAtIndexPath(NSIndexPath.indexPathForRowInSection(1, 1));
        // Editable rows show a minus sign, and tapping it commits a delete with the row's flat
        // index, 3 + 1 = 4.
        assertEquals("\u2212", editingControl(last).getText().toString());
        calls.clear();
        editingControl(last).performClick();
        assertEquals(Arrays.asList("tableViewcommitEditingStyleforRowAtIndexPath UITableViewCellEditingStyleDelete,4"), calls);

        // a reload without the selected row drops the selection
        rows[1] = 0;
        table.reloadData();
        // Section 1 is now empty, so the selected path {1, 0} no longer exists after the reload
        // and the selection is cleared.
        assertNull(table.indexPathForSelectedRow());
        assertEquals(0, table.numberOfRowsInSection(1));
    }

    // Job 4: the web view

    @Test
    public void webViewLoadsNavigatesRunsScriptsAndTellsItsDelegate() {
        UIWebView web = new UIWebView();
        WebView w = (WebView) web.getWrappedView();
        ShadowWebView shadow = shadowOf(w);
        NSURLRequest request = NSURLRequest.requestWithURL(NSURL.URLWithString(new NSString("https://example.com/a")));
        web.loadRequest(request);
        assertEquals("https://example.com/a", shadow.getLastLoadedUrl());
        // The web view keeps the exact request object it was given.
        assertSame(request, web.request());

        web.loadHTMLStringBaseURL(new NSString("<p>hi</p>"), new NSURL("https://example.com/"));
        assertEquals("<p>hi</p>", shadow.getLastLoadDataWithBaseURL().data);
        // HTML is loaded with its base URL and the text/html MIME type.
        assertEquals("text/html", shadow.getLastLoadDataWithBaseURL().mimeType);
        web.loadDataMIMETypeTextEncodingNameBaseURL(new NSData(new byte[] {1, 2}), new NSString("image/png"), new NSString("UTF-8"), null);
        // Raw bytes with a MIME type are shown through an img tag whose source is a base64 data
        // URL.
        assertEquals("<img src=\"data:image/png;base64,AQI=\n\" />", shadow.getLastLoadDataWithBaseURL().data);

        shadow.pushEntryToHistory("https://example.com/a");
        shadow.pushEntryToHistory("https://example.com/b");
        web.goBack();
        web.goForward();
        web.reload();
        web.stopLoading();
        // Back and reload each reach the WebView once, with two history entries in place.
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals(1, shadow.getReloadInvocations());

        // The script runs in the page; it is not loaded as an address.
        String loaded = shadow.getLastLoadedUrl();
        // Under Robolectric the script's result comes back as null.
        assertNull(web.stringByEvaluatingJavaScriptFromString(new NSString("document.title")));
        assertEquals("document.title", shadow.getLastEvaluatedJavascript());
        assertEquals(loaded, shadow.getLastLoadedUrl());

        Map<String, Function<Object[], Object>> answers = new HashMap<>();
        // The delegate refuses any request whose text contains "ads".
        answers.put("webViewShouldStartLoadWithRequestNavigationType", a -> !a[1].toString().contains("ads"));
        web.setDelegate(recorder(UIWebViewDelegate.class, answers));
        // Makes the shadow run the client's start and finish callbacks on the next load. The first
        // and last logged calls are compared by name only.
        shadow.performSuccessfulPageLoadClientCallbacks();
        web.loadRequest(request);
        idle(0);
        assertFalse(web.isLoading());
        assertEquals(Arrays.asList("webViewDidStartLoad", "webViewDidFinishLoad"), Arrays.asList(
                calls.get(0).split(" ")[0], calls.get(calls.size() - 1).split(" ")[0]));

        // A link the user follows is asked about; a no keeps the page.
        Map<String, Function<Object[], Object>> link = new HashMap<>();
        // The WebResourceRequest is also a recorder proxy, so its getters log into the same list.
        link.put("getUrl", a -> android.net.Uri.parse("https://ads.example.com/"));
        link.put("getMethod", a -> "GET");
        link.put("hasGesture", a -> true);
        calls.clear();
        // Returning true means the WebView does not load the link, because the delegate said no.
        // The delegate sees the request text and the link-clicked navigation type.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(w, recorder(android.webkit.WebResourceRequest.class, link)));
        assertTrue(calls.contains("webViewShouldStartLoadWithRequestNavigationType { URL: https://ads.example.com/ },"
                + WebViewWrapper.UIWebViewNavigationTypeLinkClicked));
        // The refused link leaves the current request in place.
        assertSame(request, web.request());

        WebViewWrapper framed = new WebViewWrapper(new CGRect(0, 0, 10, 10));
        framed.setAllowsInlineMediaPlayback(true);
        // Allowing inline media playback installs a WebChromeClient on the wrapped WebView.
        assertNotNull(shadowOf((WebView) framed.getWrappedView()).getWebChromeClient());
    }
}

/*
 * Extends ScrollView so callers can learn when scrolling has come to rest. startScrollerTask
 * records the vertical offset and posts scrollerTask after checkInterval milliseconds. Each run
 * compares the current offset with the recorded one: if it is unchanged, it notifies the listener;
 * otherwise it records the new offset and posts itself again. The task and the starter share
 * initialPosition, and both run on the view's message queue.
 */
package com.gallaren.java.uikit.custom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.gallaren.java.uikit.custom.listeners.OnScrollStoppedListener;

public class CustomScrollView  extends ScrollView {

    private static final String TAG = "MyScrollView";

    /**
     * Delay in milliseconds between two offset checks, passed to postDelayed.
     */
    int checkInterval = 100;
    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    OnScrollStoppedListener onScrollStoppedListener;
    // Polls the scroll position until it stops changing
    Runnable scrollerTask = new Runnable() {

        public void run() {

            int newPosition = getScrollY();
            // Example: recorded 480, now 480, so the difference is 0 and polling ends; recorded
            // 480, now 620, so it polls again.
            if (initialPosition - newPosition == 0) {// has stopped
                // The listener is optional, and polling still ends when none is set.
                if (CustomScrollView.this.onScrollStoppedListener!=null) {
                    CustomScrollView.this.onScrollStoppedListener.onScrollStopped();
                }
            } else {
                initialPosition = getScrollY();
                CustomScrollView.this.postDelayed(scrollerTask, checkInterval);
            }
        }
    };
    int initialPosition;

    public void setOnScrollStoppedListener(
            OnScrollStoppedListener onScrollStoppedListener) {
        this.onScrollStoppedListener = onScrollStoppedListener;
    }

    /**
     * Snapshotting the position first gives the first check its baseline.
     */
    public void startScrollerTask(){

        initialPosition = getScrollY();
        CustomScrollView.this.postDelayed(scrollerTask, checkInterval);

    }

    /**
     * Shows the scroll bars for a moment, then lets them fade.
     */
    public void flashScrollIndicators() {
        awakenScrollBars();
    }
}

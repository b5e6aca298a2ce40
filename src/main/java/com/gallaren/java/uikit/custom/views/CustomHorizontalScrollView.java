package com.gallaren.java.uikit.custom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.gallaren.java.uikit.custom.listeners.OnScrollStoppedListener;

/**
 * The sideways twin of CustomScrollView: after startScrollerTask it checks scrollX every
 * checkInterval milliseconds and tells its OnScrollStoppedListener once when the position has not
 * changed over one interval. Every constructor makes the polling task.
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {

    int checkInterval = 100;

    OnScrollStoppedListener onScrollStoppedListener;
    int initialPosition;

    final Runnable scrollerTask = new Runnable() {
        public void run() {
            int newPosition = getScrollX();
            if (initialPosition - newPosition == 0) {
                if (onScrollStoppedListener != null) {
                    onScrollStoppedListener.onScrollStopped();
                }
            } else {
                initialPosition = getScrollX();
                postDelayed(scrollerTask, checkInterval);
            }
        }
    };

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollStoppedListener(OnScrollStoppedListener onScrollStoppedListener) {
        this.onScrollStoppedListener = onScrollStoppedListener;
    }

    public void startScrollerTask() {
        initialPosition = getScrollX();
        removeCallbacks(scrollerTask);
        postDelayed(scrollerTask, checkInterval);
    }

    /**
     * Shows the scroll bars for a moment, then lets them fade.
     */
    public void flashScrollIndicators() {
        awakenScrollBars();
    }
}

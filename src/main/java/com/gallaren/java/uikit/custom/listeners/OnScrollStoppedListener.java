package com.gallaren.java.uikit.custom.listeners;

/**
 * Told once when a CustomScrollView or CustomHorizontalScrollView has stopped moving after
 * startScrollerTask.
 */
public interface OnScrollStoppedListener {
    void onScrollStopped();
}

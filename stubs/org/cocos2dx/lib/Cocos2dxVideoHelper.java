/*
 * Stand-in for cocos2d-x's Java side (org.cocos2dx.lib): the helper that places video views in
 * the activity's layout. It keeps the layout it is given; no video is played.
 */
package org.cocos2dx.lib;

import android.widget.FrameLayout;

public class Cocos2dxVideoHelper {

    private final FrameLayout layout;

    public Cocos2dxVideoHelper(Cocos2dxActivity activity, FrameLayout layout) {
        this.layout = layout;
    }
}

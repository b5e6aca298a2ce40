/*
 * Stand-in for cocos2d-x's Java side (org.cocos2dx.lib): the engine's GL view. It takes the
 * renderer and the edit text it is given and keeps neither: rendering is not rebuilt, so the
 * renderer is not started.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
    }

    public void setCocos2dxEditText(Cocos2dxEditText editText) {
    }
}

/*
 * Stand-in for cocos2d-x's Java side (org.cocos2dx.lib, not served as a jar): the engine's host
 * activity, with the members Sprite4DroidActivity uses. onCreate only records the activity in
 * sContext; the subclass makes the views and the video helper. No native library is loaded.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    protected static Cocos2dxActivity sContext;
    protected Cocos2dxGLSurfaceView mGLSurfaceView;
    protected Cocos2dxVideoHelper mVideoHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    /** The engine's test: a product name of the SDK emulator images. */
    public static boolean isAndroidEmulator() {
        String product = Build.PRODUCT;
        return product != null && (product.equals("sdk") || product.contains("_sdk") || product.contains("sdk_"));
    }
}

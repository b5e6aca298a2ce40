/*
 * Sets up the app's main screen: init stacks a full-width text field and a full-screen GL surface
 * in one FrameLayout, gives the surface a Sprite4DroidRenderer and that text field, then shows the
 * layout. onCreate runs the base setup, then init, then builds the video helper on the same
 * FrameLayout, publishes the activity to GenericMainContext and loads assets. init has to run
 * first so that mFrameLayout exists when the video helper gets it.
 */
package org.cocos2dx.lib;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.mapping.utils.AndroidFileUtils;
import com.gallaren.mapping.utils.GenericMainContext;

public class Sprite4DroidActivity extends Cocos2dxActivity{
    protected FrameLayout mFrameLayout = null;

    public static Sprite4DroidActivity getActivity() {
        // Casts the base class's static sContext, so this throws ClassCastException if that
        // context is some other Cocos2dxActivity subclass.
        return (Sprite4DroidActivity) sContext;
    }
    
    public void init() {
        ViewGroup.LayoutParams framelayout_params =
            new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);

        mFrameLayout = new FrameLayout(this);
        mFrameLayout.setLayoutParams(framelayout_params);

        ViewGroup.LayoutParams edittext_layout_params =
            new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Cocos2dxEditText edittext = new Cocos2dxEditText(this);
        edittext.setLayoutParams(edittext_layout_params);

        mFrameLayout.addView(edittext);
        mGLSurfaceView = onCreateView();
        // FrameLayout draws later children on top, so the GL view added here covers the text field
        // added before it.
        mFrameLayout.addView(this.mGLSurfaceView);

        // Emulators need an explicit RGBA8888 config with a 16-bit depth buffer
        if (isAndroidEmulator()) {
            this.mGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        }
        this.mGLSurfaceView.setCocos2dxRenderer(new Sprite4DroidRenderer());
        this.mGLSurfaceView.setCocos2dxEditText(edittext);

        setContentView(mFrameLayout);
    }

    public void initWithSize(CGSize screenbounds) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.init();
        if (mVideoHelper == null) {
            mVideoHelper = new Cocos2dxVideoHelper(this, mFrameLayout);
        }
        GenericMainContext.sharedContext = this;
        AndroidFileUtils.loadAssets();
    }
 

}

/*
 * Implements a UISwitch-like control on top of an Android Switch. The Context constructor builds
 * the switch, attaches a SwitchCheckListener, makes the switch the wrapped view, fixes the frame
 * size and turns the control on. The boolean on holds the state. setOn updates it and repaints and
 * checks the Android switch only when the value changes. The listener compares the checked state
 * against isOn to tell user toggles from these echoes. setFrame keeps a fixed size and turns the
 * origin into density-scaled RelativeLayout margins on the wrapped Switch.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.uikit.UIColor;
import com.gallaren.java.uikit.UIControl;
import com.gallaren.java.uikit.UIImage;
import com.gallaren.java.uikit.UISwitch;
import com.gallaren.java.uikit.UIView;
import com.gallaren.java.uikit.custom.views.CustomSwitch;
import com.gallaren.mapping.utils.GenericMainContext;

public class SwitchControl extends UIControl
{
    /**
     * Fixed size used by both setFrame and initWithFrame, whatever size the caller passes.
     */
    protected static final float SWITCH_DEFAULT_WIDTH = 145f;
    protected static final float SWITCH_DEFAULT_HEIGHT = 40f;

    /**
     * Stays null unless the Context constructor or setWrappedSwitcher sets it, yet setOn and
     * setThumbTintColor dereference it.
     */
    protected Switch wrappedSwitcher=null;

    public SwitchControl() {
        super();
    }

    public SwitchControl(CGRect rect) {
        super(rect);
    }

    public SwitchControl(Context context) {
        super(context);
        // The runtime's own Switch.
        Switch switcher = new CustomSwitch(context);
        // Makes the ON/OFF labels set below invisible.
        switcher.setTextColor(Color.TRANSPARENT);
        switcher.setOnCheckedChangeListener(new SwitchCheckListener(this));

        setWrappedSwitcher(switcher);

        switcher.setFocusable(false);

        switcher.setTextOff("OFF");
        switcher.setTextOn("ON");

        setWrappedView(switcher);

        setFrame(CGRect.CGRectMake(0, 0, SWITCH_DEFAULT_WIDTH, SWITCH_DEFAULT_HEIGHT));
        // on starts false, so this call does change the state: it paints the onTintColor
        // background and checks the switch. The listener then sees checked equal to isOn() and
        // returns, so no ValueChanged is sent at construction.
        setOn(true,true);
    }

    public UIImage offImage=null;

    public UIImage getOffImage()
    {
        return offImage;
    }

    public UIImage getOnImage()
    {
        return onImage;
    }

    public UIColor getOnTintColor()
    {
        return onTintColor;
    }

    public UIColor getThumbTintColor()
    {
        return thumbTintColor;
    }

    @Override
    public UIColor getTintColor()
    {
        return tintColor;
    }

    public Switch getWrappedSwitcher()
    {
        return wrappedSwitcher;
    }

    /**
     * Because this returns the Switch, setFrame animates and lays out the Android widget itself.
     */
    @Override
    public View getWrappedView()
    {
        return getWrappedSwitcher();
    }

    @Override
    public UISwitch initWithFrame(CGRect rect)
    {
        // Returns a new UISwitch rather than configuring this one; only the rect's origin is kept.
        UISwitch ret=new UISwitch(GenericMainContext.sharedContext);
        ret.setFrame(CGRect.CGRectMake(rect.origin.x, rect.origin.y, SwitchControl.SWITCH_DEFAULT_WIDTH,
                SwitchControl.SWITCH_DEFAULT_HEIGHT));
        return ret;
    }

    public boolean isOn()
    {
        return on;
    }

    public boolean on = false;

    public UIImage offImage()
    {
        return getOffImage();
    }

    public boolean on() {
        return isOn();
    }

    public UIImage onImage()
    {
        return getOnImage();
    }

    public UIColor onTintColor()
    {
        return getOnTintColor();
    }

    public UIImage onImage = null;
    /**
     * onTintColor and tintColor feed the background in setOn. Changing them later only stores the
     * colour, and it appears at the next change of on.
     */
    public UIColor onTintColor = new UIColor(0);
    public UIColor thumbTintColor = new UIColor(0);
    public UIColor tintColor = new UIColor(0);
    public void setBackgroundImage(UIImage image)
    {
    }

    @Override
    public void setFrame(CGRect rect) {

        // The switch keeps a fixed size; only the origin of the given rect is used
        CGRect r = CGRect.CGRectMake(rect.origin.x, rect.origin.y,
                                     SWITCH_DEFAULT_WIDTH, SWITCH_DEFAULT_HEIGHT);
        // The animator, with target x, y, height and width, is only queued on the animator list
        // here, not started.
        PropertyValuesHolder pXHolder = PropertyValuesHolder.ofFloat("x", r.origin.x);
        PropertyValuesHolder pYHolder = PropertyValuesHolder.ofFloat("y", r.origin.y);
        PropertyValuesHolder pHeightHolder = PropertyValuesHolder.ofFloat("height", r.size.height);
        PropertyValuesHolder pWidthHolder = PropertyValuesHolder.ofFloat("width", r.size.width);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(this.getWrappedView(), pXHolder, pYHolder, pHeightHolder, pWidthHolder);
        this.getAnimatorList().add(anim);

        frame = r;

        // Converts points to pixels per axis, e.g. with both densities 2 the 145x40 switch becomes
        // 290x80.
        float w = r.size.width * scaleDensityX;
        float h = r.size.height * this.getScaleDensityY();
        float x = r.origin.x * this.scaleDensityX;
        float y = r.origin.y * this.getScaleDensityY();

        boolean flexibleLeft = this.isAutoresizing(UIView.UIViewAutoresizing.UIViewAutoresizingFlexibleLeftMargin);
        boolean flexibleTop = this.isAutoresizing(UIView.UIViewAutoresizing.UIViewAutoresizingFlexibleTopMargin);

        if (isKeepAspectRatio() && frame != null)
        {
            // Keeps the aspect ratio by using the smaller-axis density and centring. E.g.
            // scaleDensityX 3, Y 2: w=435, temp=290, x grows by 72.5 and w becomes 290.
            if (getScaleFactorX()>getScaleFactorY())
            {
                float temp = r.size.width * this.getScaleDensityY();
                x += (w - temp) / 2;
                w = temp;
            }
            else
            {
                float temp = r.size.height * this.scaleDensityX;
                y += (h - temp) / 2;
                h = temp;
            }
        }

        // A flexible margin drops the centring offset on that axis but keeps the adjusted size.
        if (flexibleLeft) x = r.origin.x * this.scaleDensityX;
        if (flexibleTop) y = this.getScaleDensityY() * r.origin.y;

        CGRect correctedRect = new CGRect(x,y,w,h);

        // Casting to int truncates fractions, e.g. 72.5 becomes 72.
        int width = (int) correctedRect.size.width;
        int height = (int) correctedRect.size.height;
        int left = (int) correctedRect.origin.x;
        int top = (int) correctedRect.origin.y;
        // The first call creates params pinned to the parent's top-left, so the margins act as
        // absolute position. Later calls only resize the existing params.
        if(this.getDefaultLayoutParam() == null) {
            this.setDefaultLayoutParam(new RelativeLayout.LayoutParams(width, height));//relative layout
            this.getDefaultLayoutParam().alignWithParent = true;
            this.getDefaultLayoutParam().addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            this.getDefaultLayoutParam().addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        else {
            this.getDefaultLayoutParam().width = width;
            this.getDefaultLayoutParam().height = height;
        }

        this.getDefaultLayoutParam().leftMargin = left;
        this.getDefaultLayoutParam().topMargin = top;
        this.getWrappedView().setLayoutParams(this.getDefaultLayoutParam());
        this.center = null;


    }

    public void setOffImage(UIImage image)
    {
        offImage = image;
    }

    public void setOn(boolean value)
    {

        setOn(value,false);
    }

    public void setOn(boolean value,boolean animated)
    {
        // Repeating the current value does nothing, which is what stops setChecked's callback from
        // looping back through SwitchCheckListener.
        if (value!=on)
        {
            on = value;
            wrappedSwitcher.setBackgroundColor((on? onTintColor : tintColor).getWrappedColor());
            wrappedSwitcher.setChecked(value);
        }
    }

    public void setOnAnimated(boolean value, boolean animated)
    {
        setOn(value,animated);
    }

    public void setOnImage(UIImage image)
    {
        onImage = image;
    }

    public void setOnTintColor(UIColor color)
    {
        onTintColor = color;
    }

    public void setThumbTintColor(UIColor color)
    {
        thumbTintColor = color;
        // Unlike the tint colours, the thumb colour is applied to the Switch immediately.
        wrappedSwitcher.setThumbDrawable(new ColorDrawable(color.getWrappedColor()));
    }

    @Override
    public void setTintColor(UIColor color)
    {
        tintColor = color;
    }

    public void setWrappedSwitcher(Switch wrappedSwitcher)
    {
        this.wrappedSwitcher = wrappedSwitcher;
    }

    public UIColor thumbTintColor()
    {
        return getThumbTintColor();
    }

    @Override
    public UIColor tintColor()
    {
        return getTintColor();
    }


}

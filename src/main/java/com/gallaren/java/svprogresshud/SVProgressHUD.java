/*
 * Offers a progress HUD API shaped like SVProgressHUD, but every visible effect goes to
 * ProgressHUDHelper on GenericMainContext.sharedContext, which receives only a text string and a
 * duration. Appearance settings live in static fields shared by every instance, and the setters
 * write them. The show overloads fill in missing arguments, using -1 as undefined progress and the
 * static default mask type. They end in one of two places: showProgress(float, NSString,
 * SVProgressHUDMaskType) for untimed or percentage messages, or showImageStatusDurationMaskType
 * for timed messages whose length comes from displayDurationForString. isVisible and dismiss query
 * or hide that same helper overlay.
 */
package com.gallaren.java.svprogresshud;

import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSNotification;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.NSTimer;
import com.gallaren.java.ios.gcd.once;
import com.gallaren.java.quartzcore.CAShapeLayer;
import com.gallaren.java.uikit.UIColor;
import com.gallaren.java.uikit.UIControl;
import com.gallaren.java.uikit.UIFont;
import com.gallaren.java.uikit.UIImage;
import com.gallaren.java.uikit.UIImageView;
import com.gallaren.java.uikit.UILabel;
import com.gallaren.java.uikit.UIOffset;
import com.gallaren.java.uikit.UIScreen;
import com.gallaren.java.uikit.UIView;
import com.gallaren.mapping.utils.GenericMainContext;

public class SVProgressHUD extends UIView{
	
	/**
	 * These settings are static, so a setter called on any instance changes them for all
	 * instances. None gets an initial value here, so the images, font, colors and
	 * SVProgressHUDDefaultMaskType start null and the ring thickness starts at 0 until a setter
	 * runs.
	 */
	static UIFont SVProgressHUDFont;
	static UIColor SVProgressHUDBackgroundColor;
	static UIColor SVProgressHUDForegroundColor;
	static float SVProgressHUDRingThickness;
	static SVProgressHUDMaskType SVProgressHUDDefaultMaskType;
	static UIImage SVProgressHUDSuccessImage;
	static UIImage SVProgressHUDErrorImage;
	static UIImage SVProgressHUDInfoImage;
	static UIView SVProgressHUDExtensionView;
	
	public static enum SVProgressHUDMaskType {
        SVProgressHUDMaskTypeNone,
        SVProgressHUDMaskTypeClear,
        SVProgressHUDMaskTypeBlack,
        SVProgressHUDMaskTypeGradient
    };
    
    static float SVProgressHUDRingRadius = 18;
    static float SVProgressHUDRingNoTextRadius = 24;
    
    
    public static final NSString SVProgressHUDDidReceiveTouchEventNotification = new NSString("SVProgressHUDDidReceiveTouchEventNotification");
    public static final NSString SVProgressHUDDidTouchDownInsideNotification = new NSString("SVProgressHUDDidTouchDownInsideNotification");
    public static final NSString SVProgressHUDWillDisappearNotification = new NSString("SVProgressHUDWillDisappearNotification");
    public static final NSString SVProgressHUDDidDisappearNotification = new NSString("SVProgressHUDDidDisappearNotification");
    public static final NSString SVProgressHUDWillAppearNotification = new NSString("SVProgressHUDWillAppearNotification");
    public static final NSString SVProgressHUDDidAppearNotification = new NSString("SVProgressHUDDidAppearNotification");
    
    public static final NSString SVProgressHUDStatusUserInfoKey = new NSString("SVProgressHUDStatusUserInfoKey");
    
    static float SVProgressHUDParallaxDepthPoints = 10;
    /**
     * Negative sentinel for progress with no known fraction. show, showWithStatus,
     * showWithMaskType and showWithStatusMaskType all pass it.
     */
    static float SVProgressHUDUndefinedProgress = -1;
    
    /**
     * Built eagerly with the no-arg constructor; its frame is set only when sharedView() first
     * runs.
     */
    static final SVProgressHUD sharedView = new SVProgressHUD();
    
    // MARK: - Instance Variables
    
    long activityCount;
    UIOffset offsetFromCenter;
    boolean clear;
    float progress;
    SVProgressHUDMaskType maskType;
    NSTimer fadeOutTimer ;
    float visibleKeyboardHeight  ;
    
    // MARK: - UI
    
    UIControl overlayView;
    UIView hudView;
    UILabel stringLabel;
    UIImageView imageView;
    CAShapeLayer backgroundRingLayer;
    CAShapeLayer ringLayer;
    
    
    
    
    
    /**
     * Within this class, only showImageStatusMaskType calls this, so the frame is set to the main
     * screen bounds the first time a timed message is shown through that path.
     */
    public static SVProgressHUD sharedView()
    {        
        // Initializes the shared view with the screen bounds only once
        once._dispatch_once(0L, new once.onceBlock() {
            
            @Override
            public void perform() {
            	sharedView.initWithFrame(UIScreen.mainScreen().bounds());                
                
            }
        });
        return sharedView;
    }

    
    /**
     * How long a success, error, info or image HUD stays, in seconds: 0.06 a character plus 0.5,
     * at most 5, as SVProgressHUD reckons it.
     */
    public double displayDurationForString(NSString string) {
    	// A null NSString or a null wrapped string counts as length 0, which gives the minimum of
    	// 0.5 seconds.
    	int length = string == null || string.getWrappedString() == null ? 0 : string.getWrappedString().length();
    	// Example: "Saved!" has 6 characters, so 6 * 0.06 + 0.5 = 0.86 seconds. A 75-character
    	// status reaches exactly 5.0, and any longer one is capped at 5.0.
    	return Math.min(length * 0.06 + 0.5, 5.0);
    }
    
    // MARK: - Setters
    
    public void setDefaultMaskType(SVProgressHUDMaskType maskType) {
        SVProgressHUDDefaultMaskType = maskType;
    }
    
    public void setRingThickness(float ringThickness) {
        SVProgressHUDRingThickness = ringThickness;
    }
    
    public void setFont(UIFont font){
		SVProgressHUDFont = font;    	
    }
    
    public void setForegroundColor(UIColor color) {
        SVProgressHUDForegroundColor = color;
    }
    
    @Override
    public void setBackgroundColor(UIColor color) {
    	// The color reaches the helper's overlay before the static field is stored. Because
    	// color.getWrappedColor() is dereferenced, a null color throws before either change
    	// happens.
    	ProgressHUDHelper.overlay.setBackgroundColor(color.getWrappedColor());
		SVProgressHUDBackgroundColor = color;
    }
    
    public void setViewForExtension(UIView view){
    	SVProgressHUDExtensionView = view;
    }
    
    public void setOffsetFromCenter(UIOffset offset) {
    }
    
    public void resetOffsetFromCenter() {
    }
    
    
    // MARK: - Public Show Methods
    
    public void show() {
        // Trace: show() goes to showWithStatus(null), then showProgressStatus(-1, null), then
        // showProgressStatusMaskType, and ends in showProgress(-1, null, default mask). The result
        // is empty text with no percentage.
        showWithStatus(null);
    }
   
    public void showWithStatus(NSString status) 
    {
       showProgressStatus(SVProgressHUDUndefinedProgress, status);
    }
    
    public void showWithMaskType(SVProgressHUDMaskType maskType) 
    {
        showProgressMaskType(SVProgressHUDUndefinedProgress, maskType);
    }
    
    public void showWithStatusMaskType(NSString status, SVProgressHUDMaskType maskType) {
        showProgress(SVProgressHUDUndefinedProgress, status, maskType);
    }
    
    public void showProgress(float progress) {
        showProgressMaskType(progress, SVProgressHUDDefaultMaskType);
    }
    
    public void showProgressMaskType(float progress, SVProgressHUDMaskType maskType) {
        showProgress(progress, null, maskType);
    }
    
    public void showProgressStatus(float progress, NSString status) {
        showProgressStatusMaskType(progress, status, SVProgressHUDDefaultMaskType);
    }

    public void showProgressStatusMaskType(float progress, NSString status, SVProgressHUDMaskType maskType) {
        showProgress(progress, status, maskType);
     }
    
    public void showImageStatus(UIImage image, NSString status) {
        showImageStatusMaskType(image, status, SVProgressHUDDefaultMaskType);
    }
    
    public void showImageStatusMaskType(UIImage image, NSString status, SVProgressHUDMaskType maskType){
        // This call also runs the one-time frame setup.
        showImageStatusDurationMaskType(image, status, sharedView().displayDurationForString(status),maskType);
    }
    
    public void showImageStatusDurationMaskType(UIImage image, NSString status, double duration, SVProgressHUDMaskType maskType){	

        // Only the status text and the duration reach the helper; the image and mask type are not
        // forwarded. A null status shows no text.
        ProgressHUDHelper.showInViewWithoutIndicator(GenericMainContext.sharedContext, status == null ? "" : status.getWrappedString(), (float) duration);

    }
    
    public void showSuccessWithStatus(NSString status) {
        showSuccessWithStatusMaskType(status, SVProgressHUDDefaultMaskType);
    }
    
    public void showSuccessWithStatusMaskType(NSString status, SVProgressHUDMaskType maskType) {
        // Goes through showImageStatusMaskType, so the message duration comes from the status
        // length.
        showImageStatusMaskType(SVProgressHUDSuccessImage,status, maskType);
    }
    
    public void showErrorWithStatus(NSString status) {
        showErrorWithStatusMaskType(status, SVProgressHUDDefaultMaskType);
    }
    
    public void showErrorWithStatusMaskType(NSString status, SVProgressHUDMaskType maskType) {
        // Goes through showImageStatus, which ends in the same timed, text-only helper call as the
        // success and info paths.
        showImageStatus(SVProgressHUDErrorImage, status);
    }
    
    public void showInfoWithStatus(NSString status) {
        showInfoWithStatusMaskType(status, SVProgressHUDDefaultMaskType);
    }
    
    public void showInfoWithStatusMaskType(NSString status, SVProgressHUDMaskType maskType) {
        showImageStatusMaskType(SVProgressHUDInfoImage, status, maskType);
    }
    
    public void showProgress(float progress, NSString status, SVProgressHUDMaskType maskType)	{
       
        // A progress of 0 or more shows as a percentage under the status (the overlay has no ring);
        // the undefined progress shows the status alone. Either way the HUD stays until dismiss,
        // so the helper gets no duration. A null status shows no text.
        String text = status == null ? "" : status.getWrappedString();
        if (progress >= 0) {
            // Math.round(float) returns an int, so 0.42f gives "42%" with no decimals. Values are
            // not clamped, so 1.5f gives "150%".
            String percent = Math.round(progress * 100) + "%";
            // The status "Uploading" with progress 0.42 yields "Uploading\n42%". An empty status
            // yields "42%" alone.
            text = text.isEmpty() ? percent : text + "\n" + percent;
        }
        ProgressHUDHelper.showInViewWithoutIndicator(GenericMainContext.sharedContext, text, SVProgressHUDUndefinedProgress);
        
    }
    
    public void setStatus(NSString string){
    	
    }
    
    // MARK: - Dismiss Methods
    
    public void dismiss() {
    	
    	// Hides whatever the helper shows on the shared context. This is the only call in this
    	// class that ends an untimed showProgress message.
    	ProgressHUDHelper.dismiss(GenericMainContext.sharedContext);
        
    }
    
    
    // MARK: - Event Listening callbacks
    
    public void positionHUD(NSNotification notification) {
    }
    
    public void setInfoImage(UIImage image) {
        SVProgressHUDInfoImage = image;
    }
    
    public void setSuccessImage(UIImage image) {
        SVProgressHUDSuccessImage = image;
    }
    
    public void setErrorImage(UIImage image) {
        SVProgressHUDErrorImage = image;
    }
    
    
    // MARK: - Master show/dismiss methods
    
    public void popActivity ()    
    {
    }
    
    // MARK: - Utilities
    
    public void registerNotifications ()  
    {
        
    }
    
    
    public NSDictionary<?, ?> notificationUserInfo () {
        // Always returns null, so callers get no status entry from this class.
        return null;
    }
    
    
    public boolean isVisible () {
        // Whether the overlay shows on the shared context's activity now.
        return ProgressHUDHelper.isShowing(GenericMainContext.sharedContext);
    }
    
     public void moveToPointRotateAngle (CGPoint newCenter, float angle) 
    	 
     {
    }    
    
    
    @Override
    public Object initWithFrame(CGRect frame) {
    	
    	// Only forwards to UIView; within this class it is reached through the one-time block in
    	// sharedView().
    	return super.initWithFrame(frame);
    	 
    }
    
}

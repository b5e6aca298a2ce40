/*
 * Android Application that doubles as the UIKit-style application delegate. onCreate hands this
 * object to UIApplicationBridge.launch, after which UIApplication callbacks arrive here. Every
 * answer is a fixed default: no state is kept, no argument is read, and nothing is passed on.
 */
package com.gallaren.java.ios.util;

import android.app.Application;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSCoder;
import com.gallaren.java.foundations.NSData;
import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSSet;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.NSURL;
import com.gallaren.java.foundations.NSZone;
import com.gallaren.java.foundations.SEL;
import com.gallaren.java.foundations.protocols.Protocol;
import com.gallaren.java.uikit.UIApplication;
import com.gallaren.java.uikit.UIEvent;
import com.gallaren.java.uikit.UILocalNotification;
import com.gallaren.java.uikit.UITouch;
import com.gallaren.java.uikit.UIViewController;
import com.gallaren.java.uikit.UIWindow;
import com.gallaren.java.uikit.protocols.UIApplicationDelegate;

import unnamed.ApplicationProtocol;
import unnamed.UIApplicationBridge;

/**
 * Every delegate and object method is an empty stub: void methods do nothing, booleans return
 * false, ints return 0 and objects return null. Android makes this Application (the manifest names
 * it) before any activity; it then becomes the shared UIApplication's delegate.
 */
public class MyAppApplication extends Application implements UIApplicationDelegate, ApplicationProtocol {

    /**
     * Launches the shared UIApplication with this Application as its delegate: it hears the launch
     * callbacks now and the activities' life as application states from now on.
     */
    @Override
    public void onCreate() {
        // Android's own setup runs before the bridge launches.
        super.onCreate();
        // From here on, the bridge holds this object as the delegate.
        UIApplicationBridge.launch(this);
    }

    /**
     * Null, so a caller asking this object for its class gets no class.
     */
    @Override
    public Class<?> _class() {
        return null;
    }

    @Override
    public void applicationDidBecomeActive(UIApplication application) {

    }

    @Override
    public void applicationDidChangeStatusBarFrame(UIApplication application, CGRect oldStatusBarFrame) {

    }

    @Override
    public void applicationDidChangeStatusBarOrientation(UIApplication application) {

    }

    @Override
    public void applicationDidDecodeRestorableStateWithCoder(UIApplication application, NSCoder coder) {

    }

    @Override
    public void applicationDidEnterBackground(UIApplication application) {

    }

    @Override
    public void applicationDidFailToRegisterForRemoteNotificationsWithError(UIApplication application, NSError error) {

    }

    @Override
    public void applicationDidFinishLaunching(UIApplication application) {

    }

    @Override
    public boolean applicationDidFinishLaunchingWithOptions(UIApplication application, NSDictionary launchOptions) {
        // Answers false for every launch, whatever launchOptions holds.
        return false;
    }

    @Override
    public void applicationDidReceiveLocalNotification(UIApplication application, UILocalNotification notification) {

    }

    @Override
    public void applicationDidReceiveMemoryWarning(UIApplication application) {

    }

    @Override
    public void applicationDidReceiveRemoteNotification(UIApplication application, NSDictionary userInfo) {

    }

    @Override
    public void applicationDidRegisterForRemoteNotificationsWithDeviceToken(UIApplication application, NSData deviceToken) {

    }

    @Override
    public void applicationHandleOpenURL(UIApplication application, NSURL url) {

    }

    /**
     * Reports every URL as not opened, and url, sourceApplication and annotation are ignored.
     */
    @Override
    public boolean applicationOpenURLSourceApplicationAnnotation(UIApplication application, NSURL url, NSString sourceApplication, Object annotation) {
        return false;
    }

    @Override
    public void applicationProtectedDataDidBecomeAvailable(UIApplication application) {

    }

    @Override
    public void applicationProtectedDataWillBecomeUnavailable(UIApplication application) {

    }

    /**
     * Both restoration answers are false, and
     * applicationViewControllerWithRestorationIdentifierPathCoder below yields null.
     */
    @Override
    public boolean applicationShouldRestoreApplicationState(UIApplication app, NSCoder coder) {
        return false;
    }

    @Override
    public boolean applicationShouldSaveApplicationState(UIApplication application, NSCoder coder) {
        return false;
    }

    @Override
    public void applicationSignificantTimeChange(UIApplication application) {

    }

    @Override
    public int applicationSupportedInterfaceOrientationsForWindow(UIApplication application, UIWindow window) {
        // A mask of 0 has no orientation bit set.
        return 0;
    }

    @Override
    public UIViewController applicationViewControllerWithRestorationIdentifierPathCoder(UIApplication application, NSArray identifierComponents, NSCoder coder) {
        return null;
    }

    @Override
    public void applicationWillChangeStatusBarFrame(UIApplication application, CGRect newStatusBarFrame) {

    }

    @Override
    public void applicationWillChangeStatusBarOrientationDuration(UIApplication application, UIApplication.UIInterfaceOrientation newStatusBarOrientation, double duration) {

    }

    @Override
    public void applicationWillEncodeRestorableStateWithCoder(UIApplication application, NSCoder coder) {

    }

    @Override
    public void applicationWillEnterForeground(UIApplication application) {

    }

    @Override
    public boolean applicationWillFinishLaunchingWithOptions(UIApplication application, NSDictionary launchOptions) {
        return false;
    }

    @Override
    public void applicationWillResignActive(UIApplication application) {

    }

    @Override
    public void applicationWillTerminate(UIApplication application) {

    }

    @Override
    public Object autorelease() {
        return null;
    }

    /**
     * Both overloads answer false, even for UIApplicationDelegate and ApplicationProtocol, which
     * the class implements.
     */
    @Override
    public boolean conformsToProtocol(Protocol protocol) {
        return false;
    }

    @Override
    public boolean conformsToProtocol(Class<?> protocol) {
        return false;
    }

    @Override
    public Object copy() {
        return null;
    }

    @Override
    public NSString debugDescription() {
        return null;
    }

    @Override
    public NSString description() {
        return null;
    }

    /**
     * getWindow and window both answer null, and setWindow drops its argument, so a window set
     * here is never read back.
     */
    @Override
    public UIWindow getWindow() {
        return null;
    }

    /**
     * Every instance reports hash 0 and isEqual false, even when compared with itself. Java's
     * equals and hashCode are not overridden and keep Object's behaviour.
     */
    @Override
    public int hash() {
        return 0;
    }

    /**
     * Null rather than this, so a chained call like init().description() would throw
     * NullPointerException.
     */
    @Override
    public Object init() {
        return null;
    }

    @Override
    public boolean isEqual(Object object) {
        return false;
    }

    /**
     * False for every class, including this class and Application.
     */
    @Override
    public boolean isKindOfClass(Class<?> aClass) {
        return false;
    }

    @Override
    public boolean isMemberOfClass(Class<?> aClass) {
        return false;
    }

    @Override
    public boolean isProxy() {
        return false;
    }

    /**
     * The selector is not invoked, and all three performSelector forms answer null.
     */
    @Override
    public Object performSelector(SEL aSelector) {
        return null;
    }

    @Override
    public Object performSelectorWithObject(SEL aSelector, Object object) {
        return null;
    }

    @Override
    public Object performSelectorWithObjectWithObject(SEL aSelector, Object object1, Object object2) {
        return null;
    }

    @Override
    public void release() {

    }

    /**
     * Callers checking this before a performSelector call see false for every selector.
     */
    @Override
    public boolean respondsToSelector(SEL aSelector) {
        return false;
    }

    /**
     * retain and autorelease answer null, retainCount answers 0 and release does nothing. The
     * object's lifetime is left to the Java garbage collector.
     */
    @Override
    public Object retain() {
        return null;
    }

    @Override
    public int retainCount() {
        return 0;
    }

    /**
     * Null rather than this.
     */
    @Override
    public Object self() {
        return null;
    }

    @Override
    public void setWindow(UIWindow window) {

    }

    @Override
    public Class<?> superclass() {
        return null;
    }

    /**
     * All four touch callbacks discard their touches and event.
     */
    @Override
    public void touchesBeganWithEvent(NSSet<UITouch> touches, UIEvent event) {

    }

    @Override
    public void touchesCancelledWithEvent(NSSet<UITouch> touches, UIEvent event) {

    }

    @Override
    public void touchesEndedWithEvent(NSSet<UITouch> touches, UIEvent event) {

    }

    @Override
    public void touchesMovedWithEvent(NSSet<UITouch> touches, UIEvent event) {

    }

    @Override
    public UIWindow window() {
        return null;
    }

    @Override
    public NSZone zone() {
        return null;
    }
}

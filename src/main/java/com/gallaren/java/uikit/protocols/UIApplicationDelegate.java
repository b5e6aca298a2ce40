/*
 * Declares the callbacks an application object receives from UIApplication, each taking that
 * UIApplication first so one delegate can tell which application is calling. Most return nothing.
 * The two launch methods, the open-URL variant with source application and the two state questions
 * answer a boolean. The orientation query returns a bit set, and restoration asks for a view
 * controller by identifier path. No method has a default body, so an implementer must write every
 * one. The main window is reached through window and getWindow, which both return a UIWindow, and
 * set through setWindow.
 */
package com.gallaren.java.uikit.protocols;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSCoder;
import com.gallaren.java.foundations.NSData;
import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.NSURL;
import com.gallaren.java.foundations.protocols.NSObject;
import com.gallaren.java.uikit.UIApplication;
import com.gallaren.java.uikit.UILocalNotification;
import com.gallaren.java.uikit.UIViewController;
import com.gallaren.java.uikit.UIWindow;

/**
 * The application's delegate: told of launch, of the move between active, inactive and
 * background, of memory warnings and of notifications, and holding the main window. On Android the
 * delegate is the Application object (MyAppApplication); UIApplication calls it from the
 * activities' lifecycle.
 */
public interface UIApplicationDelegate extends NSObject {

    /**
     * Pairs with applicationWillResignActive, which comes before the app leaves the active state;
     * resume paused work here.
     */
    void applicationDidBecomeActive(UIApplication application);

    void applicationDidChangeStatusBarFrame(UIApplication application, CGRect oldStatusBarFrame);

    void applicationDidChangeStatusBarOrientation(UIApplication application);

    void applicationDidDecodeRestorableStateWithCoder(UIApplication application, NSCoder coder);

    /**
     * Pairs with applicationWillEnterForeground on the way back.
     */
    void applicationDidEnterBackground(UIApplication application);

    void applicationDidFailToRegisterForRemoteNotificationsWithError(UIApplication application, NSError error);

    /**
     * The older launch callback; an implementer normally answers either this one or the
     * WithOptions form.
     */
    void applicationDidFinishLaunching(UIApplication application);

    /**
     * Follows applicationWillFinishLaunchingWithOptions; launchOptions can be null on a plain
     * launch.
     */
    boolean applicationDidFinishLaunchingWithOptions(UIApplication application, NSDictionary launchOptions);

    void applicationDidReceiveLocalNotification(UIApplication application, UILocalNotification notification);

    void applicationDidReceiveMemoryWarning(UIApplication application);

    void applicationDidReceiveRemoteNotification(UIApplication application, NSDictionary userInfo);

    void applicationDidRegisterForRemoteNotificationsWithDeviceToken(UIApplication application, NSData deviceToken);

    void applicationHandleOpenURL(UIApplication application, NSURL url);

    boolean applicationOpenURLSourceApplicationAnnotation(UIApplication application, NSURL url, NSString sourceApplication, Object annotation);

    void applicationProtectedDataDidBecomeAvailable(UIApplication application);

    void applicationProtectedDataWillBecomeUnavailable(UIApplication application);

    /**
     * Answering false skips restoration, so applicationDidDecodeRestorableStateWithCoder is not
     * called.
     */
    boolean applicationShouldRestoreApplicationState(UIApplication application, NSCoder coder);

    /**
     * Answering false skips saving, so applicationWillEncodeRestorableStateWithCoder is not
     * called.
     */
    boolean applicationShouldSaveApplicationState(UIApplication application, NSCoder coder);

    void applicationSignificantTimeChange(UIApplication application);

    /**
     * A UIInterfaceOrientationMask bit set; 0 leaves the choice to the application.
     */
    int applicationSupportedInterfaceOrientationsForWindow(UIApplication application, UIWindow window);

    UIViewController applicationViewControllerWithRestorationIdentifierPathCoder(UIApplication application, NSArray identifierComponents, NSCoder coder);

    void applicationWillChangeStatusBarFrame(UIApplication application, CGRect newStatusBarFrame);

    /**
     * duration is in seconds.
     */
    void applicationWillChangeStatusBarOrientationDuration(UIApplication application, UIApplication.UIInterfaceOrientation newStatusBarOrientation, double duration);

    void applicationWillEncodeRestorableStateWithCoder(UIApplication application, NSCoder coder);

    void applicationWillEnterForeground(UIApplication application);

    boolean applicationWillFinishLaunchingWithOptions(UIApplication application, NSDictionary launchOptions);

    void applicationWillResignActive(UIApplication application);

    void applicationWillTerminate(UIApplication application);

    UIWindow window();

    /**
     * A second getter next to window; keep both answering the same window so either caller sees
     * one root.
     */
    UIWindow getWindow();

    void setWindow(UIWindow window);
}

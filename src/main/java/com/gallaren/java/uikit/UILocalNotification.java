package com.gallaren.java.uikit;

import com.gallaren.java.foundations.NSDate;
import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSString;

/**
 * A notification the application schedules for itself: when it fires (a null fireDate fires at
 * once), the text shown, the badge number it sets and data for the delegate. UIApplication
 * schedules it and shows it as an Android notification.
 */
public class UILocalNotification extends NSObject {

    private NSDate fireDate;
    private NSString alertBody;
    private NSString alertAction;
    private NSString soundName;
    private int applicationIconBadgeNumber;
    private NSDictionary<?, ?> userInfo;

    public UILocalNotification() {
        super();
    }

    public NSDate fireDate() {
        return fireDate;
    }

    public void setFireDate(NSDate fireDate) {
        this.fireDate = fireDate;
    }

    public NSString alertBody() {
        return alertBody;
    }

    public void setAlertBody(NSString alertBody) {
        this.alertBody = alertBody;
    }

    /**
     * The title of the notification's action; shown as the notification's title.
     */
    public NSString alertAction() {
        return alertAction;
    }

    public void setAlertAction(NSString alertAction) {
        this.alertAction = alertAction;
    }

    public NSString soundName() {
        return soundName;
    }

    public void setSoundName(NSString soundName) {
        this.soundName = soundName;
    }

    /**
     * The badge number the application takes when the notification fires; 0 leaves it.
     */
    public int applicationIconBadgeNumber() {
        return applicationIconBadgeNumber;
    }

    public void setApplicationIconBadgeNumber(int applicationIconBadgeNumber) {
        this.applicationIconBadgeNumber = applicationIconBadgeNumber;
    }

    public NSDictionary<?, ?> userInfo() {
        return userInfo;
    }

    public void setUserInfo(NSDictionary<?, ?> userInfo) {
        this.userInfo = userInfo;
    }
}

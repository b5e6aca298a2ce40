package com.gallaren.java.uikit;

import com.gallaren.java.foundations.NSDate;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSString;

/**
 * A notification the application schedules for itself: when it fires (a null fireDate fires at
 * once), the text shown and the badge number it sets. UIApplication
 * schedules it and shows it as an Android notification.
 */
public class UILocalNotification extends NSObject {

    private NSDate fireDate;
    private NSString alertBody;
    private int applicationIconBadgeNumber;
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
     * The badge number the application takes when the notification fires; 0 leaves it.
     */
    public int applicationIconBadgeNumber() {
        return applicationIconBadgeNumber;
    }

    public void setApplicationIconBadgeNumber(int applicationIconBadgeNumber) {
        this.applicationIconBadgeNumber = applicationIconBadgeNumber;
    }
}

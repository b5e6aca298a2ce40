/*
 * Singleton holding a process-wide flag that starts true and is cleared once the app leaves its
 * start screen.
 */
package com.solridex.hypnotize;

public class AppUtils {
    private static final AppUtils ourInstance = new AppUtils();

    public static AppUtils getInstance() {
        return ourInstance;
    }
    boolean isStartup = true;

    public void setStartup(boolean startup) {
        isStartup = startup;
    }
}

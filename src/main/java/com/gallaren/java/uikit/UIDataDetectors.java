/*
 * Data-detector type flags, one bit each, so several can be combined with bitwise OR.
 */
package com.gallaren.java.uikit;

public class UIDataDetectors {

    public static final int UIDataDetectorTypeNone = 0;
    public static final int UIDataDetectorTypePhoneNumber = 1;
    public static final int UIDataDetectorTypeLink = 2;
    public static final int UIDataDetectorTypeAddress = 4;
    public static final int UIDataDetectorTypeCalendarEvent = 8;
    /**
     * Sets all 31 low bits, so it contains each flag above.
     */
    public static final int UIDataDetectorTypeAll = 0x7fffffff;
}

// Stand-in for DayTimeControl.
package org.obvalia.daytimecontrol;

public class TimeHandler {
    public static boolean disableCoreSleepSkip;
}

/*
 * Replacement for the Arad framework's device and date helpers.
 */
package com.beanu.arad.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AndroidUtil {

    /** Opens the dialer with the number filled in. */
    public static void dial(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static int getDeviceWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /** Milliseconds as yyyy-MM-dd HH:mm. */
    public static String getDateToString(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /** Milliseconds as yyyy-MM-dd HH. */
    public static String getHourToString(long time) {
        return format("yyyy-MM-dd HH", time);
    }

    /** Milliseconds as yyyy-MM-dd. */
    public static String getYearToString(long time) {
        return format("yyyy-MM-dd", time);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}

/*
 * Replacement for the Arad framework's screen transition helper.
 */
package com.beanu.arad.utils;

import android.app.Activity;

public class AnimUtil {

    /** The next screen slides in from the side. */
    public static void intentSlidIn(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}

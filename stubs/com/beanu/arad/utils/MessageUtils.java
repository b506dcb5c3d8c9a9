/*
 * Replacement for the Arad framework's toast helper.
 */
package com.beanu.arad.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short or long Android toasts from text or a string resource.
 */
public class MessageUtils {

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }
}

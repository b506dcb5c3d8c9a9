/*
 * Stand-in for the JPush push service (the push service is not rebuilt): it keeps the push state
 * and the alias in memory and answers an alias request as set.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean stopped = true;
    private static String alias;

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias;
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }
}

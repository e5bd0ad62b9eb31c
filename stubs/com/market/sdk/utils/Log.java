// Stand-in for the Xiaomi market SDK's Log, which can't be had here: it writes to android.util.Log.
package com.market.sdk.utils;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}

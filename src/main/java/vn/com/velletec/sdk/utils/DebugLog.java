/*
 * Thin wrappers around android.util.Log: each lower-case method forwards to its upper-case twin,
 * which writes at the matching level with the caller's tag, and none of them read the TAG field.
 */
package vn.com.velletec.sdk.utils;

import android.util.Log;

public class DebugLog {
    public static String TAG = "Camera OS 12";

    public static void I(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        E(tag, msg);
    }

    public static void d(String tag, String msg) {
        D(tag, msg);
    }

    public static void w(String tag, String msg) {
        W(tag, msg);
    }

    public static void i(String tag, String msg) {
        I(tag, msg);
    }

    public static void D(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void E(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void W(String tag, String msg) {
        Log.w(tag, msg);
    }


}

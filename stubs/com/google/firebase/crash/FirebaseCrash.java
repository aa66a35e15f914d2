// Stand-in for Firebase Crash Reporting (a crash-report service, not rebuilt): writes to the log.
package com.google.firebase.crash;

import android.util.Log;

public class FirebaseCrash {

    public static void logcat(int level, String tag, String message) {
        Log.println(level, tag, message);
    }
}

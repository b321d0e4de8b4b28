// Stand-in for KLog (com.socks.library.KLog), written from this project's calls.
package com.socks.library;

import android.util.Log;

/**
 * Logs at ASSERT level through android.util.Log.
 */
public final class KLog {
    private static final String DEFAULT_TAG = "KLog";

    private KLog() {
    }

    public static void a(Object msg) {
        Log.println(Log.ASSERT, DEFAULT_TAG, String.valueOf(msg));
    }

    /** The messages are joined with spaces. */
    public static void a(String tag, Object... msgs) {
        StringBuilder text = new StringBuilder();
        for (Object msg : msgs) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(msg);
        }
        Log.println(Log.ASSERT, tag, text.toString());
    }
}

// Stand-in for Umeng push's UMessage, written from this project's calls.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * A push message: its notification text, what a tap on the notification does (after_open, with
 * the url or activity it opens) and the sender's extra key/value pairs.
 */
public class UMessage {
    public static final String NOTIFICATION_GO_APP = "go_app";
    public static final String NOTIFICATION_GO_URL = "go_url";
    public static final String NOTIFICATION_GO_ACTIVITY = "go_activity";
    public static final String NOTIFICATION_GO_CUSTOM = "go_custom";

    public String title;
    public String text;
    public String after_open = NOTIFICATION_GO_APP;
    public String url;
    public String activity;
    public Map<String, String> extra = new HashMap<>();

    @Override
    public String toString() {
        return "UMessage{title=" + title + ", text=" + text + ", after_open=" + after_open
                + ", url=" + url + ", activity=" + activity + ", extra=" + extra + "}";
    }
}

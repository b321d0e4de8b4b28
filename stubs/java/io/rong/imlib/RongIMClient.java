// Stand-in for the IM service client io.rong.imlib.RongIMClient, written from this project's
// calls. The IM service is not here: the client keeps the listeners the app sets, and a run
// reports a connection change or a log line to them.
package io.rong.imlib;

public class RongIMClient {
    private static RCLogInfoListener logInfoListener;
    private static ConnectionStatusListener connectionStatusListener;

    public static void setRCLogInfoListener(RCLogInfoListener listener) {
        logInfoListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /** Run hook: the connection to the IM service changes. */
    public static void reportConnectionStatus(ConnectionStatusListener.ConnectionStatus status) {
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(status);
        }
    }

    /** Run hook: the IM library writes a log line. */
    public static void reportLogInfo(String info) {
        if (logInfoListener != null) {
            logInfoListener.onRCLogInfoOccurred(info);
        }
    }

    public interface RCLogInfoListener {
        void onRCLogInfoOccurred(String info);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        /**
         * Only some statuses here; the library's enum has more.
         */
        enum ConnectionStatus {
            CONNECTED,
            CONNECTING,
            DISCONNECTED,
            NETWORK_UNAVAILABLE,
            TOKEN_INCORRECT,
            SERVER_INVALID,
            CONN_USER_BLOCKED,
            KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }
}

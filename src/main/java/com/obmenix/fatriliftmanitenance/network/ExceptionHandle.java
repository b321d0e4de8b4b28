/*
 * Turns any Throwable from a request into a ResponeThrowable that carries an int code and a
 * Chinese message, choosing the case by the exception's runtime type. Callers read code and
 * message from the result instead of inspecting the original error, which stays reachable as the
 * cause.
 */
package com.obmenix.fatriliftmanitenance.network;

import com.google.gson.JsonParseException;

import java.net.ConnectException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandle {
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;

    /**
     * Checks run in order and the first matching type wins. Anything unmatched, including a null
     * e, which fails every instanceof test, ends as UNKNOWN 1000.
     */
    public static ResponeThrowable handleException(Throwable e) {
        ResponeThrowable ex;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ex = new ResponeThrowable(e, ERROR.HTTP_ERROR);
            // Every status case falls through to the same statements, so code ends up as the raw
            // HTTP status and overwrites HTTP_ERROR: a 404 yields code 404 and a 418 yields 418,
            // both with the same network message.
            switch (httpException.code()) {
                case UNAUTHORIZED:
                    case FORBIDDEN:
                    case NOT_FOUND:
                    case REQUEST_TIMEOUT:
                    case GATEWAY_TIMEOUT:
                    case INTERNAL_SERVER_ERROR:
                    case BAD_GATEWAY:
                    case SERVICE_UNAVAILABLE:
                    default:
                    ex.message = "网络异常，请检查网络设置";
                    ex.code = httpException.code();
                    break;
            }
            return ex;
        } else if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            // Code and message are copied straight from the server's own result, so the code is
            // whatever the server reported.
            ex = new ResponeThrowable(resultException, resultException.code);
            ex.message = resultException.message;
            return ex;
        } else if (e instanceof JsonParseException
                    || e instanceof JSONException) {
            ex = new ResponeThrowable(e, ERROR.PARSE_ERROR);
            ex.message = "解析错误";
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ResponeThrowable(e, ERROR.NETWORK_ERROR);
            ex.message = "连接失败";
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ex = new ResponeThrowable(e, ERROR.SSL_ERROR);
            ex.message = "证书验证失败";
            return ex;
        }else {
            ex = new ResponeThrowable(e, ERROR.UNKNOWN);
            ex.message = "未知错误";
            return ex;
        }
    }

    /**
     * The public message field is separate from getMessage(). Because the cause is passed to
     * super, getMessage() returns the cause's toString instead.
     */
    public static class ResponeThrowable extends Exception{
        public int code;
        public String message;

        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }

    /**
     * 约定异常
     */
    class ERROR {
        /**未知错误**/
        public static final int UNKNOWN = 1000;
        /**解析错误**/
        public static final int PARSE_ERROR = 1001;
        /**网络错误**/
        public static final int NETWORK_ERROR = 1002;
        /**协议出错**/
        public static final int HTTP_ERROR = 1003;

        /**证书出错**/
        public static final int SSL_ERROR = 1005;

        public static final int TOKEN_INVALID = 501;//token过期

        public static final int SERVER_INVALID = 503;//服务器被降级

        public static final int PROHIBIT_ERROR = 403;//禁止访问

        public static final int UNAUTHORIZED_ERROR = 401;//未授权

        public static final int NOT_FOUND = 404;//资源不存在

        public static final int SERVER_ERROR = 500;//内部服务器错误

        public static final int GATE_ERROR = 502;//网关错误
    }

    /**
     * 服务器请求结果异常
     */
    class ServerException extends RuntimeException{

        int code;
        String message;
    }
}

/*
 * Writes one log block before each call and one after, on the debug tag. The first has the method,
 * URL, headers and body text. The second has the status, elapsed milliseconds, headers and up to
 * the first mebibyte of the reply body. A failing call is logged and its IOException is rethrown
 * unchanged, so callers see the same failure.
 */
package com.obmenix.fatriliftmanitenance.network;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * 网络请求日志（调试用）：请求的方法、地址、头和内容，响应的状态码、耗时和内容。
 * The bodies are copied, never consumed: the request body is written into a separate buffer and the
 * response is read through peekBody, so the caller still gets the whole body. Multipart bodies are
 * logged by size only.
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "HttpLog";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /* 响应内容最多打印的字节数 */
    private static final long MAX_BODY_LOG = 1024 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder builder = new StringBuilder();
        builder.append("--> ").append(request.method()).append(' ').append(request.url()).append('\n');
        builder.append(request.headers());
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            MediaType contentType = requestBody.contentType();
            // A multipart body is logged by its contentLength only. That value is -1 when the
            // length is unknown, and the body is never written into the buffer.
            if (contentType != null && "multipart".equals(contentType.type())) {
                builder.append("(multipart body, ").append(requestBody.contentLength()).append(" bytes)");
            } else {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                // The text is decoded with the charset named in the content type, or UTF-8 when
                // none is given, through charsetOf.
                builder.append(buffer.readString(charsetOf(contentType)));
            }
        }
        Log.d(TAG, builder.toString());

        // Timing starts after the request is logged, so tookMs covers the rest of the chain and
        // the network round trip, not this logging.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d(TAG, "<-- HTTP FAILED: " + request.url() + " " + e);
            throw e;
        }
        // For example, 250,000,000 elapsed nanoseconds convert to 250 ms. The conversion
        // truncates, so 999,999 ns logs as 0 ms.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        // peekBody copies at most MAX_BODY_LOG bytes, so a 3 MiB reply logs only its first 1 MiB,
        // while the returned response still carries the whole unread body.
        ResponseBody peek = response.peekBody(MAX_BODY_LOG);
        Log.d(TAG, "<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url()
                + " (" + tookMs + "ms)\n" + response.headers() + peek.string());
        return response;
    }

    /**
     * "application/json; charset=GBK" yields GBK, and "application/json" with no charset parameter
     * yields the UTF-8 default.
     */
    private static Charset charsetOf(MediaType contentType) {
        if (contentType == null) {
            return UTF8;
        }
        Charset charset = contentType.charset(UTF8);
        return charset != null ? charset : UTF8;
    }
}

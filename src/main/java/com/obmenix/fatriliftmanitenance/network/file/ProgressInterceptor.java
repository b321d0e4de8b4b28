/*
 * Wraps every reply that has a body in a ProgressResponseBody, which passes the bytes through
 * unchanged while counting them and logging progress on the debug tag. Nothing is counted until
 * the caller actually reads the body. All reads go through one buffered source that is created on
 * the first source() call and reused after.
 */
package com.obmenix.fatriliftmanitenance.network.file;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 下载进度拦截器（文件类型的客户端用）：响应内容被读取时记录已读字节数和百分比。
 */
public class ProgressInterceptor implements Interceptor {
    private static final String TAG = "ProgressInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        // A reply without a body has nothing to count, so it is returned as it is.
        if (body == null) {
            return response;
        }
        return response.newBuilder()
                .body(new ProgressResponseBody(response.request().url().toString(), body))
                .build();
    }

    /**
     * Passes the body through unchanged and logs each whole percent reached (or the byte count when
     * the length is unknown, every 100 KiB).
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final String url;
        private final ResponseBody responseBody;
        private BufferedSource bufferedSource;

        ProgressResponseBody(String url, ResponseBody responseBody) {
            this.url = url;
            this.responseBody = responseBody;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Creating the wrapped source only once keeps a single counter, so calling source()
            // again does not restart the count at zero.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(progressSource(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source progressSource(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0;
                long lastLogged = -1;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // contentLength() is -1 when the server sent no length, which switches the
                    // mark below to the 100 KiB step.
                    long length = contentLength();
                    // The -1 returned at end of stream is not added, so totalBytesRead stays the
                    // real byte count.
                    if (bytesRead != -1) {
                        totalBytesRead += bytesRead;
                    }
                    // With a length of 2,000,000 and 1,000,000 bytes read, the mark is 50
                    // (percent). With an unknown length and 307,200 bytes read, the mark is 307200
                    // / 102400 = 3.
                    long mark = length > 0 ? totalBytesRead * 100 / length : totalBytesRead / (100 * 1024);
                    // A line is logged only when the mark changes, which keeps it to one line per
                    // percent or per 100 KiB. Any read that returns end of stream is also logged,
                    // with "done".
                    if (mark != lastLogged || bytesRead == -1) {
                        lastLogged = mark;
                        Log.d(TAG, url + " " + totalBytesRead + "/" + length
                                + (length > 0 ? " (" + mark + "%)" : "") + (bytesRead == -1 ? " done" : ""));
                    }
                    return bytesRead;
                }
            };
        }
    }
}

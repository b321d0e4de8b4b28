/*
 * Checks connectivity through NetworkUtils before each call. When offline, it rebuilds the request
 * with FORCE_CACHE so OkHttp answers only from its cache. Online requests pass through unchanged.
 */
package com.obmenix.fatriliftmanitenance.network;

import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.utils.NetworkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 缓存拦截器：没有网络时只从缓存读取，有网络时正常请求。
 * Offline, a request with nothing cached gets OkHttp's 504 reply.
 */
public class NetCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The check runs per request, so a network change takes effect on the very next call.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getmContext())) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        return chain.proceed(request);
    }
}

package com.obmenix.fatriliftmanitenance.network;

import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.config.DirConfig;
import com.obmenix.fatriliftmanitenance.network.cookie.CookieManger;
import com.obmenix.fatriliftmanitenance.network.file.ProgressInterceptor;
import com.obmenix.fatriliftmanitenance.network.gsonadapter.DoubleDefaultAdapter;
import com.obmenix.fatriliftmanitenance.network.gsonadapter.IntegerDefaultAdapter;
import com.obmenix.fatriliftmanitenance.network.gsonadapter.LongDefaultAdapter;
import com.obmenix.fatriliftmanitenance.network.gsonadapter.StringNullAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the single Retrofit service. A new ApiManager, and with it a new OkHttpClient, is built
 * only when apiService is null.
 */
public class ApiManager {
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private static ApisService apiService;
    private static ApiManager apiManager;
    private static Cache cache;
    private final int TIMEOUT = 15;
    public static String defaultHost="https://service.example";
    private Gson gson;
    /**
     * Base hostUrl
     */
    public String SERVICE_ADDRESS = defaultHost;

    /**
     * The type is read only while the client is being built. Changing it has no effect until
     * resetApiService() clears the service and getApiService() runs again.
     */
    private static volatile Type mType = Type.BASE;

    public enum Type {
        /**
         * 文件
         */
        FILE,
        BASE,
        BASE_URL
    }

    public Type getType() {
        return mType;
    }

    public static void setType(Type type) {
        mType = type;
    }

    /**
     * The constructor assigns the static apiService as a side effect of initRetrofit, which is
     * why the new instance itself is not used here.
     */
    public static synchronized ApisService getApiService() {
        if (apiService == null) {
            apiManager = new ApiManager();

        }
        return apiService;
    }

    /**
     * Forces the next getApiService() call to rebuild the client, for example after setType or a
     * change to the host.
     */
    public static void resetApiService() {
        apiService = null;
    }

    /**
     * 初始化Retrofit
     */
    private void initRetrofit() {
        // SERVICE_ADDRESS is read once here, when the instance is built. Later changes to it or to
        // defaultHost need resetApiService() followed by a new getApiService().
        retrofit = new Retrofit.Builder()
                .baseUrl(SERVICE_ADDRESS)
                .addConverterFactory(GsonConverterFactory.create(buildGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        apiService = retrofit.create(ApisService.class);
    }

    /**
     * 初始化OkHttpClient
     */
    private void initOkhttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cookieJar(new CookieManger(MyApplication.getmContext()))
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS);
        // FILE clients get only the progress interceptor, with no headers, DNS, cache or logging.
        // BASE and BASE_URL are set up the same way.
        switch (getType()) {
            case FILE:
                initFileClient(builder);
                break;
            case BASE:
                initDefaultClient(builder);
                break;
            case BASE_URL:
                initDefaultClient(builder);
                break;
        }
        okHttpClient = builder.build();
    }

    private void setCacheFile(OkHttpClient.Builder builder) {
        File cacheFile = new File(DirConfig.HTTP_CACHE);
        // 10 * 1024 * 1024 = 10,485,760 bytes.
        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        // One cache on the folder, shared by every client built after resetApiService().
        if (cache == null) {
            cache = new Cache(cacheFile, cacheSize);
        }
        builder.cache(cache);

    }

    public Gson buildGson() {

        if (gson == null) {
            // Numeric and String adapters are registered for both primitive and boxed types,
            // because Gson looks up each separately. All numeric and String fields go through
            // these default adapters.
            gson = new GsonBuilder()
                    .registerTypeAdapter(Integer.class, new IntegerDefaultAdapter())
                    .registerTypeAdapter(int.class, new IntegerDefaultAdapter())
                    .registerTypeAdapter(Double.class, new DoubleDefaultAdapter())
                    .registerTypeAdapter(double.class, new DoubleDefaultAdapter())
                    .registerTypeAdapter(Long.class, new LongDefaultAdapter())
                    .registerTypeAdapter(long.class, new LongDefaultAdapter())
                    .registerTypeAdapter(String.class, new StringNullAdapter())
                    .create();
        }
        return gson;
    }

    private void initFileClient(OkHttpClient.Builder builder) {
        builder.addNetworkInterceptor(new ProgressInterceptor());//进度拦截器
    }

    public void initDefaultClient(OkHttpClient.Builder builder) {

        // These are application interceptors, so they run once per call, before the cache and
        // network, in the order they are added: header first, then cache, then the debug logger.
        builder
                .retryOnConnectionFailure(true)
                .dns(new ApiDns())
                .addInterceptor(new HeaderInterceptor())//添加头文件拦截器
                .addInterceptor(new NetCacheInterceptor())//添加缓存拦截器

        ;

        addLogInterceptor(builder);
        setCacheFile(builder);
    }

    /**
     * 添加log拦截器
     *
     * @param builder
     */
    private void addLogInterceptor(OkHttpClient.Builder builder) {
        if (DirConfig.isDebug) {
            //OkHttpClient添加打印日志的拦截器
            builder.addInterceptor(new LoggingInterceptor());
        }
    }

    /**
     * The OkHttpClient must be built before Retrofit, because initRetrofit passes okHttpClient to
     * the builder.
     */
    public ApiManager() {
        initOkhttp();
        initRetrofit();
    }

}

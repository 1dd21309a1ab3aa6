/*
 * Builds Retrofit service proxies whose calls report upload or download progress. A static block
 * sets up one shared RetrofitBuilder with logging, token and Gson handling and a fixed base URL.
 * Each create method adds the matching progress interceptor for its listener to that shared
 * builder, builds a Retrofit and creates the given service interface.
 */
package com.valrira.chpc.net.progress;

import com.valrira.chpc.net.InterceptorHelper;
import com.valrira.chpc.net.RetrofitBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.ui.DebugConfig;

/**
 * 获取 添加进度回调的Service
 */

public class ProgressServiceFactory {
    /**
     * Set once in the static block and used by both create methods.
     */
    public static RetrofitBuilder mRetrofitBuilder;

    static {
        RetrofitBuilder builder = new RetrofitBuilder()
                .addLogInterceptor()
                .addInterceptor(InterceptorHelper.getTokenInterceptor())
                .addConverterFactory(GsonConverterFactory.create());
        DebugConfig.load();
        mRetrofitBuilder = builder.baseUrl("http://api.app.example/");
    }

    public static <T> T createRequestService(final Class<T> service, final ProgressRequestListener progressRequestListener){
        Retrofit retrofit =mRetrofitBuilder
                .addInterceptor(InterceptorHelper.getRequestProgressInterceptor(progressRequestListener))
                .build();
        return retrofit.create(service);
    }

    public static <T> T createResponseService(final Class<T> service, final ProgressResponseListener progressResponseListener){
        Retrofit retrofit =mRetrofitBuilder
                .addInterceptor(InterceptorHelper.getResponseProgressInterceptor(progressResponseListener))
                .build();
        return retrofit.create(service);
    }
}

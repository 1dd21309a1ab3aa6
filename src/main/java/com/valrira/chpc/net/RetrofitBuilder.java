/*
 * Wraps an OkHttp client builder and a Retrofit builder. Adding an interceptor yields a new
 * RetrofitBuilder with a copied client, while the converter and base URL calls change the shared
 * Retrofit builder in place and return this. build() attaches the finished client and makes
 * Retrofit deliver callbacks through a main-looper Handler.
 */
package com.valrira.chpc.net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Collects the client's interceptors and the converters, then builds a Retrofit whose callbacks
 * run on the main thread.
 */
public class RetrofitBuilder {
    private final OkHttpClient.Builder client;
    private final Retrofit.Builder retrofit;

    public RetrofitBuilder() {
        this(new OkHttpClient.Builder(), new Retrofit.Builder());
    }

    private RetrofitBuilder(OkHttpClient.Builder client, Retrofit.Builder retrofit) {
        this.client = client;
        this.retrofit = retrofit;
    }

    public RetrofitBuilder addLogInterceptor() {
        // BASIC logs only request and response lines, not headers or bodies.
        return addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC));
    }

    /**
     * Returns a new builder with the interceptor added, so a shared builder (ProgressServiceFactory's)
     * keeps its own and each service built from it gets only the interceptors added for it.
     */
    public RetrofitBuilder addInterceptor(Interceptor interceptor) {
        // Building and calling newBuilder copies the interceptors so far; the Retrofit builder is
        // passed on, not copied, so converters and base URL set through any derived builder are
        // seen by all of them.
        return new RetrofitBuilder(client.build().newBuilder().addInterceptor(interceptor), retrofit);
    }

    public RetrofitBuilder addConverterFactory(Converter.Factory factory) {
        retrofit.addConverterFactory(factory);
        return this;
    }

    public RetrofitBuilder baseUrl(String baseUrl) {
        retrofit.baseUrl(baseUrl);
        return this;
    }

    public Retrofit build() {
        // Every callback is posted to the main thread, so enqueue callbacks may touch views
        // directly.
        final Handler main = new Handler(Looper.getMainLooper());
        return retrofit.client(client.build()).callbackExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                main.post(command);
            }
        }).build();
    }
}

/*
 * Caches one APIService built with logging, the token interceptor and Gson, and rebuilds it
 * whenever ApiConfig.baseUrl differs from the URL it was built for.
 */
package com.valrira.chpc.net;

import config.ApiConfig;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hands out the API service for the server that ApiConfig.baseUrl names; a new base URL (the
 * server switch on the login screens) gets a new service.
 */
public class RetrofitClient {
    private static APIService apiService;
    private static String serviceUrl;

    public static synchronized APIService getAPIService() {
        // equals is called on ApiConfig.baseUrl, so that value must not be null; synchronized
        // keeps two threads from building the service at once.
        if (apiService == null || !ApiConfig.baseUrl.equals(serviceUrl)) {
            serviceUrl = ApiConfig.baseUrl;
            apiService = new RetrofitBuilder()
                    .addLogInterceptor()
                    .addInterceptor(InterceptorHelper.getTokenInterceptor())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(serviceUrl)
                    .build()
                    .create(APIService.class);
        }
        return apiService;
    }
}

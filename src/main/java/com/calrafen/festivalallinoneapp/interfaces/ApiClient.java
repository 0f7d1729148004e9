package com.calrafen.festivalallinoneapp.interfaces;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the content server's Retrofit services. Callbacks arrive on the main looper, where the
 * screens touch their views.
 */
public class ApiClient {
    /**
     * ApiInterface's relative paths resolve against this address. Retrofit requires it to end in a
     * slash.
     */
    public static final String BASE_URL = "http://festival-content.example/allinone/";

    /**
     * Builds a new Retrofit on every call. Each service gets the same base address, Gson parsing
     * and main-looper callbacks.
     */
    public static <S> S createService(Class<S> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        return retrofit.create(serviceClass);
    }
}

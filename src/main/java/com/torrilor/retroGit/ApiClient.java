package com.torrilor.retroGit;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Serves both the YouTube Data API calls and the settings call. A run may point it elsewhere
     * before the first screen asks for a client.
     */
    public static String BASE_URL = "https://www.googleapis.com/youtube/";

    /**
     * Callbacks are posted to the main thread, where the screens touch their views.
     */
    public static Retrofit getClient() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
    }
}

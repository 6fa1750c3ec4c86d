package com.alritro.pioneer.cleanr.util;

import androidx.annotation.NonNull;

import com.alritro.pioneer.cleanr.net.RequestServer;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The server's clock: the offset between it and this device, so request times follow the server.
 */
public final class TimeUtil {

    private static final TimeUtil INSTANCE = new TimeUtil();
    private volatile long offset;

    public static TimeUtil getInstance() {
        return INSTANCE;
    }

    public interface TimeListener {
        void onTime(long time);
    }

    /**
     * Asks the server for its time (ms, as text) and answers on an HTTP thread. Without an answer
     * the device's own time is given, so start-up goes on.
     */
    public void getServiceTime(TimeListener listener) {
        Request request = new Request.Builder().url(new RequestServer().getHost() + "app/time").build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                listener.onTime(System.currentTimeMillis());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                long time = System.currentTimeMillis();
                try {
                    time = Long.parseLong(response.body().string().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onTime(time);
            }
        });
    }

    public void updateTime(long serverTime) {
        offset = serverTime - System.currentTimeMillis();
    }

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis() + offset;
    }
}

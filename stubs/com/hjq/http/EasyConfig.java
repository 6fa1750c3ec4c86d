// Stands in for EasyHttp's com.hjq.http.EasyConfig: the one HTTP setup every request uses.
package com.hjq.http;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.config.IRequestServer;

import java.util.HashMap;

import okhttp3.OkHttpClient;

public final class EasyConfig {
    private static volatile EasyConfig sConfig;

    private final OkHttpClient client;
    private boolean logEnabled;
    private HashMap<String, Object> params = new HashMap<>();
    private IRequestServer server;
    private IRequestHandler handler;
    private IRequestInterceptor interceptor;
    private int retryCount;
    private long retryTime;

    private EasyConfig(OkHttpClient client) {
        this.client = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    public static EasyConfig getInstance() {
        if (sConfig == null) throw new IllegalStateException("EasyConfig.into() has not run");
        return sConfig;
    }

    public EasyConfig setLogEnabled(boolean enabled) {
        logEnabled = enabled;
        return this;
    }

    /** Common params, sent in every body beside the api object's fields. */
    public EasyConfig setParams(HashMap<String, Object> params) {
        this.params = params;
        return this;
    }

    public EasyConfig setServer(IRequestServer server) {
        this.server = server;
        return this;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        this.handler = handler;
        return this;
    }

    public EasyConfig setInterceptor(IRequestInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /** Times a request is sent again after a network failure. */
    public EasyConfig setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    /** Wait in ms before each retry. */
    public EasyConfig setRetryTime(long time) {
        retryTime = time;
        return this;
    }

    public OkHttpClient getClient() { return client; }
    public boolean isLogEnabled() { return logEnabled; }
    public HashMap<String, Object> getParams() { return params; }
    public IRequestServer getServer() { return server; }
    public IRequestHandler getHandler() { return handler; }
    public IRequestInterceptor getInterceptor() { return interceptor; }
    public int getRetryCount() { return retryCount; }
    public long getRetryTime() { return retryTime; }

    /**
     * Stores the setup without checks, whereas EasyHttp's own into() throws when the client,
     * server or handler is missing; with this stub, such a gap surfaces only when a request runs.
     */
    public void into() {
        sConfig = this;
    }
}

// Stands in for EasyHttp's com.hjq.http.request.HttpRequest: one POST of an api object through the EasyConfig
// setup: JSON body of the api's fields plus the common params, to host + getApi(), through the interceptor, retried
// on network failure, parsed by the handler into the listener's type, answered on the main thread.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.ContentType;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequest<T extends HttpRequest<?>> {
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private IRequestApi mApi;

    @SuppressWarnings("unchecked")
    public T api(IRequestApi api) {
        mApi = api;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public void request(OnHttpListener<?> listener) {
        EasyConfig config = EasyConfig.getInstance();
        JsonObject body = GSON.toJsonTree(mApi).getAsJsonObject();
        for (Map.Entry<String, Object> param : config.getParams().entrySet()) {
            body.add(param.getKey(), GSON.toJsonTree(param.getValue()));
        }
        String url = config.getServer().getHost() + mApi.getApi();
        if (config.isLogEnabled()) Log.d("EasyHttp", url + " " + body);
        Request request = new Request.Builder().url(url).post(RequestBody.create(ContentType.JSON, body.toString())).build();
        if (config.getInterceptor() != null) request = config.getInterceptor().interceptRequest(this, request);
        // The result type is the type argument of the listener's (anonymous) class.
        Type superType = listener.getClass().getGenericSuperclass();
        Type type = superType instanceof ParameterizedType ? ((ParameterizedType) superType).getActualTypeArguments()[0] : Object.class;
        Request sent = request;
        config.getClient().dispatcher().executorService().execute(() -> {
            try {
                Object result = config.getHandler().requestSucceed(this, execute(config, sent), type);
                MAIN.post(() -> ((OnHttpListener<Object>) listener).onSucceed(result));
            } catch (Exception e) {
                Exception fault = config.getHandler().requestFail(this, e);
                MAIN.post(() -> listener.onFail(fault));
            }
        });
    }

    /** Sends the request, again after retryTime on each network failure, up to retryCount more times. */
    private Response execute(EasyConfig config, Request request) throws IOException, InterruptedException {
        for (int attempt = 0; ; attempt++) {
            try {
                Response response = config.getClient().newCall(request).execute();
                return config.getInterceptor() != null ? config.getInterceptor().interceptResponse(this, response) : response;
            } catch (IOException e) {
                if (attempt >= config.getRetryCount()) throw e;
                Thread.sleep(config.getRetryTime());
            }
        }
    }
}

/*
 * Turns EasyHttp responses into the callback's result type with Gson, and passes failures through
 * after logging them. requestSucceed rejects a non-2xx status, then reads and parses the body, so
 * the callback gets either a parsed object or an exception.
 */
package com.alritro.pioneer.cleanr.net;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.request.HttpRequest;
import com.alritro.pioneer.cleanr.util.Logger;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 *    desc   : 请求处理类
 */
public final class RequestHandler implements IRequestHandler {

    private final String TAG = RequestHandler.class.getSimpleName();
    private final Gson gson = new Gson();

    public RequestHandler(Application application) {
    }

    /**
     * Parses the (already decrypted) JSON body into the callback's type. A non-2xx status or an
     * empty body is a failure.
     */
    @Override
    public Object requestSucceed(HttpRequest<?> httpRequest, Response response, Type type) throws Exception {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
        // string() reads the whole body and closes it, so the body cannot be read a second time
        // after this.
        String text = response.body().string();
        Logger.d(TAG, "requestSucceed", text);
        Object result = gson.fromJson(text, type);
        // Gson returns null for empty or blank text, and this turns that case into a parse failure
        // instead of a null result.
        if (result == null) throw new JsonParseException("empty body");
        return result;
    }

    @Override
    public Exception requestFail(HttpRequest<?> httpRequest, Exception e) {
        // Returns the same exception unchanged, so the failure callback sees the original error.
        Logger.d(TAG, "requestFail", e.toString());
        return e;
    }
}

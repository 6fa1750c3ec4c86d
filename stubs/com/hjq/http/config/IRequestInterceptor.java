// Stands in for EasyHttp's com.hjq.http.config.IRequestInterceptor: rewrites each request before it goes out and
// each response before the handler reads it.
package com.hjq.http.config;

import com.hjq.http.request.HttpRequest;

import okhttp3.Request;
import okhttp3.Response;

public interface IRequestInterceptor {
    Request interceptRequest(HttpRequest<?> httpRequest, Request request);

    Response interceptResponse(HttpRequest<?> httpRequest, Response response);
}

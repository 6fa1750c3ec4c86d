// Stands in for EasyHttp's com.hjq.http.model.ContentType: media types of request and response bodies.
package com.hjq.http.model;

import okhttp3.MediaType;

public final class ContentType {
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
}

// Stands in for EasyHttp's com.hjq.http.EasyHttp: the entry to a request.
package com.hjq.http;

import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.request.HttpRequest;

public final class EasyHttp {
    /** A POST owned by the whole app's lifetime. */
    public static HttpRequest<?> post(ApplicationLifecycle lifecycle) {
        return new HttpRequest<>();
    }
}

// Stands in for EasyHttp's com.hjq.http.lifecycle.ApplicationLifecycle: the owner of requests that live as long as
// the app, so nothing cancels them.
package com.hjq.http.lifecycle;

public final class ApplicationLifecycle {
    private static final ApplicationLifecycle INSTANCE = new ApplicationLifecycle();

    public static ApplicationLifecycle getInstance() {
        return INSTANCE;
    }
}

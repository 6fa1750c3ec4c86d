// Stands in for EasyHttp's com.hjq.http.listener.OnHttpListener: the outcome of a request, on the main thread.
package com.hjq.http.listener;

public interface OnHttpListener<T> {
    void onSucceed(T result);

    default void onFail(Exception e) {
    }
}

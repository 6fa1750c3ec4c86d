// Stands in for EasyHttp's com.hjq.http.listener.HttpCallback: a listener that passes each outcome on to the one it
// wraps (which may be null). Callers subclass it anonymously; the request reads the result type from that subclass.
package com.hjq.http.listener;

public class HttpCallback<T> implements OnHttpListener<T> {
    private final OnHttpListener<T> mListener;

    public HttpCallback(OnHttpListener<T> listener) {
        mListener = listener;
    }

    @Override
    public void onSucceed(T result) {
        if (mListener != null) mListener.onSucceed(result);
    }

    @Override
    public void onFail(Exception e) {
        if (mListener != null) mListener.onFail(e);
    }
}

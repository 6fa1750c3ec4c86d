// Stands in for EasyHttp's com.hjq.http.config.IRequestServer: where requests go and how the body travels.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

public interface IRequestServer {
    String getHost();

    BodyType getBodyType();
}

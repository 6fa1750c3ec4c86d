// Stands in for EasyHttp's com.hjq.http.config.IRequestApi: an api object names its path; its fields are the body.
package com.hjq.http.config;

public interface IRequestApi {
    String getApi();
}

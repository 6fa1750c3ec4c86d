package com.alritro.pioneer.cleanr.net;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;

/**
 *    desc   : 服务器请求配置
 */
public class RequestServer implements IRequestServer {

    @Override
    public BodyType getBodyType() {
        // Parameters travel as a JSON body rather than as form fields.
        return BodyType.JSON;
    }

    @Override
    public String getHost() {
        // The system property "cleanr.host" points the app at another server (e.g. the stand-in).
        return System.getProperty("cleanr.host", "https://api.example/");
    }

}

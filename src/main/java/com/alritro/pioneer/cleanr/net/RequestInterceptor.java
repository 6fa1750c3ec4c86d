package com.alritro.pioneer.cleanr.net;

import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.model.ContentType;
import com.hjq.http.request.HttpRequest;
import com.alritro.pioneer.cleanr.util.RSAUtil;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 *    desc   : 请求拦截器
 */
public class RequestInterceptor implements IRequestInterceptor {


    /**
     * Rewrites the request as a POST whose JSON-typed body is the RSAUtil encryption of the
     * original body's JSON text. On any exception
     * the original request goes out unchanged.
     */
    @Override
    public Request interceptRequest(HttpRequest<?> httpRequest, Request request) {
        try {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            String encryptBody = RSAUtil.Instance().encrypt(buffer.readUtf8());
            return request.newBuilder()
                    .post(RequestBody.create(ContentType.JSON, encryptBody))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            return request;
        }
    }

    /**
     * Reads the whole body as a string and replaces it with the decrypted text. When decryption
     * fails the body read keeps its plain text; when reading fails the original response is
     * returned.
     */
    @Override
    public Response interceptResponse(HttpRequest<?> httpRequest, Response response) {
        String responseBody = null;
        try {
            responseBody = response.body().string();
            String decryptBody = RSAUtil.Instance().decrypt(responseBody);
            return response.newBuilder().body(ResponseBody.create(ContentType.JSON, decryptBody)).build();
        } catch (Exception e) {
            e.printStackTrace();
            if (responseBody == null) return response;
            return response.newBuilder().body(ResponseBody.create(ContentType.JSON, responseBody)).build();
        }
    }

}

// Stands in for EasyHttp's com.hjq.http.model.BodyType: the form of a request body.
package com.hjq.http.model;

public enum BodyType {
    JSON
}

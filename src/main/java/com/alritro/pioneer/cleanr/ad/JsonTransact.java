/*
 * Converts an object to a JSONObject and back into type T.
 */
package com.alritro.pioneer.cleanr.ad;

import org.json.JSONObject;

public interface JsonTransact<T> {
    JSONObject packJson();
    T parseJson(JSONObject jsonObject);
}

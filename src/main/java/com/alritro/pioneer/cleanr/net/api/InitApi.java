/*
 * Describes the app/user/init call. setTime fills the only field and returns this so calls can
 * chain, getApi() gives the path, and InitBean holds the ids the answer carries.
 */
package com.alritro.pioneer.cleanr.net.api;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

/**
 * Requests app/user/init with time. The answer gives the device its userId and deviceId.
 */
public final class InitApi implements IRequestApi, Serializable {

    private long time;

    public InitApi setTime(long time) {
        this.time = time;
        return this;
    }

    /**
     * Gson fills these fields by reflection, since the class has no setters.
     */
    public static class InitBean implements Serializable {
        private String userId;
        private String deviceId;

        public String getUserId() {
            return userId;
        }

        public String getDeviceId() {
            return deviceId;
        }
    }

    @Override
    public String getApi() {
        return "app/user/init";
    }
}

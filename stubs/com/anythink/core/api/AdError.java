// Stand-in for the ad SDK's AdError (com.anythink.core.api). The stand-in never fails a load.
package com.anythink.core.api;

public class AdError {
    private final String info;

    public AdError(String info) {
        this.info = info;
    }

    public String getFullErrorInfo() {
        return info;
    }

    @Override
    public String toString() {
        return info;
    }
}

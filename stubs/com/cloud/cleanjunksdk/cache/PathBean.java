// Stand-in for the junk-scan SDK's PathBean (com.cloud.cleanjunksdk.cache): one cache folder of an app.
package com.cloud.cleanjunksdk.cache;

public class PathBean {
    private final String cleanPath;

    public PathBean(String cleanPath) {
        this.cleanPath = cleanPath;
    }

    public String getCleanPath() {
        return cleanPath;
    }
}

// Stand-in for the junk-scan SDK's CacheBean (com.cloud.cleanjunksdk.cache): an installed app's cache folders.
package com.cloud.cleanjunksdk.cache;

import java.util.List;

public class CacheBean {
    private final String packageName, appName;
    private final long size;
    private final List<PathBean> pathBeen;

    public CacheBean(String packageName, String appName, long size, List<PathBean> pathBeen) {
        this.packageName = packageName;
        this.appName = appName;
        this.size = size;
        this.pathBeen = pathBeen;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public long getSize() {
        return size;
    }

    public List<PathBean> getPathBeen() {
        return pathBeen;
    }

    @Override
    public String toString() {
        return packageName + " (" + size + ")";
    }
}

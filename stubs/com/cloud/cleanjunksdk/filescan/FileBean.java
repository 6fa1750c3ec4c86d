// Stand-in for the junk-scan SDK (com.cloud.cleanjunksdk): one found junk file or folder with its size.
package com.cloud.cleanjunksdk.filescan;

import java.io.File;

public class FileBean {
    private final String path;
    private final long size;

    public FileBean(String path, long size) {
        this.path = path;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getName() {
        return new File(path).getName();
    }

    @Override
    public String toString() {
        return path + " (" + size + ")";
    }
}

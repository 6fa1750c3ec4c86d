// Stand-in for the junk-scan SDK's ApkBean (com.cloud.cleanjunksdk.filescan): a apk file found on storage.
package com.cloud.cleanjunksdk.filescan;

public class ApkBean extends FileBean {
    public ApkBean(String path, long size) {
        super(path, size);
    }
}

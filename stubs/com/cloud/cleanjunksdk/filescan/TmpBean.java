// Stand-in for the junk-scan SDK's TmpBean (com.cloud.cleanjunksdk.filescan): a temp file found on storage.
package com.cloud.cleanjunksdk.filescan;

public class TmpBean extends FileBean {
    public TmpBean(String path, long size) {
        super(path, size);
    }
}

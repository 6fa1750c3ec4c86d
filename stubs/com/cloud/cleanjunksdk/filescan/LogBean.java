// Stand-in for the junk-scan SDK's LogBean (com.cloud.cleanjunksdk.filescan): a log file found on storage.
package com.cloud.cleanjunksdk.filescan;

public class LogBean extends FileBean {
    public LogBean(String path, long size) {
        super(path, size);
    }
}

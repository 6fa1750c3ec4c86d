// Stand-in for the junk-scan SDK's AdvBean (com.cloud.cleanjunksdk.ad): an ad folder with its total size.
package com.cloud.cleanjunksdk.ad;

import com.cloud.cleanjunksdk.filescan.FileBean;

public class AdvBean extends FileBean {
    public AdvBean(String path, long size) {
        super(path, size);
    }
}

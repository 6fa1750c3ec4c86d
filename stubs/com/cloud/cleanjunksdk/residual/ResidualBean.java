// Stand-in for the junk-scan SDK's ResidualBean (com.cloud.cleanjunksdk.residual): the data folder left by an
// app that is no longer installed.
package com.cloud.cleanjunksdk.residual;

import com.cloud.cleanjunksdk.filescan.FileBean;

public class ResidualBean extends FileBean {
    public ResidualBean(String path, long size) {
        super(path, size);
    }
}

// Stand-in for the junk-scan SDK's init callback (com.cloud.cleanjunksdk.task).
package com.cloud.cleanjunksdk.task;

public interface CheckSdkCallback {
    void onSuccess(Clean clean);

    void onError(int errCode);
}

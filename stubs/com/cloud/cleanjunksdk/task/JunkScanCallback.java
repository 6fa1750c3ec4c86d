// Stand-in for the junk-scan SDK's scan callbacks (com.cloud.cleanjunksdk.task). They arrive on the SDK's worker
// thread, one scan after another.
package com.cloud.cleanjunksdk.task;

import com.cleanmaster.junk.bean.SDcardRubbishResult;
import com.cloud.cleanjunksdk.ad.AdvBean;
import com.cloud.cleanjunksdk.cache.CacheBean;
import com.cloud.cleanjunksdk.filescan.ApkBean;
import com.cloud.cleanjunksdk.filescan.LogBean;
import com.cloud.cleanjunksdk.filescan.TmpBean;
import com.cloud.cleanjunksdk.residual.ResidualBean;
import com.cm.plugincluster.junkengine.junk.bean.MediaFile;
import com.cm.plugincluster.junkengine.junk.engine.MEDIA_TYPE;

public interface JunkScanCallback {
    void onStart();

    void error(int error, Throwable e);

    void onTimeOut();

    void onAdJunkEmitOne(AdvBean advBean);

    void onAdJunkSucceed();

    void onApkJunkEmitOne(ApkBean apkBean);

    void onApkJunkScanSucceed();

    void onTmpJunkEmitOne(TmpBean tmpBean);

    void onTmpJunkScanSucceed();

    void onLogJunkEmitOne(LogBean logBean);

    void onLogJunkScanSucceed();

    void onThumbnailJunkEmitOne(SDcardRubbishResult result);

    void onThumbnailJunkScanSucceed();

    void onResidualEmitOne(ResidualBean residualBean);

    void onResidualJunkSucceed();

    void onCacheJunkEmitOne(CacheBean cacheBean);

    void onCacheJunkSucceed();

    void onMediaFileJunkEmitOne(MEDIA_TYPE mediaType, MediaFile mediaFile);

    void onMediaFileJunkScanSucceed(MEDIA_TYPE mediaType);
}

package com.alritro.pioneer.cleanr.ui.large.view;

import com.alritro.pioneer.cleanr.base.IView;
import com.alritro.pioneer.cleanr.ui.large.data.LargeFileEntity;

import java.util.List;
import java.util.Map;

/**
 * 扫描大文件前中后的回调接口
 */
public interface ScanView extends IView {

    /**
     * 开始扫描
     */
    void onScanStarted();

    /**
     * 扫描结束
     * @param map
     */
    void onScanFinished(Map<String, List<LargeFileEntity>> map);
}

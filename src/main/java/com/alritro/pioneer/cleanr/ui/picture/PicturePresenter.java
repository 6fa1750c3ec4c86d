/*
 * Sits between PictureActivity and the PreloadPictureFileManager singleton, forwarding each call
 * to it. The screen therefore shows whatever the manager holds at the moment of each call.
 */
package com.alritro.pioneer.cleanr.ui.picture;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.alritro.pioneer.cleanr.base.BasePresenter;

import java.util.List;

public class PicturePresenter extends BasePresenter<PictureActivity> {
    private final String TAG = PicturePresenter.class.getSimpleName();

    public PicturePresenter() {
        super();
    }

    /**
     * 获取当前文件夹下所有媒体类型文件集合
     */
    public List<BaseNode> getItemMediumData(String mediumType) {
        // Looks up the media by the footer title. The raw List cast accepts whatever element type
        // the manager stores under that title.
        return (List) PreloadPictureFileManager.getInstance().getDirectoryDCIMs().get(mediumType);
    }

    public List<BaseNode> getPreviewPictureList() {
        return PreloadPictureFileManager.getInstance().getPreloadPreviewNodeData();
    }

    public String[] getTotalPictureAndVideoSize() {
        return PreloadPictureFileManager.getInstance().getTotalPictureAndVideoSize();
    }

    public long getTotalFileSizeToShowUi(){
        return PreloadPictureFileManager.getInstance().getTotalFileSizeToShowUi();
    }
}

package com.alritro.pioneer.cleanr.ui.special.voice;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * Callbacks of WechatVoicePresenter; the list ones may come from a worker thread.
 */
public interface WechatVoiceView {
    void setOnVoice(List<BaseNode> nodeList);

    void setOnVoiceNextPage(List<BaseNode> nodeList);

    void onMotherSelect(int position, int status);

    /** isDateQuery true: the row has no date parent to update. */
    void onChildSelect(int position, boolean isDateQuery);

    void onCheckHasSelect(boolean hasSelect);

    void onDelOneFile(WechatVoiceSonNode node);

    void onDelAllFile();
}

/*
 * A parent row for one date group in the voice list. It holds the time label, the count text, a
 * selection flag and its own child list, and starts collapsed.
 */
package com.alritro.pioneer.cleanr.ui.special.voice;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

public class WechatVoiceMotherNode extends BaseExpandNode {
    private boolean isSelect=false; // 是否选中
    private String time;
    private String count;
    /**
     * getChildNode returns this live list, so children added later appear in it.
     */
    private final List<BaseNode> childNodeList=new ArrayList<>();


    public WechatVoiceMotherNode(String time,String count){
        this.time=time;
        this.count=count;
        setExpanded(false);
    }

    public String getTime() {
        return time;
    }

    public String getCount() {
        return count;
    }
    

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void addChildNode(BaseNode child){
        this.childNodeList.add(child);
    }

    @Override
    public List<BaseNode> getChildNode() {
        return this.childNodeList;
    }
}

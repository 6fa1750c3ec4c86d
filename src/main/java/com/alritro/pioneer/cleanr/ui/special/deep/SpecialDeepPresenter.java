/*
 * Keeps the scan's node list for the deep-scan screen and reports its total size. addAllDeepList
 * appends and hands the list to the view, and replaceAllDeep swaps the contents without telling
 * the view. setDeepFileAllSize sums the sizes of all nodes and sends the total, formatted, to the
 * view.
 */
package com.alritro.pioneer.cleanr.ui.special.deep;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BasePresenter;
import com.alritro.pioneer.cleanr.util.SizeUtil;

import java.util.ArrayList;
import java.util.List;

public class SpecialDeepPresenter extends BasePresenter<SpecialDeepActivity> {

    private static final Integer[] deepItems = new Integer[]{R.string.sp_clean_wechat_video,
            R.string.sp_clean_wechat_voice,
            R.string.sp_clean_wechat_img,
            R.string.sp_clean_wechat_audio};
    protected final List<BaseNode> deepList = new ArrayList<>();
    private final SpecialDeepView specialDeepView;

    public SpecialDeepPresenter(SpecialDeepActivity specialDeepView) {
        this.specialDeepView = specialDeepView;
    }

    public void addAllDeepList(List<BaseNode> titleNodes) {
        deepList.addAll(titleNodes);
        specialDeepView.onFindDeepFile(deepList);
    }

    public void replaceAllDeep(List<BaseNode> titleNodes) {
        deepList.clear();
        deepList.addAll(titleNodes);
    }

    public void setDeepFileAllSize() {
        long allSize = 0;
        for (BaseNode baseNode : deepList) {
            // Every element is cast to TitleNode, so deepList must hold only title nodes; any
            // other node type throws ClassCastException here.
            allSize += ((TitleNode) baseNode).getSize();
        }
        specialDeepView.onDeepFileAllSize(SizeUtil.formatSize(allSize));
    }
}

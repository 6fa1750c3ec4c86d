/*
 * Shows the deep-scan summary as a five-column grid of title, preview and bottom-button nodes.
 * initData registers a listener on WechatDeepFileManager. Scanning shows a progress bar, and a
 * finished scan fills the presenter's deepList. Later count changes replace both the adapter's
 * list and the presenter's list before the total size is recomputed. Tapping a bottom button finds
 * its title node and opens either the voice screen (type 5) or DeepCleanActivity for that folder.
 * The listener is released in onDestroy.
 */
package com.alritro.pioneer.cleanr.ui.special.deep;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.gyf.immersionbar.ImmersionBar;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.databinding.SpecialDeepBinding;
import com.alritro.pioneer.cleanr.ui.special.clean.DeepCleanActivity;
import com.alritro.pioneer.cleanr.ui.special.voice.WechatVoiceActivity;
import com.alritro.pioneer.cleanr.util.ToastUtils;

import java.util.List;

public class SpecialDeepActivity extends BaseActivity<SpecialDeepBinding, SpecialDeepPresenter> implements SpecialDeepView {

    private SpecialDeepNodeAdapter deepNodeAdapter;

    @Override
    protected SpecialDeepBinding getViewBinding() {
        return SpecialDeepBinding.inflate(getLayoutInflater());
    }

    @Override
    protected SpecialDeepPresenter getPresenter() {
        return new SpecialDeepPresenter(this);
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar);
    }

    @Override
    protected void initView() {
        mBinding.setBack.setOnClickListener(v -> onBackPressed());
        mBinding.spCleanDeepRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        deepNodeAdapter = new SpecialDeepNodeAdapter();
        mBinding.spCleanDeepRecycler.setAdapter(deepNodeAdapter);

        // The library reports child clicks only for view ids registered here, so the listener
        // below fires only for the bottom button.
        deepNodeAdapter.addChildClickViewIds(R.id.deep_bottom_btn_des);
        deepNodeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.deep_bottom_btn_des) {
                // findParentNode gives the adapter position of the clicked button's title node;
                // that position divided by 7 is used as the index into mPresenter.deepList, so
                // both lists must keep their nodes in the same order.
                int parentPosition = deepNodeAdapter.findParentNode(position);
                TitleNode titleNode = (TitleNode) mPresenter.deepList.get(parentPosition / 7);
                // Type 5 folders go to a separate voice screen instead of the folder view.
                if (titleNode.getType() == 5) {
                    startActivity(new Intent(this, WechatVoiceActivity.class));
                } else {
                    DeepCleanActivity.startMe(this, titleNode);
                }
            }
        });
    }

    @Override
    protected void initData() {
        WechatDeepFileManager.Instance(this).setOnSearchDeepFile(new WechatDeepFileManager.OnSearchDeepFile() {
            @Override
            public void onScanning() {
                mBinding.spCleanDeepProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDeepFileDone(List<BaseNode> titleNodes) {
                mBinding.spCleanDeepProgress.setVisibility(View.GONE);
                // With no nodes a long toast is shown and the screen closes; addAllDeepList below
                // still runs with the empty list.
                if (titleNodes.size() == 0) {
                    ToastUtils.showLong("微信非常干净，无需清理");
                    finish();
                }

                mPresenter.addAllDeepList(titleNodes);
            }

            @Override
            public void onFileCountChange(List<BaseNode> titleNodes) {
                // The adapter gets the new list first, then the presenter copies it, and the total
                // is computed from the presenter's copy.
                deepNodeAdapter.setList(titleNodes);
                mPresenter.replaceAllDeep(titleNodes);
                mPresenter.setDeepFileAllSize();
            }
        });

    }

    @Override
    public void onFindDeepFile(List<BaseNode> deepFiles) {
        deepNodeAdapter.setList(deepFiles);

        mPresenter.setDeepFileAllSize();
    }

    @Override
    public void onDeepFileAllSize(String allSize) {
        mBinding.spCleanDeepAllSize.setText(allSize);
    }

    @Override
    protected void onDestroy() {
        WechatDeepFileManager.Instance(this).destroyListener();
        super.onDestroy();
    }
}

/*
 * Shows WeChat voice files grouped under date parent rows. Every load asks the presenter on
 * ThreadPoolUtil, and results come back through the WechatVoiceView callbacks below, which change
 * the adapter on the UI thread. Tabs choose a sort value from 0 to 3 and the popup menu chooses a
 * time range from 0 to 3. Each change first stops playback and then reloads. Play taps go to
 * LottieCtr, while checkbox taps go to the presenter. Selection callbacks redraw the rows and then
 * enable the delete and MP3 buttons only while something is selected.
 */
package com.alritro.pioneer.cleanr.ui.special.voice;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.gyf.immersionbar.ImmersionBar;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.databinding.WechatVoiceLayoutBinding;
import com.alritro.pioneer.cleanr.lottie.CkLottie;
import com.alritro.pioneer.cleanr.ui.special.deep.WechatDeepFileManager;
import com.alritro.pioneer.cleanr.util.thread.ThreadPoolUtil;
import com.alritro.pioneer.cleanr.widget.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class WechatVoiceActivity extends BaseActivity<WechatVoiceLayoutBinding, WechatVoicePresenter> implements
        PopupMenu.OnMenuItemClickListener, WechatVoiceView {
    private WechatVoiceNodeAdapter voiceNodeAdapter;

    @Override
    protected WechatVoiceLayoutBinding getViewBinding() {
        return WechatVoiceLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected WechatVoicePresenter getPresenter() {
        return new WechatVoicePresenter(this);
    }


    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar);
    }

    @Override
    protected void initView() {
        // 适配器
        voiceNodeAdapter = new WechatVoiceNodeAdapter();
        mBinding.wechatVoiceVp.setLayoutManager(new MyLinearLayoutManager(this));
        mBinding.wechatVoiceVp.setAdapter(voiceNodeAdapter);
        // toolbar
        mBinding.setBack.setOnClickListener(v -> WechatVoiceActivity.this.onBackPressed());
        // 时间选择
        mBinding.tabSelect.setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(this, v);
            popupMenu.inflate(R.menu.select_time_menu);
            popupMenu.setOnMenuItemClickListener(this);
            popupMenu.show();
        });
        // 设置空布局
        voiceNodeAdapter.setEmptyView(R.layout.empty_layout);
        // 点击监听
        voiceNodeAdapter.addChildClickViewIds(
                R.id.wechat_voice_play, R.id.wechat_voice_mother_select, R.id.wechat_voice_son_select);
        // The play button opens the shared player for this row, and both checkbox ids go to the
        // presenter.
        voiceNodeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            BaseNode node = voiceNodeAdapter.getItem(position);
            if (view.getId() == R.id.wechat_voice_play) {
                CkLottie ckLottie = ((CkLottie) (adapter.getViewByPosition(position, R.id.wechat_voice_lottie)));
                // There is no bound animation view for the row, so nothing is played.
                if (ckLottie==null)
                    return;
                // The cast relies on the play button appearing only in child rows.
                WechatVoiceSonNode sonNode = (WechatVoiceSonNode) node;
                // Tapping the same row again stops it, because LottieCtr treats a repeated
                // position as a toggle.
                LottieCtr.Instance().play(this, ckLottie, sonNode.getPath(),position);
            } else {
                mPresenter.onCheckSelect(node,position);
            }
        });
        // 加载更多
        voiceNodeAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> ThreadPoolUtil.exec(() -> {
            // 继续加载下一页
            if (mPresenter != null)
                mPresenter.getVoice(mPresenter.type, mPresenter.sortType);
        }));

        // 选择listener
        mBinding.wechatVoiceTab.setOnCheckedChangeListener((group, checkedId) -> {
            // Playback stops before the list reloads, since the playing row's position is about to
            // change.
            LottieCtr.Instance().stop();
            // The tabs map to sort values 0 to 3. Only the last tab hides the MP3 button.
            switch (checkedId) {
                case R.id.tab_new:
                    mBinding.wechatVoiceToMp3Btn.setVisibility(View.VISIBLE);
                    ThreadPoolUtil.exec(() -> {
                        if (mPresenter != null)
                            mPresenter.getVoice(mPresenter.type, 0);
                    });
                    break;
                case R.id.tab_old:
                    mBinding.wechatVoiceToMp3Btn.setVisibility(View.VISIBLE);
                    ThreadPoolUtil.exec(() -> {
                        if (mPresenter != null)
                            mPresenter.getVoice(mPresenter.type, 1);
                    });
                    break;
                case R.id.tab_big:
                    mBinding.wechatVoiceToMp3Btn.setVisibility(View.VISIBLE);
                    ThreadPoolUtil.exec(() -> {
                        if (mPresenter != null)
                            mPresenter.getVoice(mPresenter.type, 2);
                    });
                    break;
                case R.id.tab_out:
                    mBinding.wechatVoiceToMp3Btn.setVisibility(View.GONE);
                    ThreadPoolUtil.exec(() -> {
                        if (mPresenter != null)
                            mPresenter.getVoice(mPresenter.type, 3);
                    });
                    break;
            }
        });
        // 删除事件
        mBinding.wechatVoiceDeleteBtn.setOnClickListener(v -> {
            // Runs on the UI thread with the adapter's live list.
            mPresenter.deleteVoiceFile(this, voiceNodeAdapter.getData());
        });
        // 批量转MP3
        mBinding.wechatVoiceToMp3Btn.setOnClickListener(v -> {
            // The worker exports from a copy, since the UI thread keeps changing the adapter's list.
            List<BaseNode> data = new ArrayList<>(voiceNodeAdapter.getData());
            ThreadPoolUtil.exec(() -> {
                if (mPresenter != null)
                    mPresenter.exportToMp3(this, data);
            });
        });

    }

    @Override
    protected void initData() {
        // 获取默认语音
        ThreadPoolUtil.exec(() -> {
            if (mPresenter != null)
                mPresenter.getVoice(mPresenter.type, mPresenter.sortType);
        });

    }

    @Override
    public void setOnVoice(List<BaseNode> nodeList) {
        // The whole list is replaced, as for a first page or a new filter.
        runOnUiThread(() -> voiceNodeAdapter.setList(nodeList));
    }

    @Override
    public void setOnVoiceNextPage(List<BaseNode> nodeList) {
        runOnUiThread(() -> {
            // An empty page ends load-more. Otherwise the rows are appended and load-more is set
            // ready for the next page.
            if (nodeList.size() == 0) {
                voiceNodeAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                // 加载更多,刷新
                voiceNodeAdapter.addData(nodeList);
                voiceNodeAdapter.getLoadMoreModule().loadMoreComplete();
            }
        });
    }


    // 选择事件,全选反选
    @Override
    public void onMotherSelect(int position, int status) {
        // Every row is redrawn, so children under a toggled parent show their new state.
        voiceNodeAdapter.notifyDataSetChanged();
        // 1.校验有没有选中
        mPresenter.checkHasSelect(voiceNodeAdapter.getData());
    }

    @Override
    public void onChildSelect(int position, boolean isDateQuery) {
        // For a child toggle, the parent checkbox is recomputed: it is checked only when
        // checkChildAllSelect reports every child selected. For example, with a parent at 3 and
        // children at 4 and 5, toggling 5 finds parent 3, and rows 3 and 5 are redrawn. When no
        // parent is found, the method returns before the row itself is refreshed.
        if (!isDateQuery) {
            int parentPos = voiceNodeAdapter.findParentNode(position);
            if (parentPos < 0)
                return;
            WechatVoiceMotherNode mother = (WechatVoiceMotherNode) voiceNodeAdapter.getData().get(parentPos);
            if (mother.getChildNode()==null)
                return;
            // 判断孩子有几个 选中校验
            boolean allSelected = mPresenter.checkChildAllSelect(mother.getChildNode());
            mother.setSelect(allSelected);

            // 刷新父亲
            voiceNodeAdapter.notifyItemChanged(parentPos);
        }
        // 刷新自身
        voiceNodeAdapter.notifyItemChanged(position);
        // 1.校验有没有选中
        mPresenter.checkHasSelect(voiceNodeAdapter.getData());
    }

    @Override
    public void onCheckHasSelect(boolean hasSelect) {
        // Both buttons are enabled exactly while at least one item is selected.
        mBinding.wechatVoiceToMp3Btn.setEnabled(hasSelect); // 转MP3
        mBinding.wechatVoiceDeleteBtn.setEnabled(hasSelect); // 删除按钮
    }

    @Override
    public void onDelOneFile(WechatVoiceSonNode node) {
        try {
            // Any exception from the removal is ignored, so a node missing from the adapter leaves
            // the list as it is.
            voiceNodeAdapter.remove(node);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDelAllFile() {
        // 刷新语音类型的条目
        WechatDeepFileManager.Instance(this).onFileDelete(this,5);
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // 终止播放
        LottieCtr.Instance().stop();
        // The menu items map to time ranges 0 to 3, which are passed as the first argument while
        // the current sort value is kept.
        switch (item.getItemId()) {
            case R.id.menu_all:
                mBinding.tabSelect.setText(R.string.wechat_voice_tab_select);
                ThreadPoolUtil.exec(() -> mPresenter.getVoice(0, mPresenter.sortType));
                break;
            case R.id.menu_week:
                mBinding.tabSelect.setText(R.string.wechat_voice_tab_week);
                ThreadPoolUtil.exec(() -> mPresenter.getVoice(1, mPresenter.sortType));
                break;
            case R.id.menu_month:
                mBinding.tabSelect.setText(R.string.wechat_voice_tab_month);
                ThreadPoolUtil.exec(() -> mPresenter.getVoice(2, mPresenter.sortType));
                break;
            case R.id.menu_haf_year:
                mBinding.tabSelect.setText(R.string.wechat_voice_tab_haf_year);
                ThreadPoolUtil.exec(() -> mPresenter.getVoice(3, mPresenter.sortType));
                break;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // The player is a process singleton, so the clip is stopped and released with the screen.
        LottieCtr.Instance().stop();
        super.onDestroy();
    }
}

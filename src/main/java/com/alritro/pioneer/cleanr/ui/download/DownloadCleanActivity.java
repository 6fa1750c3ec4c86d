/*
 * Shows a list of file rows that the user can select and delete after a confirmation dialog.
 * initData asks the presenter to load. The presenter hands back the rows through onListChanged,
 * which copies them into dataList, and notifyDataSetChanged then redraws the counters, the delete
 * button and the adapter. The presenter changes only the selection flags of the entities in
 * dataList, and the activity redraws after each change. getPresenter and createAdapter are the
 * hooks a subclass overrides to run the same screen over other rows.
 */
package com.alritro.pioneer.cleanr.ui.download;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ad.AdManager;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.databinding.ActivityDownloadCleanBinding;
import com.alritro.pioneer.cleanr.ui.dialog.CommonDialog;
import com.alritro.pioneer.cleanr.ui.large.adapter.LargeFileAdapter;
import com.alritro.pioneer.cleanr.ui.large.data.LargeFileEntity;
import com.alritro.pioneer.cleanr.util.FileUtil;
import com.alritro.pioneer.cleanr.util.SharedPreferencesUtils;
import com.alritro.pioneer.cleanr.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the files of the Download folder with name, size and date and deletes the selected ones
 * after a confirmation. DuplicateFileActivity runs the same screen over the duplicate groups.
 */
public class DownloadCleanActivity extends BaseActivity<ActivityDownloadCleanBinding, DownloadCleanPresenter> implements DownloadCleanView {

    /**
     * The rows on screen. Every presenter call gets this list, and onListChanged replaces its
     * contents but keeps the same object.
     */
    private final List<LargeFileEntity> dataList = new ArrayList<>();
    private LargeFileAdapter adapter;

    public static void startMe(Activity activity) {
        activity.startActivity(new Intent(activity, DownloadCleanActivity.class));
    }

    @Override
    protected ActivityDownloadCleanBinding getViewBinding() {
        return ActivityDownloadCleanBinding.inflate(getLayoutInflater());
    }

    @Override
    protected DownloadCleanPresenter getPresenter() {
        return new DownloadCleanPresenter();
    }

    /**
     * Called once from initView. A subclass can return an adapter that knows more row types.
     */
    protected LargeFileAdapter createAdapter() {
        return new LargeFileAdapter();
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        // Lets ImmersionBar keep the toolbar clear of the status bar.
        return super.createStatusBarConfig().titleBar(mBinding.toolbar);
    }

    @Override
    protected void initView() {
        mBinding.back.setOnClickListener(v -> finish());
        adapter = createAdapter();
        mBinding.recycle.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recycle.setAdapter(adapter);
        // The child click listener only fires for ids registered here, so only taps on the
        // chose_layout area toggle a row.
        adapter.addChildClickViewIds(R.id.chose_layout);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // toggle returns false when the presenter refuses the change, for example when
            // unselecting the last unselected copy in a duplicate group. The row then stays as it
            // was and a toast explains why.
            if (!mPresenter.toggle(dataList, dataList.get(position))) {
                ToastUtils.showShort("每组至少保留一个文件");
                return;
            }
            // Keeps the select-all box in step with the rows after a single toggle.
            mBinding.allChose.setChecked(mPresenter.isSelectAll(dataList));
            notifyDataSetChanged();
        });
        mBinding.allChose.setOnClickListener(v -> {
            // When a click listener runs, CompoundButton has already flipped its state, so
            // isChecked is the new value to apply to every row.
            mPresenter.setAllSelected(dataList, mBinding.allChose.isChecked());
            notifyDataSetChanged();
        });
        // The title counts the rows selected at the moment of the tap. On confirm, the presenter
        // deletes in the background and later calls onListChanged with the rows that are left.
        mBinding.btDelete.setOnClickListener(v -> new CommonDialog.Builder(this)
                .setTitle(getString(R.string.str_delete_num_file, String.valueOf(mPresenter.getSelectedNum(dataList))))
                .setDesc(getString(R.string.picture_title_delete_late_1))
                .setClickListener(new CommonDialog.ClickListener() {
                    @Override
                    public void onConfirmClick(CommonDialog dialog) {
                        dialog.dismiss();
                        mPresenter.deleteSelected(dataList);
                    }

                    @Override
                    public void onCancelClick(CommonDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build().show());
    }

    @Override
    protected void initData() {
        // The stored flag defaults to false, so the interstitial is shown unless the flag was
        // saved as true.
        boolean isVip = (boolean) SharedPreferencesUtils.getParam(this, "is_vip", false);
        if (!isVip) AdManager.getInstance().showFunInter(this);
        // The load is asynchronous; the rows arrive later through onListChanged.
        mPresenter.loadFiles();
    }

    @Override
    public void onListChanged(List<LargeFileEntity> list) {
        dataList.clear();
        dataList.addAll(list);
        // Select-all is only checked when the new list is non-empty and every row is selected.
        mBinding.allChose.setChecked(mPresenter.isSelectAll(dataList));
        notifyDataSetChanged();
    }

    /**
     * Only TYPE_LIST rows count as files, so the empty view and the delete button depend on that
     * count rather than on dataList.size().
     */
    private void notifyDataSetChanged() {
        int files = 0;
        for (LargeFileEntity entity : dataList) {
            if (entity.getItemType() == LargeFileEntity.TYPE_LIST) files++;
        }
        mBinding.tvFileCount.setText(String.format("%s个文件", files));
        mBinding.emptyView.setVisibility(files == 0 ? View.VISIBLE : View.GONE);
        mBinding.btDelete.setVisibility(files == 0 ? View.GONE : View.VISIBLE);
        long size = mPresenter.getTotalCheckedSize(dataList);
        // The button uses the strong color only when the selected bytes add up to more than zero.
        // A selection made only of empty files gives 0 and keeps the pale color.
        mBinding.btDelete.getShapeDrawableBuilder().setSolidColor(getResources().getColor(
                size > 0 ? R.color.purple_646 : R.color.color_B1B5FA)).intoBackground();
        String[] sumSize = FileUtil.getFileSize(size);
        mBinding.btDelete.setText(getString(R.string.str_delete, sumSize[0] + sumSize[1]));
        // Runs last, so the counters and the button already match the rows when the adapter
        // redraws.
        adapter.setList(dataList);
    }
}

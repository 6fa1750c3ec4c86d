/*
 * Lists the APK files taken from the preload, lets the user tick rows and deletes the ticked files
 * after the activity's delete button is confirmed in a dialog. The presenter deletes on a worker
 * thread and reports back on the main thread. Every change ends in notifyDataSetChanged, which
 * rebinds the rows and makes the hosting activity recompute its button.
 */
package com.alritro.pioneer.cleanr.ui.apk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BaseFragment;
import com.alritro.pioneer.cleanr.databinding.FragmentAllDeleteBinding;
import com.alritro.pioneer.cleanr.ui.apk.adapter.AppPkgAdapter;
import com.alritro.pioneer.cleanr.ui.apk.data.AppPkgInfoEntity;
import com.alritro.pioneer.cleanr.ui.apk.view.ActivityFragmentView;
import com.alritro.pioneer.cleanr.ui.apk.view.DeleteView;
import com.alritro.pioneer.cleanr.ui.dialog.CommonDialog;
import com.alritro.pioneer.cleanr.util.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The APK files on storage, deleted through the activity's delete button. The top row asks for
 * usage access (app sizes) while it is missing.
 */
public class AllDeleteFragment extends BaseFragment<FragmentAllDeleteBinding, AllDeletePresenter> implements DeleteView {

    /**
     * Shared with the presenter, which clears and refills it in scan and removes deleted entries
     * from a worker thread; the copy-on-write list lets the main thread iterate a snapshot
     * meanwhile.
     */
    private final List<AppPkgInfoEntity> dataList = new CopyOnWriteArrayList<>();
    private AppPkgAdapter adapter;

    @Override
    protected FragmentAllDeleteBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentAllDeleteBinding.inflate(inflater, container, false);
    }

    @Override
    protected AllDeletePresenter getPresenter() {
        return new AllDeletePresenter();
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        mBinding.recyclerAllDelete.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AppPkgAdapter();
        mBinding.recyclerAllDelete.setAdapter(adapter);
        // A tap flips the row's selection in place, and the refresh that follows makes the
        // activity's button total grow or shrink by that row's size.
        adapter.setOnItemClickListener((a, view, position) -> {
            AppPkgInfoEntity entity = adapter.getItem(position);
            entity.setSelected(!entity.isSelected());
            notifyDataSetChanged();
        });
        // Leaves the app for the system settings list; once the user comes back with the grant,
        // the onResume check hides this banner.
        mBinding.btOpen.setOnClickListener(v -> PreloadApkFileManager.getInstance().requestAppUsagePermission(getCurrentActivity()));
    }

    @Override
    protected void initData() {
        mPresenter.scan(dataList);
    }

    /** Rechecked on every resume: the grant is given in system settings. */
    @Override
    public void onResume() {
        super.onResume();
        boolean granted = PreloadApkFileManager.getInstance().hasUsageStatsPermission(getContext());
        mBinding.layoutOpen.setVisibility(granted ? View.GONE : View.VISIBLE);
    }

    public long getSelectedSize() {
        return AppPkgInfoEntity.getSelectedSize(dataList);
    }

    /** Asks before deleting the selected files; with none selected nothing happens. */
    public void confirmDelete() {
        // The count comes from the current selection, so three ticked rows give a title built from
        // "3"; no dialog is built when isActivityEnable is false.
        int num = AppPkgInfoEntity.getSelected(dataList).size();
        if (num == 0 || !isActivityEnable()) return;
        new CommonDialog.Builder(getContext())
                .setTitle(getString(R.string.str_delete_num_file, String.valueOf(num)))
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
                .build().show();
    }

    @Override
    public void onScanFinished() {
        notifyDataSetChanged();
    }

    @Override
    public void onDeleteSelectionFinished(boolean result) {
        // The presenter has already dropped the deleted files from dataList, so the refresh shows
        // what is left; a false result adds a short toast, because the failed files stay listed
        // and selected.
        if (!result) ToastUtils.showShort("部分文件删除失败");
        notifyDataSetChanged();
    }

    /** Refreshes the rows and lets the activity redraw its delete button. */
    private void notifyDataSetChanged() {
        adapter.setList(dataList);
        if (getActivity() instanceof ActivityFragmentView) ((ActivityFragmentView) getActivity()).OnTransferListener();
    }
}

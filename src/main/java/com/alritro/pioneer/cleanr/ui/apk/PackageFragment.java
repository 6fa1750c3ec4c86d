/*
 * Shows the installed user apps, each with a selection box, and an uninstall button whose label
 * carries the selected count. The first list is copied from the preload in initData. Later resumes
 * ask the presenter to reload it on a worker thread, and the result comes back through
 * onScanFinished, which replaces dataList and refreshes the rows, the empty view and the button.
 * Uninstalling walks the selected apps through a chain of dialogs, each one handing its app to the
 * system uninstaller.
 */
package com.alritro.pioneer.cleanr.ui.apk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alritro.pioneer.cleanr.base.BaseFragment;
import com.alritro.pioneer.cleanr.databinding.FragmentPackageBinding;
import com.alritro.pioneer.cleanr.ui.apk.adapter.AppPkgAdapter;
import com.alritro.pioneer.cleanr.ui.apk.data.AppPkgInfoEntity;
import com.alritro.pioneer.cleanr.ui.apk.view.ScanView;
import com.alritro.pioneer.cleanr.ui.dialog.AppUninstallDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The installed user apps; the selected ones are uninstalled one by one, each confirmed first.
 */
public class PackageFragment extends BaseFragment<FragmentPackageBinding, PackagePresenter> implements ScanView {

    private final List<AppPkgInfoEntity> dataList = new ArrayList<>();
    private AppPkgAdapter adapter;
    /**
     * The first resume only sets this flag; each later resume reloads the list.
     */
    private boolean mShown;

    @Override
    protected FragmentPackageBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentPackageBinding.inflate(inflater, container, false);
    }

    @Override
    protected PackagePresenter getPresenter() {
        return new PackagePresenter();
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        mBinding.recyclerUninstall.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AppPkgAdapter();
        mBinding.recyclerUninstall.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            AppPkgInfoEntity entity = adapter.getItem(position);
            entity.setSelected(!entity.isSelected());
            notifyDataSetChanged();
        });
        // getSelected returns a new list, so the iterator walks a snapshot of the selection that a
        // reload replacing dataList does not disturb.
        mBinding.btUninstall.setOnClickListener(v -> confirmUninstall(AppPkgInfoEntity.getSelected(dataList).iterator()));
    }

    @Override
    protected void initData() {
        onScanFinished(PreloadApkFileManager.getInstance().getInstalledApps());
    }

    /** Back from the uninstaller or from granting usage access: the list is read again. */
    @Override
    public void onResume() {
        super.onResume();
        if (mShown) mPresenter.reload(getContext(), dataList);
        mShown = true;
    }

    /** One dialog per selected app; confirming starts the system uninstaller, then the next one is asked. */
    private void confirmUninstall(Iterator<AppPkgInfoEntity> apps) {
        // The chain ends when the snapshot is used up or when isActivityEnable turns false.
        if (!apps.hasNext() || !isActivityEnable()) return;
        AppPkgInfoEntity entity = apps.next();
        new AppUninstallDialog.Builder(getContext())
                .setAppPkgInfoBean(entity)
                .setClickListener(new AppUninstallDialog.ClickListener() {
                    @Override
                    public void onCancelClick(AppUninstallDialog dialog) {
                        dialog.dismiss();
                        confirmUninstall(apps);
                    }

                    @Override
                    public void onConfirmClick(AppUninstallDialog dialog) {
                        dialog.dismiss();
                        mPresenter.uninstall(entity);
                        // The next dialog is built at once, without waiting for the uninstaller's
                        // outcome.
                        confirmUninstall(apps);
                    }
                })
                .build().show();
    }

    @Override
    public void onScanStarted() {
    }

    @Override
    public void onScanFinished(List<AppPkgInfoEntity> entities) {
        dataList.clear();
        dataList.addAll(entities);
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        boolean empty = dataList.isEmpty();
        mBinding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        mBinding.btUninstall.setVisibility(empty ? View.GONE : View.VISIBLE);
        int num = AppPkgInfoEntity.getSelected(dataList).size();
        // Two selected rows give an active button with 2 in its label; none gives the grey button
        // with the bare label.
        AppControlActivity.setButton(mBinding.btUninstall, num > 0, num > 0 ? String.format("卸载(%s)", num) : "卸载");
        adapter.setList(dataList);
    }
}

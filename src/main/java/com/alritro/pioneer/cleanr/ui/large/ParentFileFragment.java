/*
 * Shows a list of large files that the user filters by type, selects and deletes, either in a
 * batch or one at a time from a viewer screen. newInstance stores the list in the arguments, and
 * initData copies it into dataList, the full set that every other step reads. Each tab change,
 * selection change or finished delete has the presenter filter dataList by the selected tab
 * position. The result goes to notifyDataSetChanged, which refreshes the count, the delete button
 * and the rows. Batch deletion goes through the presenter, and onDeleteSelectionFinished
 * re-renders when it reports completion; a single deletion comes back through onActivityResult,
 * which removes the remembered entity.
 */
package com.alritro.pioneer.cleanr.ui.large;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BaseFragment;
import com.alritro.pioneer.cleanr.databinding.FragmentParentLargeFileBinding;
import com.alritro.pioneer.cleanr.statistical.Analytics;
import com.alritro.pioneer.cleanr.ui.apk.adapter.TabAdapter;
import com.alritro.pioneer.cleanr.ui.dialog.CommonDialog;
import com.alritro.pioneer.cleanr.ui.large.adapter.LargeFileAdapter;
import com.alritro.pioneer.cleanr.ui.large.data.LargeFileEntity;
import com.alritro.pioneer.cleanr.ui.large.view.DeleteView;
import com.alritro.pioneer.cleanr.util.FileUtil;
import com.alritro.pioneer.cleanr.util.PackageUtil;
import com.alritro.pioneer.cleanr.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ParentFileFragment extends BaseFragment<FragmentParentLargeFileBinding, ParentFilePresenter> implements DeleteView {

    private static final String TAG = ParentFileFragment.class.getSimpleName();
    /**
     * Argument key under which newInstance stores the file list and initData reads it.
     */
    public static final String LARGER_FILE = "largeFileList";
    /**
     * Boolean extra that a viewer screen sets to true after deleting its file.
     */
    public static final String IS_DELETE_SUCCESS_KEY = "delete";
    public static final String MEDIUM = "larger_mediums";
    /**
     * Request code for both viewer screens; onActivityResult matches on it alone.
     */
    public static final int REQUEST_CODE = 1;
    private LargeFileAdapter adapter;
    /**
     * The item last tapped, kept so that a delete reported by a viewer screen can remove it from
     * dataList.
     */
    public LargeFileEntity entity;
    private TabAdapter mSecondTabAdapter;
    private OnTransferListener onTransferListener;
    /**
     * Tab positions 0 to 4 follow this order and are the values configurationData receives.
     */
    private final String[] secondLabel = {
            "全部", "视频文件", "音频文件", "图片", "其他"
    };
    // 当前页面需要显示的数据
    private List<LargeFileEntity> dataList = new CopyOnWriteArrayList<>();
    private boolean isDelete = false;

    public static ParentFileFragment newInstance(List<LargeFileEntity> dataList) {
        Bundle bundle = new Bundle();
        // The cast requires the caller to pass an ArrayList of Parcelable entities; any other List
        // type throws ClassCastException.
        bundle.putParcelableArrayList(LARGER_FILE, (ArrayList<? extends Parcelable>) dataList);
        ParentFileFragment fragment = new ParentFileFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取当前页面的所有数据
     */
    public List<LargeFileEntity> getShowFragmentDataList() {
        return dataList;
    }

    public interface OnTransferListener {

        void notifyDataSetChanged(long fileSize);

    }

    public void setOnTransferListener(OnTransferListener onTransferListener) {
        this.onTransferListener = onTransferListener;
    }

    /**
     * Re-renders the current list under the selected type tab and does not touch the fragment's
     * Bundle arguments.
     */
    public void setArguments() {
        // Needs initView to have created the tab adapter first.
        notifyDataSetChanged(mPresenter.configurationData(mSecondTabAdapter.getSelectedPosition(), dataList));
    }

    @Override
    protected ParentFilePresenter getPresenter() {
        return new ParentFilePresenter(this);
    }

    @Override
    protected FragmentParentLargeFileBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Passes false whatever attachToRoot is, leaving attachment to the fragment machinery.
        return FragmentParentLargeFileBinding.inflate(inflater, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ToastUtils.showShort("onHiddenChanged: " + hidden);
        Log.e(TAG, "onHiddenChanged: " + hidden);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }

    @Override
    protected void initView() {

        mSecondTabAdapter = new TabAdapter(getCurrentActivity(), -1, false);
        for (String s:secondLabel){
            mSecondTabAdapter.addItem(s);
        }
        mBinding.rvParentFileTab.setAdapter(mSecondTabAdapter);
        //类型监听
        mSecondTabAdapter.setOnTabListener(new TypeTabListener());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mBinding.recycle.setLayoutManager(layoutManager);
        adapter = new LargeFileAdapter();
        mBinding.recycle.setAdapter(adapter);

        // The dialog title counts the selected entries in all of dataList, not only those on the
        // visible tab.
        mBinding.btDelete.setOnClickListener(v -> {
            new CommonDialog.Builder(getContext())
                    .setTitle(getString(R.string.str_delete_num_file, String.valueOf(mPresenter.getSelectedNum(dataList))))
                    .setDesc(getString(R.string.picture_title_delete_late_1))
                    .setClickListener(new CommonDialog.ClickListener() {
                        @Override
                        public void onConfirmClick(CommonDialog dialog) {
                            dialog.dismiss();
                            // Deletes from the full list; the view is re-rendered by
                            // onDeleteSelectionFinished rather than here.
                            mPresenter.deleteSelected(dataList);

                            Analytics.trackPhoneSlimClick("finish");
                        }

                        @Override
                        public void onCancelClick(CommonDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build().show();
        });

        mBinding.allChose.setOnClickListener(v -> {
            // The box state is applied to every entry in dataList, including entries hidden by the
            // current tab filter, and then the visible list is rebuilt.
            mPresenter.setAllSelected(dataList, mBinding.allChose.isChecked());
            setArguments();
        });

        // Registers the checkbox area so that its taps reach the child-click listener instead of
        // the item-click listener.
        adapter.addChildClickViewIds(R.id.chose_layout);

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.chose_layout) {
                LargeFileEntity medium = (LargeFileEntity) adapter.getData().get(position);
                // Flips the tapped row's flag, syncs the select-all box with dataList, and
                // re-renders so the button total updates.
                medium.setSelected(!medium.isSelected());
                boolean allSelected = mPresenter.isSelectAll(dataList);
                mBinding.allChose.setChecked(allSelected);
                setArguments();
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Kept so onActivityResult can remove this item. Only videos and pictures open a screen
            // that reports a delete.
            entity = (LargeFileEntity) adapter.getData().get(position);

            if (entity.isVideo()) {
                LargeVideoPlayActivity.jumpActivity(getCurrentActivity(), entity);
            }
            if (entity.isPicture()) {
                LargePhotoActivity.jumpActivity(getCurrentActivity(), entity);
            }
            // APK entries go to the installer instead of a viewer, so no delete result comes back
            // for them.
            if (entity.isApk()) {
                PackageUtil.installAPK(getContext(), entity.getFile());
            }
            if (entity.isOtherFile()) {
            }

        });

    }

    @Override
    public void onDeleteSelectionFinished(boolean isFinished) {
        // A false report leaves the screen unchanged.
        if (isFinished) {
            setArguments();
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // Copies into a CopyOnWriteArrayList, whose iterators work on a snapshot, so removing
        // entries never throws ConcurrentModificationException for a loop in progress.
        dataList = new CopyOnWriteArrayList<>(bundle.getParcelableArrayList(LARGER_FILE));
        // An empty list returns before rendering, so the empty view and delete button keep their
        // inflated state.
        if (dataList.size() <= 0) {
            return;
        }
        mBinding.tvLargeFileSize.setText(String.format("%s个文件", dataList.size()));

        notifyDataSetChanged(dataList);
    }

    /**
     * 根据显示的数据来通知Adapter刷新界面
     */
    public void notifyDataSetChanged(List<LargeFileEntity> list) {
        //顶布局
        mBinding.tvLargeFileSize.setText(String.format("%s个文件", list == null ? 0 : list.size()));
        // A null or empty list hides the delete button, shows the empty view, and clears the rows.
        if (list == null || list.size() <= 0) {
            mBinding.btDelete.setVisibility(View.GONE);
            mBinding.emptyView.setVisibility(View.VISIBLE);
            adapter.setList(list);
            return;
        }
        mBinding.btDelete.setVisibility(View.VISIBLE);
        mBinding.emptyView.setVisibility(View.GONE);

        // The total comes from dataList rather than the filtered list, so selections on other tabs
        // still count: with videos selected, the button on the audio tab still shows their size.
        long sumFileSize = mPresenter.getTotalCheckedSize(dataList);

        if (sumFileSize > 0) {
            //btn 可用色
            mBinding.btDelete.getShapeDrawableBuilder().setSolidColor(getResources().getColor(R.color.purple_646)).intoBackground();
            //text色
            mBinding.btDelete.getTextColorBuilder().setTextColor(getResources().getColor(R.color.white)).intoTextColor();
            // The first two parts of the formatted size are joined into the button label.
            String[] sumSize = FileUtil.getFileSize(sumFileSize);
            mBinding.btDelete.setText(getString(R.string.str_delete, sumSize[0] + sumSize[1]));
        } else {
            // With nothing selected, the button is grey with dark text and a 0B label.
            mBinding.btDelete.getShapeDrawableBuilder().setSolidColor(getResources().getColor(R.color.color_fff8f8f8)).intoBackground();
            //text色
            mBinding.btDelete.getTextColorBuilder().setTextColor(getResources().getColor(R.color.black0)).intoTextColor();
            mBinding.btDelete.setText(getString(R.string.str_delete, "0B"));
        }

        adapter.setList(list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored; only the request code and the extra decide what happens.
        if (REQUEST_CODE == requestCode) {
            if (data == null) {
                return;
            }
            // A missing flag counts as not deleted.
            boolean isDeleteSuccess = data.getExtras().getBoolean(IS_DELETE_SUCCESS_KEY, false);
            if (isDeleteSuccess) {
                if (dataList == null || dataList.size() < 1) {
                    return;
                }
                if (entity != null) {
                    // remove compares with equals, and the view is re-rendered only if the entry
                    // was actually in dataList.
                    if (dataList.remove(entity)) {
                        setArguments();
                    }
                }
            }
        }
    }

    private class TypeTabListener implements TabAdapter.OnTabListener {

        @Override
        public boolean onTabSelected(RecyclerView recyclerView, int position) {
            // Filters the full list for the tapped tab, so the count label then reflects only that
            // tab's entries.
            notifyDataSetChanged(mPresenter.configurationData(position, dataList));
            return true;
        }
    }


}

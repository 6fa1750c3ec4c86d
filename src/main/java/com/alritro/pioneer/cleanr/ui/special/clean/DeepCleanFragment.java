/*
 * Lists the files of one folder and type as SpecialBean rows. initView wires the adapter, the
 * buttons and a local broadcast receiver; initData asks the presenter for the count and the first
 * page of 60. The presenter answers through the on* callbacks: onFindFile replaces the list,
 * onNextPage appends the next page from load-more, and every change to the list or a selection
 * goes through onListChanged to refresh the all-select box and the delete size. After a bulk
 * delete or a broadcast from PreviewAllActivity, reload fetches as many whole pages as were shown
 * and tells WechatDeepFileManager.
 */
package com.alritro.pioneer.cleanr.ui.special.clean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BaseFragment;
import com.alritro.pioneer.cleanr.databinding.DeepCleanFragmentBinding;
import com.alritro.pioneer.cleanr.ui.dialog.CommonDialog;
import com.alritro.pioneer.cleanr.ui.preview.PreviewAllActivity;
import com.alritro.pioneer.cleanr.ui.special.SpecialBean;
import com.alritro.pioneer.cleanr.ui.special.deep.WechatDeepFileManager;
import com.alritro.pioneer.cleanr.util.SizeUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The files of one folder and type from the wchat table, 60 a page, in a grid or a list. Files
 * can be selected, sorted, deleted and opened in PreviewAllActivity.
 */
public class DeepCleanFragment extends BaseFragment<DeepCleanFragmentBinding, DeepCleanFragmentPresenter>
        implements DeepCleanFragmentView {
    /**
     * An empty name stands for the files outside the named folders.
     */
    private String folderName;
    private int type;
    /**
     * The layout on screen; the layout button asks the presenter for the other one.
     */
    private boolean isList;
    private DeepAdapter adapter;
    /** PreviewAllActivity may have deleted files; its remaining count says how many rows to show. */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With no count in the intent this is reload(0), which still loads one page.
            reload(intent.getIntExtra(PreviewAllActivity.countItem, 0));
        }
    };

    public static DeepCleanFragment newInstance(String folderName, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("folderName", folderName);
        bundle.putInt("type", type);
        DeepCleanFragment fragment = new DeepCleanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected DeepCleanFragmentBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // The container's view is not attached here; the fragment manager adds the returned view
        // itself.
        return DeepCleanFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected DeepCleanFragmentPresenter getPresenter() {
        return new DeepCleanFragmentPresenter(this, requireContext());
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        folderName = requireArguments().getString("folderName");
        type = requireArguments().getInt("type");
        adapter = new DeepAdapter();
        // setDiffNewData in onSortDeepList uses this callback to move rows instead of rebuilding
        // the list.
        adapter.setDiffCallback(new DeepDiffCallBack());
        // Starts as a 4-column grid; onLayoutChange switches between 4 and 1 columns on this same
        // manager.
        mBinding.deepCleanRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mBinding.deepCleanRecycler.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.deep_clean_item_select);
        // The view's refresh for a toggled row is in onSetClickItemSelect.
        adapter.setOnItemChildClickListener((a, view, position) ->
                mPresenter.setClickItemSelect(adapter.getItem(position), position));
        // The page and the number of loaded rows go along so the preview can show the same rows
        // the list holds.
        adapter.setOnItemClickListener((a, view, position) ->
                PreviewAllActivity.startMe(getCurrentActivity(), folderName, type, position,
                        mPresenter.getPage(), adapter.getData().size()));
        // false marks a next-page load; initData passes true for the first page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> mPresenter.findTargetFile(folderName, type, false));
        mBinding.deepCleanAllSelect.setOnClickListener(v ->
                mPresenter.setAllItem(mBinding.deepCleanAllSelect.isChecked(), adapter.getData()));
        // isList true asks for 0, the grid, and false asks for 1, the list.
        mBinding.deepCleanLayoutChange.setOnClickListener(v -> mPresenter.setLayoutChange(isList ? 0 : 1));
        mBinding.deepCleanDelete.setOnClickListener(v -> {
            // The selection is taken before the dialog opens, so the files deleted are the ones
            // counted in its title.
            List<SpecialBean> selected = mPresenter.getSelectCount(adapter.getData());
            new CommonDialog.Builder(getContext())
                    .setTitle(getString(R.string.str_delete_num_file, String.valueOf(selected.size())))
                    .setDesc(getString(R.string.str_delete_later))
                    .setClickListener(new CommonDialog.ClickListener() {
                        @Override
                        public void onConfirmClick(CommonDialog dialog) {
                            dialog.dismiss();
                            mPresenter.deleteFiles(selected);
                        }

                        @Override
                        public void onCancelClick(CommonDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build().show();
        });
        // Registered here and unregistered in onDestroy; a local broadcast stays inside the app's
        // process.
        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(updateReceiver, new IntentFilter(PreviewAllActivity.FLAG_BROADCAST_TO_UPDATE));
    }

    @Override
    protected void initData() {
        mPresenter.getFileCount(getContext(), folderName, type);
        mPresenter.findTargetFile(folderName, type, true);
    }

    /**
     * Shows the first count rows again (whole pages) and refreshes the group on the deep screen.
     */
    private void reload(int count) {
        // (count + 59) / 60 rounds up to whole pages of 60: count 61 gives 2 pages, 60 gives 1,
        // and 0 gives 0, which max raises to 1.
        mPresenter.getFileItems(folderName, type, count, Math.max(1, (count + 59) / 60));
        mPresenter.getFileCount(getContext(), folderName, type);
        // Refreshes that type's group on the deep screen after files are gone.
        WechatDeepFileManager.Instance(requireContext()).onFileDelete(requireContext(), type);
    }

    public void sort(int sortId) {
        // A copy goes to the presenter, so the adapter's own list stays the old one the diff
        // compares against.
        mPresenter.sortDeepList(sortId, new ArrayList<>(adapter.getData()));
    }

    private void onListChanged() {
        // Runs after every list or selection change, so the all-select box and the delete button
        // follow the rows.
        mBinding.deepCleanAllSelect.setChecked(mPresenter.checkAllItem(adapter.getData()));
        mPresenter.setSelectSize(adapter.getData());
    }

    @Override
    public void onFileCount(String count) {
        mBinding.deepCleanCount.setText(count);
    }

    @Override
    public void onFindFile(List<SpecialBean> junkBeans) {
        adapter.setList(junkBeans);
        onListChanged();
    }

    @Override
    public void onNextPage(List<SpecialBean> junkBeans) {
        // An empty page ends load-more; otherwise the rows are appended and the next page may be
        // asked for.
        if (junkBeans.isEmpty()) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.addData(junkBeans);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        onListChanged();
    }

    @Override
    public void onSetClickItemSelect(int position) {
        adapter.notifyItemChanged(position);
        onListChanged();
    }

    @Override
    public void onSelectSizeChange(long sizeAll) {
        mBinding.deepCleanDelete.setText(getString(R.string.str_delete, SizeUtil.formatSize(sizeAll)));
        // The button's enabled state comes from the presenter's check of the loaded rows.
        mBinding.deepCleanDelete.setEnabled(mPresenter.checkAllHasTrue(adapter.getData()));
    }

    @Override
    public void onSetAllItem() {
        // Select all or none can change every row, so all are redrawn.
        adapter.notifyDataSetChanged();
        onListChanged();
    }

    @Override
    public void onLayoutChange(boolean isList) {
        this.isList = isList;
        // The presenter retags only its last page; the list holds every page loaded.
        for (SpecialBean bean : adapter.getData()) {
            bean.setItemType(isList ? 1 : 0);
        }
        mBinding.deepCleanLayoutChange.setText(isList ? "网格" : "列表");
        ((GridLayoutManager) mBinding.deepCleanRecycler.getLayoutManager()).setSpanCount(isList ? 1 : 4);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSortDeepList(List<SpecialBean> deepList) {
        // The diff runs against the rows now shown, using DeepDiffCallBack.
        adapter.setDiffNewData(deepList);
    }

    @Override
    public void onFileDel(SpecialBean item) {
        // Removes by the row object, not by position, so a shifted position cannot remove the
        // wrong row.
        adapter.remove(item);
    }

    @Override
    public void onDelAllFile() {
        // Reloads as many rows as were shown, so the same number of pages stays loaded.
        reload(adapter.getData().size());
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in initView.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    /** Item type 0 is a grid cell, 1 a list row. */
    private static class DeepAdapter extends BaseMultiItemQuickAdapter<SpecialBean, BaseViewHolder> implements LoadMoreModule {
        /**
         * These ids match SpecialBean's item types, 0 a grid cell and 1 a list row.
         */
        DeepAdapter() {
            addItemType(0, R.layout.deep_clean_grid_item);
            addItemType(1, R.layout.deep_clean_list_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, SpecialBean item) {
            ImageView img = holder.getView(R.id.deep_clean_item_img);
            // Audio and voice show their icon, pictures and videos a frame of themselves.
            if (item.getImgSrc() != 0) {
                img.setImageResource(item.getImgSrc());
            } else {
                Glide.with(getContext()).load(item.getImg()).thumbnail(0.1f).into(img);
            }
            ((CheckBox) holder.getView(R.id.deep_clean_item_select)).setChecked(item.isSelect());
            // Only list rows are given the name and the date and size line.
            if (item.getItemType() == 1) {
                holder.setText(R.id.deep_clean_item_name, item.getName());
                holder.setText(R.id.deep_clean_item_info, item.getDate() + "  " + SizeUtil.formatSize(item.getSize()));
            }
        }
    }
}

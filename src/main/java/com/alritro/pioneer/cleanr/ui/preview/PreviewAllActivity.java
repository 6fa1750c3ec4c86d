/*
 * Shows one folder's files of one type as swipeable pages, driven by PreviewAllPresenter. The
 * intent gives the folder, type, start position, page and row count; initData has the presenter
 * load the first rows and the total, which come back through onFindFile and onCurrentFileCount.
 * Reaching the footer asks for the next page, which arrives in onNextPage. Selecting a page
 * updates the name, index and checkbox, and for types 1 and 2 starts playback; a confirmed delete
 * comes back through onFileDelete, and leaving the screen sends a local update broadcast.
 */
package com.alritro.pioneer.cleanr.ui.preview;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.gyf.immersionbar.ImmersionBar;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.databinding.PreviewForAllLayoutBinding;
import com.alritro.pioneer.cleanr.ui.special.SpecialBean;
import com.alritro.pioneer.cleanr.util.Session;
import com.alritro.pioneer.cleanr.util.thread.HandlerManager;

import java.util.List;
import java.util.Objects;

public class PreviewAllActivity extends BaseActivity<PreviewForAllLayoutBinding, PreviewAllPresenter>
        implements PreviewAllView {

    private PreviewAllAdapter previewAllAdapter;

    /**
     * currentPage and countItem are the extra keys, and FLAG_BROADCAST_TO_UPDATE the action, of
     * the broadcast that PreviewAllPresenter sends when this screen is left.
     */
    public static final String currentPage = "currentPage";
    public static final String countItem = "countItem";
    public static final String delFilePath = "delFilePath";
    public static final String FLAG_BROADCAST_TO_UPDATE = "time_to_update_file";
    public static final String FLAG_BROADCAST_TO_DELETE = "time_to_delete_file";
    private String folderName;
    private int fileType;
    private int position;
    private int page;
    private int adapterDataCount;
    /**
     * The item on the shown page, which the checkbox and the delete button act on; it is assigned
     * only in onPageSelected and onFileDelete.
     */
    private SpecialBean currentItem;

    @Override
    protected PreviewForAllLayoutBinding getViewBinding() {
        return PreviewForAllLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected PreviewAllPresenter getPresenter() {
        return new PreviewAllPresenter(this);
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().
                statusBarDarkFont(true)
                .titleBar(R.id.toolbar);
    }

    @Override
    protected void initView() {
        // Missing extras fall back to -1 for fileType and position and to 0 for page and
        // adapterDataCount; startMe always sets all five.
        folderName = getIntent().getStringExtra("folderName");
        fileType = getIntent().getIntExtra("fileType", -1);
        position = getIntent().getIntExtra("position", -1);
        page = getIntent().getIntExtra("page", 0);
        adapterDataCount = getIntent().getIntExtra("adapterDataCount", 0);
        // Must come before any load-more request, since findNextPageFile reads rows from offset
        // page * 60.
        mPresenter.setPage(page);
        mBinding.goBack.setOnClickListener(view -> {
            onBackPressed();
        });
        mBinding.previewDelete.setOnClickListener(view -> {
            mPresenter.showDelDialog(PreviewAllActivity.this);
        });
        mBinding.previewSelectCheckbox.setOnClickListener(view -> {
            mPresenter.setSelectItem(mBinding.previewSelectCheckbox.isChecked(), currentItem);
        });
        // onFindFile and onNextPage use this adapter, so initView has to run before any data
        // arrives.
        previewAllAdapter = new PreviewAllAdapter();
        mBinding.previewVp.setAdapter(previewAllAdapter);
        // The cast takes the pager's first child to be its inner RecyclerView; turning off item
        // prefetch keeps neighbouring pages from being bound ahead of use, and overscroll effects
        // are disabled.
        RecyclerView recyclerView = (RecyclerView) mBinding.previewVp.getChildAt(0);
        RecyclerView.LayoutManager layoutManager = Objects.requireNonNull(recyclerView.getLayoutManager());
        layoutManager.setItemPrefetchEnabled(false);
        mBinding.previewVp.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        previewAllAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Called when the footer comes into view; the next batch comes back through onNextPage.
        previewAllAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (mPresenter != null) {
                mPresenter.findNextPageFile(folderName, fileType);
            }
        });

        mBinding.previewVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                int count = previewAllAdapter.getItemCount();
                // When the reported position is the last adapter index, the pager animates back to
                // page 0; with 5 items, reaching index 4 returns to the first page.
                if (position == count - 1) {
                    mBinding.previewVp.setCurrentItem(0, true);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Positions at or past the end of the data list have no SpecialBean and are
                // ignored.
                if (previewAllAdapter != null && previewAllAdapter.getData().size() >= 1
                        && position < previewAllAdapter.getData().size()) {
                    currentItem = previewAllAdapter.getItem(position);
                    // position is fixed when the task is posted, but currentItem is read when the
                    // task runs.
                    HandlerManager.mainRun(() -> {
                        mBinding.previewFileName.setText(currentItem.getName());
                        mBinding.previewCurrentIndex.setText(String.valueOf(position + 1));
                        mBinding.previewSelectCheckbox.setChecked(currentItem.isSelect());
                        // Only types 1 and 2 play media; a null view lookup for the page skips
                        // playback.
                        if (fileType == 2 || fileType == 1) {
                            StyledPlayerView view = (StyledPlayerView) previewAllAdapter.getViewByPosition(position, R.id.preview_player_view);
                            if (view != null) {
                                VideoManager.Instance().setPlay(Session.getInstance().getContext(), view, currentItem.getPath());
                            }
                        }
                    }, 300);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Playback stops as soon as a drag begins, before the next page is selected.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    VideoManager.Instance().stopPlay();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Loads the initial rows, bounded by adapterDataCount, and then the total row count for
        // the count label.
        mPresenter.getCurrentData(folderName, fileType, adapterDataCount);
        mPresenter.setCurrentFileCount(folderName, fileType);
    }

    @Override
    public void onFindFile(List<SpecialBean> data) {
        previewAllAdapter.setList(data);
        // A start position past the loaded rows closes the screen: position 5 with 3 rows, or
        // position 0 with none, calls finish.
        if (position < data.size()) {
            mBinding.previewVp.setCurrentItem(position, false);
            mBinding.previewSelectCheckbox.setChecked(data.get(position).isSelect());
            mBinding.previewFileName.setText(data.get(position).getName());
            mBinding.previewCurrentIndex.setText(String.valueOf(position + 1));
        } else {
            finish();
        }
    }

    @Override
    public void onNextPage(List<SpecialBean> nextData) {
        // An empty batch marks load-more as ended; otherwise the rows are appended and the footer
        // is reset for the next request.
        if (nextData.size() == 0) {
            previewAllAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            previewAllAdapter.addData(nextData);
            previewAllAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void onFileDelete() {
        // The delete uses currentItem before it is reassigned below; the count is then read again
        // from the database, so it falls only when deleteOneFile removed the row.
        mPresenter.deleteOneFile(currentItem.getPath());
        previewAllAdapter.remove(currentItem);
        // When the pager keeps its index no page is selected again, so the page now at that index
        // becomes the current one here.
        int index = mBinding.previewVp.getCurrentItem();
        if (index < previewAllAdapter.getData().size()) {
            currentItem = previewAllAdapter.getItem(index);
            mBinding.previewFileName.setText(currentItem.getName());
            mBinding.previewSelectCheckbox.setChecked(currentItem.isSelect());
        }
        mPresenter.setCurrentFileCount(folderName, fileType);
    }

    @Override
    public void onCurrentFileCount(int count) {
        mBinding.previewCountIndex.setText(String.valueOf(count));
    }

    @Override
    public void onBackPressed() {
        // Sent before the screen closes, carrying the adapter's item count and the presenter's
        // current page.
        mPresenter.sendLocalBroadCastToUpdate(this, previewAllAdapter.getItemCount());
        super.onBackPressed();
    }

    /**
     * The extra names here must match the keys read in initView.
     */
    public static void startMe(Activity context, String folderName, int fileType, int position,int page, int adapterDataCount) {
        Intent intent = new Intent(context, PreviewAllActivity.class);
        intent.putExtra("folderName", folderName);
        intent.putExtra("fileType", fileType);
        intent.putExtra("position", position);
        intent.putExtra("page", page);
        intent.putExtra("adapterDataCount", adapterDataCount);
        context.startActivity(intent);
    }


}

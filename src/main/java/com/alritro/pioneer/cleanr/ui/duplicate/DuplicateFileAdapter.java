package com.alritro.pioneer.cleanr.ui.duplicate;

import androidx.annotation.NonNull;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ui.large.adapter.LargeFileAdapter;
import com.alritro.pioneer.cleanr.ui.large.data.LargeFileEntity;
import com.alritro.pioneer.cleanr.util.FileUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The file rows of the large-file list, each group of copies headed by a GroupTitle row.
 */
public class DuplicateFileAdapter extends LargeFileAdapter {
    private static final int TYPE_TITLE = 1003;

    public DuplicateFileAdapter() {
        addItemType(TYPE_TITLE, R.layout.item_sp_clean_deep_title_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LargeFileEntity item) {
        if (item instanceof GroupTitle) {
            String[] size = FileUtil.getFileSize(item.getFileSize());
            holder.setText(R.id.deep_item_title, item.getFileName())
                    .setText(R.id.deep_item_des, "每个 " + size[0] + size[1]);
        } else {
            super.convert(holder, item);
        }
    }

    /**
     * Heads a group: the number of copies and the size of one; never selected.
     */
    public static class GroupTitle extends LargeFileEntity {
        GroupTitle(int count, long size) {
            setFileName(count + "个相同文件");
            setFileSize(size);
        }

        @Override
        public int getItemType() {
            return TYPE_TITLE;
        }
    }
}

/*
 * Binds each LargeFileEntity to the single row layout registered for TYPE_LIST: name, size plus
 * date, a check box mirroring the selected flag, and either a Glide thumbnail for pictures and
 * videos or the upper-case extension for every other file.
 */
package com.alritro.pioneer.cleanr.ui.large.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ui.large.data.LargeFileEntity;
import com.alritro.pioneer.cleanr.util.FileUtil;

import java.util.Locale;

/**
 * Rows of the large-file list: a thumbnail (pictures and videos) or the file's extension, name,
 * size and date, and the selection box in chose_layout.
 */
public class LargeFileAdapter extends BaseMultiItemQuickAdapter<LargeFileEntity, BaseViewHolder> {

    public LargeFileAdapter() {
        addItemType(LargeFileEntity.TYPE_LIST, R.layout.large_file_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LargeFileEntity item) {
        // getFileSize gives a value and a unit, joined here with no space and followed by two
        // spaces and the date.
        String[] size = FileUtil.getFileSize(item.getFileSize());
        holder.setText(R.id.large_file_name, item.getFileName())
                .setText(R.id.large_file_info, size[0] + size[1] + "  " + item.getLastModifiedData());
        ((CheckBox) holder.getView(R.id.large_file_check)).setChecked(item.isSelected());

        ImageView thumb = holder.getView(R.id.large_file_thumb);
        boolean media = item.isPicture() || item.isVideo();
        if (media) {
            Glide.with(thumb).load(item.getFile()).centerCrop().into(thumb);
        } else {
            // Rows are recycled, so a non-media row clears any load still going into the view from
            // its previous item.
            Glide.with(thumb).clear(thumb);
        }
        String name = item.getFileName();
        // The extension is everything after the last dot: movie.mp4 shows MP4, and a name with no
        // dot shows ?.
        int dot = name.lastIndexOf('.');
        holder.setGone(R.id.large_file_thumb, !media)
                .setGone(R.id.large_file_ext, media)
                .setText(R.id.large_file_ext, dot < 0 ? "?" : name.substring(dot + 1).toUpperCase(Locale.ROOT));
    }
}

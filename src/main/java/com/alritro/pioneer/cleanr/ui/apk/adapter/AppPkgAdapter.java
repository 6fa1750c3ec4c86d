/*
 * Binds each entity to the item layout, reading every shown value from the entity each time a row
 * is bound.
 */
package com.alritro.pioneer.cleanr.ui.apk.adapter;

import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ui.apk.data.AppPkgInfoEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Rows of both app-manager lists: icon, name, size and date (installed on, or the file's date),
 * and the selection box.
 */
public class AppPkgAdapter extends BaseQuickAdapter<AppPkgInfoEntity, BaseViewHolder> {

    public AppPkgAdapter() {
        super(R.layout.item_app_pkg);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AppPkgInfoEntity item) {
        // Uses firstInstallTime, which for APK files holds the file's modification time; Locale.US
        // keeps the digits ASCII, and the time zone is the device default.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(item.getFirstInstallTime()));
        // An unknown size formats as empty text, which leaves only the spaces and the date.
        holder.setImageDrawable(R.id.app_pkg_icon, item.getIcon())
                .setText(R.id.app_pkg_name, item.getName())
                .setText(R.id.app_pkg_info, item.getAppBytes() + "  " + date);
        ((CheckBox) holder.getView(R.id.app_pkg_check)).setChecked(item.isSelected());
    }
}

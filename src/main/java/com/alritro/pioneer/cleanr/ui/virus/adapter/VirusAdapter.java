/*
 * Binds each threat to virus_scan_item, choosing between app and file by whether the package name
 * is non-null. The info line shows the package or the path, and the action button reads uninstall
 * or delete.
 */
package com.alritro.pioneer.cleanr.ui.virus.adapter;

import androidx.annotation.NonNull;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ui.apk.data.AppPkgInfoEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Threat rows: icon, name, package or path, and the uninstall (app) or delete (file) button.
 */
public class VirusAdapter extends BaseQuickAdapter<AppPkgInfoEntity, BaseViewHolder> {

    public VirusAdapter() {
        super(R.layout.virus_scan_item);
        // Registers the action button for child clicks, so VirusActivity's child-click listener
        // receives its taps. No click handler is set on the row itself here.
        addChildClickViewIds(R.id.vs_item_action);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AppPkgInfoEntity item) {
        // The same test VirusActivity uses to choose between uninstall and delete, so the button
        // label matches the action it triggers.
        boolean app = item.getPackageName() != null;
        holder.setImageDrawable(R.id.vs_item_icon, item.getIcon())
                .setText(R.id.vs_item_name, item.getName())
                .setText(R.id.vs_item_info, app ? item.getPackageName() : item.getFilePath())
                .setText(R.id.vs_item_action, app ? R.string.vs_uninstall : R.string.vs_delete);
    }
}

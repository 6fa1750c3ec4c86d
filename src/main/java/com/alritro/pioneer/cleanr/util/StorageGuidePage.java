package com.alritro.pioneer.cleanr.util;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alritro.pioneer.cleanr.ui.dialog.StoragePermissionDialog;

/**
 * Shown over the app's system settings page (PermitsActivity opens both after a denial): a
 * see-through page with the file access hint; either button closes it and leaves the user on the
 * settings page to grant the access.
 */
public class StorageGuidePage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StoragePermissionDialog dialog = new StoragePermissionDialog.Builder(this)
                .setClickListener(new StoragePermissionDialog.ClickListener() {
                    @Override
                    public void onCancelClick(StoragePermissionDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirmClick(StoragePermissionDialog dialog) {
                        dialog.dismiss();
                    }
                }).build();
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }
}

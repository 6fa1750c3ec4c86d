/*
 * Shows a prompt asking the user to grant file management permission. A Builder collects the
 * context and an optional ClickListener, and initView forwards the cancel and agree button taps to
 * that listener together with the dialog itself.
 */
package com.alritro.pioneer.cleanr.ui.dialog;

import android.content.Context;

import com.alritro.pioneer.cleanr.base.BaseDialog;
import com.alritro.pioneer.cleanr.databinding.StoragePermissionDialogBinding;

/**
 * 自定义的提示用户给文件管理权限的
 *
 */
public class StoragePermissionDialog extends BaseDialog<StoragePermissionDialogBinding> {
    
    /**
     * May be null, in which case both buttons do nothing.
     */
    private final ClickListener listener;
    
    
    public StoragePermissionDialog(Builder builder) {
        super(builder.mContext);
        this.listener = builder.clickListener;
    }
    
    @Override
    protected StoragePermissionDialogBinding getViewBinding() {
        return StoragePermissionDialogBinding.inflate(getLayoutInflater());
    }
    
    @Override
    protected void initView() {
        // Neither handler dismisses the dialog; closing it and requesting the permission are left
        // to the listener.
        mBinding.btnCancel.setOnClickListener(view -> {
            if (listener != null) {
                listener.onCancelClick(this);
            }
        });
        mBinding.btnAgree.setOnClickListener(view -> {
            if (listener != null) {
                listener.onConfirmClick(this);
            }
        });
    }
    
    /**
     * Each build call creates a new dialog from the current values.
     */
    public static class Builder {
        private final Context mContext;
        private ClickListener clickListener;
        
        public Builder(Context context) {
            this.mContext = context;
        }
        
        public Builder setClickListener(ClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }
        
        public StoragePermissionDialog build() {
            return new StoragePermissionDialog(this);
        }
    }
    
    public interface ClickListener {
        
        void onCancelClick(StoragePermissionDialog dialog);
        
        void onConfirmClick(StoragePermissionDialog dialog);
    }
}

/*
 * Base for dialogs built on a view binding. onCreate inflates and sets the binding, runs initView,
 * then styles the window. show and dismiss are skipped when the host activity is finishing or
 * destroyed, or when the dialog was not created with an activity at all.
 */
package com.alritro.pioneer.cleanr.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alritro.pioneer.cleanr.util.Logger;

/**
 * @ClassName: BaseDialog
 * @Description: base dialog
 */
public abstract class BaseDialog<VB extends ViewBinding> extends Dialog {

    private final String TAG=BaseDialog.class.getSimpleName();
    protected VB mBinding;
    /**
     * Kept apart from getContext(), because Dialog may wrap the context it is given in a theme
     * wrapper that is not an Activity.
     */
    protected Context mContext;
    public BaseDialog(@NonNull Context context) {
        super(context);
        mContext=context;
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext=context;
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = getViewBinding();
        setContentView(mBinding.getRoot());
        initView();
        initWindow();
    }

    private void initWindow(){
        Window window = getWindow();
        // Makes the window background transparent, so only the inflated layout is drawn.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

        // Width takes the shorter screen side and height the longer, whatever the orientation: on
        // a 1080x2400 screen, or the same screen turned to 2400x1080, the window is 1080 wide and
        // 2400 tall.
        int minWidth = Math.min(metrics.widthPixels,metrics.heightPixels);
        int maxHeight=Math.max(metrics.widthPixels,metrics.heightPixels);
        layoutParams.width = minWidth;
        layoutParams.height=maxHeight;


        window.setAttributes(layoutParams);

        window.setGravity(Gravity.CENTER);
    }
    @Override
    public void show() {
        if (!isInvalidContext()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Only a dialog that is on screen is dismissed, and only while its activity is still
        // usable.
        if (isShowing() && !isInvalidContext()) {
            super.dismiss();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected final boolean isInvalidContext() {
        // Checks the dialog context first, then the stored constructor context; any other context
        // counts as invalid, so show() then does nothing. isDestroyed is checked only from API 18
        // up, and older versions check isFinishing alone.
        if (getContext() instanceof Activity) {
            Activity activityContext = (Activity) getContext();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return activityContext.isFinishing() || activityContext.isDestroyed();
            } else {
                return activityContext.isFinishing();
            }
        }
        if(getCurrentActivity() instanceof Activity){
            Activity activityContext = (Activity) getCurrentActivity();
            Logger.d(TAG,"activityContext.isFinishing? "+activityContext.isFinishing());
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return activityContext.isFinishing() || activityContext.isDestroyed();
            } else {
                return activityContext.isFinishing();
            }
        }
        return true;

    }

    private Context getCurrentActivity() {
        return mContext;
    }

    protected abstract VB getViewBinding();
    protected abstract void initView();
}

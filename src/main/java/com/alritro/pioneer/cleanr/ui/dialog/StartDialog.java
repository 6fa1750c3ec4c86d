/*
 * Shows a prompt asking the user to accept the user agreement and privacy policy. A Builder
 * collects the context and a ClickListener, and build hands both to the constructor. initView
 * turns two bracketed spans of the description text into links that open WebViewActivity with the
 * matching URL. It also routes the cancel and agree buttons to the listener, passing the dialog
 * itself.
 */
package com.alritro.pioneer.cleanr.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BaseDialog;
import com.alritro.pioneer.cleanr.databinding.StartDialogLayoutBinding;
import com.alritro.pioneer.cleanr.statistical.Constant;
import com.alritro.pioneer.cleanr.ui.set.WebViewActivity;

/**
 * 用户协议与隐私政策提示
 *
 */
public class StartDialog extends BaseDialog<StartDialogLayoutBinding> {
    
    /**
     * Optional; when it is null, taps on either button do nothing.
     */
    private final ClickListener clickListener;
    
    public StartDialog(Builder builder) {
        super(builder.mContext);
        this.clickListener = builder.clickListener;
    }
    
    @Override
    protected StartDialogLayoutBinding getViewBinding() {
        return StartDialogLayoutBinding.inflate(this.getLayoutInflater());
    }
    
    @Override
    protected void initView() {
        // The first link covers the six characters starting at the first 《 in the description
        // string, so these offsets must match that string's wording.
        String descTxt = mContext.getString(R.string.str_desc);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(descTxt);
        int start = descTxt.indexOf("《");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
               // The cast requires the dialog to have been built with an Activity context, because
               // jumpActivity takes an Activity.
               WebViewActivity.jumpActivity((Activity) mContext,Constant.USER_PROTOCOL_URL);
            }
            
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the default link styling, then replaces the colour and removes the
                // underline.
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.color_6B6AF6));
                ds.setUnderlineText(false);
            }
        }, start, start + 6, 0);
    
        // lastIndexOf picks the second bracketed title, and the six characters from there link to
        // the privacy policy.
        start = descTxt.lastIndexOf("《");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
               WebViewActivity.jumpActivity((Activity) mContext,Constant.PRIVACY_POLICY_URL);
            }
            
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.color_6B6AF6));
                ds.setUnderlineText(false);
            }
        }, start, start + 6, 0);
        // LinkMovementMethod sends touches on the text to the spans' onClick handlers; without it
        // the spans would only be coloured.
        mBinding.desc.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.desc.setText(spannableString, TextView.BufferType.SPANNABLE);
        
        // The listener gets the dialog so it can decide whether to dismiss it; nothing in this
        // class dismisses it.
        mBinding.btnCancel.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onCancelClick(this);
            }
        });
        mBinding.btnAgree.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onConfirmClick(this);
            }
        });
    }
    
    /**
     * The context is required and the listener is optional; each build call creates a new dialog
     * from the current values.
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
        
        public StartDialog build() {
            return new StartDialog(this);
        }
    }
    
    /**
     * Each callback receives the dialog that raised it.
     */
    public interface ClickListener {
        
        void onCancelClick(StartDialog dialog);
        
        void onConfirmClick(StartDialog dialog);
    }
    
}

/*
 * A dialog built through its Builder that shows the trial rules joined by newlines. It forwards a
 * confirm tap, with the dialog itself, to a ClickListener and leaves dismissal to that listener;
 * the close button dismisses directly. The constructor copies the Builder's fields into final
 * fields, so Builder setters called after build() do not change that dialog.
 */
package com.alritro.pioneer.cleanr.ui.subscribe;

import android.content.Context;
import android.text.TextUtils;

import com.alritro.pioneer.cleanr.base.BaseDialog;
import com.alritro.pioneer.cleanr.databinding.RuleDialogLayoutBinding;

import java.util.List;

/**
 * Shows the trial rules of trial goods, one per line. Confirm hands the dialog to the listener,
 * which dismisses it and goes on to pay; close only dismisses.
 */
public class RuleDialog extends BaseDialog<RuleDialogLayoutBinding> {

    private final List<String> trialRuleDesc;
    private final ClickListener listener;

    public RuleDialog(Builder builder) {
        super(builder.mContext);
        trialRuleDesc = builder.trialRuleDesc;
        listener = builder.listener;
    }

    @Override
    protected RuleDialogLayoutBinding getViewBinding() {
        return RuleDialogLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // A null rule list leaves the text view as the layout set it. An empty list joins to an
        // empty string.
        if (trialRuleDesc != null) {
            mBinding.rules.setText(TextUtils.join("\n", trialRuleDesc));
        }
        mBinding.close.setOnClickListener(v -> dismiss());
        // Confirm does not dismiss the dialog here. Without a listener the tap does nothing and
        // the dialog stays open.
        mBinding.btnConfirm.setOnClickListener(v -> {
            if (listener != null) listener.confirm(this);
        });
    }

    /**
     * Only the context is required. The rules and the listener may stay null, and initView handles
     * both.
     */
    public static class Builder {
        private final Context mContext;
        private List<String> trialRuleDesc;
        private ClickListener listener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTrialRuleDesc(List<String> trialRuleDesc) {
            this.trialRuleDesc = trialRuleDesc;
            return this;
        }

        public Builder setClickListener(ClickListener listener) {
            this.listener = listener;
            return this;
        }

        public RuleDialog build() {
            return new RuleDialog(this);
        }
    }

    public interface ClickListener {
        void confirm(RuleDialog dialog);
    }
}

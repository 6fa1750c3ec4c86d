package com.alritro.pioneer.cleanr.ui.subscribe;

import android.app.Dialog;
import android.content.Context;

import java.util.List;

// SKELETON: the [mine] helper replaces this file.
public class RuleDialog extends Dialog {
    public RuleDialog(Context context) {
        super(context);
    }

    public interface OnClickListener {
        void onClick(RuleDialog dialog);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTrialRuleDesc(List<?> desc) {
            return this;
        }

        public Builder setClickListener(OnClickListener listener) {
            return this;
        }

        public RuleDialog build() {
            return new RuleDialog(context);
        }
    }
}

/*
 * Lets the user pick one refund reason from a list and reports its description. The Builder
 * supplies the list and a listener. initView shows the list in a RecyclerView and seeds the choice
 * from any item already checked. Each tap updates the choice so only one item is checked. Confirm
 * passes the chosen description to the listener, then dismisses.
 */
package com.alritro.pioneer.cleanr.ui.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BaseDialog;
import com.alritro.pioneer.cleanr.databinding.RefundReasonDialogBinding;
import com.alritro.pioneer.cleanr.net.api.ReasonApi;
import com.alritro.pioneer.cleanr.ui.subscribe.ReasonAdapter;
import com.alritro.pioneer.cleanr.util.ToastUtils;

import java.util.List;

public class RefundReasonDialog extends BaseDialog<RefundReasonDialogBinding> {

    private final List<ReasonApi.Reason> data;
    /**
     * Description of the chosen reason; null until an item arrives checked or is tapped.
     */
    private String reason;
    private final ClickListener listener;

    public RefundReasonDialog(Builder builder) {
        super(builder.context);
        data = builder.data;
        listener = builder.listener;
    }

    public static class Builder {
        private final Context context;
        private List<ReasonApi.Reason> data;
        private ClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(List<ReasonApi.Reason> data) {
            this.data = data;
            return this;
        }

        public Builder setListener(ClickListener listener) {
            this.listener = listener;
            return this;
        }

        public RefundReasonDialog build() {
            return new RefundReasonDialog(this);
        }
    }

    public interface ClickListener {
        void itemClick(String reason);
    }

    @Override
    protected RefundReasonDialogBinding getViewBinding() {
        return RefundReasonDialogBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        ReasonAdapter adapter = new ReasonAdapter();
        mBinding.recycler.setLayoutManager(manager);
        mBinding.recycler.setAdapter(adapter);

        if (data != null && data.size() > 0) {
            adapter.setList(data);
            // If several items arrive checked, the last one in list order wins.
            for (ReasonApi.Reason item : data) {
                if (item.isCheck()) {
                    reason = item.getDesc();
                }
            }
        }

        adapter.setOnItemClickListener((quickAdapter, view, i) -> {
            List<ReasonApi.Reason> reasons = (List<ReasonApi.Reason>) quickAdapter.getData();
            reason = reasons.get(i).getDesc();
            // Checks only the tapped index and clears every other, so tapping index 2 of 4 leaves
            // just item 2 checked before the redraw.
            for (int index = 0; index < reasons.size(); index++) {
                reasons.get(index).setCheck(index == i);
            }
            adapter.notifyDataSetChanged();
        });


        // Back closes without calling the listener.
        mBinding.back.setOnClickListener(view -> dismiss());

        mBinding.btnConfirm.setOnClickListener(view -> {
            // Confirm is refused with a toast while no reason is chosen; a null listener simply
            // skips the report.
            if (TextUtils.isEmpty(reason)) {
                ToastUtils.showShort(mContext.getString(R.string.str_select_reason));
                return;
            }
            if (listener != null) {
                listener.itemClick(reason);
            }

            dismiss();
        });
    }
}

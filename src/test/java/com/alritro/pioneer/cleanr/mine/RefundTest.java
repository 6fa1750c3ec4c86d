package com.alritro.pioneer.cleanr.mine;

import static com.alritro.pioneer.cleanr.mine.MineServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.net.EasyHelper;
import com.alritro.pioneer.cleanr.net.api.BaseBean;
import com.alritro.pioneer.cleanr.net.api.CreateOrder;
import com.alritro.pioneer.cleanr.ui.dialog.RefundReasonDialog;
import com.alritro.pioneer.cleanr.ui.subscribe.OrderListActivity;
import com.alritro.pioneer.cleanr.ui.subscribe.RefundActivity;
import com.hjq.http.listener.HttpCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A paid order listed, a refund form refused while a field is empty, then sent; the list shows it in process. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    @Test
    public void refundOfAPaidOrder() throws Exception {
        MineServer.signIn();
        String[] orderId = new String[1];
        EasyHelper.getInstance().creatOrder("vip_year", 1, new HttpCallback<BaseBean<CreateOrder.CreatOrderBean>>(null) {
            @Override
            public void onSucceed(BaseBean<CreateOrder.CreatOrderBean> result) {
                orderId[0] = result.getData().getOrderId();
            }
        });
        await(() -> orderId[0] != null);
        MineServer.SERVER.pay(orderId[0]);

        ActivityController<OrderListActivity> controller = Robolectric.buildActivity(OrderListActivity.class).setup();
        RecyclerView orders = controller.get().findViewById(R.id.recycler);
        await(() -> orders.getAdapter().getItemCount() == 1 && orders.findViewHolderForAdapterPosition(0) != null);
        TextView state = orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.order_state);
        assertEquals("申请退款", state.getText().toString());
        state.performClick();
        Intent form = shadowOf(controller.get()).getNextStartedActivity();
        controller.pause();

        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class, form).setup().get();
        assertEquals("退款金额：¥128.0", ((TextView) refund.findViewById(R.id.amount)).getText().toString());
        refund.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());

        refund.findViewById(R.id.reason).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof RefundReasonDialog);
        Dialog reasons = ShadowDialog.getLatestDialog();
        RecyclerView list = reasons.findViewById(R.id.recycler);
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        reasons.findViewById(R.id.btn_confirm).performClick();
        assertEquals("功能不符合预期", ((TextView) refund.findViewById(R.id.reason)).getText().toString());

        ((EditText) refund.findViewById(R.id.name)).setText("张三");
        ((EditText) refund.findViewById(R.id.propose)).setText("暂时用不上");
        refund.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) refund.findViewById(R.id.phone)).setText("13800000000");
        refund.findViewById(R.id.btn_submit).performClick();
        await(refund::isFinishing);
        assertEquals("refund request received", ShadowToast.getTextOfLatestToast());

        controller.resume();
        await(() -> orders.findViewHolderForAdapterPosition(0) != null && "退款中".equals(
                ((TextView) orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.order_state)).getText().toString()));
    }
}

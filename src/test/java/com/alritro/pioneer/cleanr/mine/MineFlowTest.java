/*
 * Runs the VIP purchase, payment polling and refund flows through the real activities and
 * EasyHelper calls against the ApiServer held by MineServer. Every test signs in first. Orders are
 * created either by the goods page or directly through MineServer.order, and become paid only when
 * SERVER.pay is called, so each test controls when payment appears. Results are read from toasts,
 * started intents, dialogs and the order rows, with MineServer.await pumping the main looper until
 * callbacks arrive.
 */
package com.alritro.pioneer.cleanr.mine;

import static com.alritro.pioneer.cleanr.mine.MineServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.net.EasyHelper;
import com.alritro.pioneer.cleanr.net.api.BaseBean;
import com.alritro.pioneer.cleanr.net.api.FunAuthorityApi;
import com.alritro.pioneer.cleanr.net.api.OrderInfoApi;
import com.alritro.pioneer.cleanr.ui.dialog.RefundReasonDialog;
import com.alritro.pioneer.cleanr.ui.main.MinePresenter;
import com.alritro.pioneer.cleanr.ui.subscribe.GoodsActivity;
import com.alritro.pioneer.cleanr.ui.subscribe.LoadingDialog;
import com.alritro.pioneer.cleanr.ui.subscribe.OrderListActivity;
import com.alritro.pioneer.cleanr.ui.subscribe.RefundActivity;
import com.hjq.http.listener.HttpCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buying VIP (always unpaid here) and refunding a paid order, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineFlowTest {

    @Test
    public void payingEndsUnpaidAndLeavesNoVip() throws Exception {
        MineServer.signIn();
        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class).setup().get();
        await(() -> ((RecyclerView) goods.findViewById(R.id.recycler)).getAdapter().getItemCount() == 2);
        // Paying before the chose view is ticked only shows the str_read_vip toast.
        goods.findViewById(R.id.btn_pay).performClick();
        assertEquals(goods.getString(R.string.str_read_vip), ShadowToast.getTextOfLatestToast());
        goods.findViewById(R.id.chose).performClick();
        goods.findViewById(R.id.btn_pay).performClick();
        // GoodsActivity.clickable is a static flag that stays false while the pay request is in
        // flight. Waiting for it to return to true marks the request's end.
        assertFalse(GoodsActivity.clickable);
        await(() -> GoodsActivity.clickable);
        // The latest toast carries the server's not-paid answer.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("payment stand-in: not paid"));

        OrderInfoApi.OrderData[] paid = new OrderInfoApi.OrderData[1];
        // The callback is built with a null argument. Each holder array is filled from its
        // callback, and the two waits are combined into one.
        EasyHelper.getInstance().getOrderList(new HttpCallback<BaseBean<OrderInfoApi.OrderData>>(null) {
            @Override
            public void onSucceed(BaseBean<OrderInfoApi.OrderData> result) {
                paid[0] = result.getData();
            }
        });
        Boolean[] vip = new Boolean[1];
        new MinePresenter().isVip(isVip -> vip[0] = isVip);
        await(() -> paid[0] != null && vip[0] != null);
        // With nothing paid, the order list reports a max size of 0, and the user is not VIP.
        assertEquals(0, paid[0].getMaxSize());
        assertFalse(vip[0]);
    }

    /** The url_scheme path (WeChat): back from the payment app, the page polls and sees the paid order within seconds. */
    @Test
    public void aWechatPaymentIsSeenOnReturn() throws Exception {
        MineServer.signIn();
        // The shadow package manager is told this package is installed before the page is built.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        ActivityController<GoodsActivity> page = Robolectric.buildActivity(GoodsActivity.class).setup();
        GoodsActivity goods = page.get();
        await(() -> ((RecyclerView) goods.findViewById(R.id.recycler)).getAdapter().getItemCount() == 2);
        goods.findViewById(R.id.wechat_pay).performClick();
        goods.findViewById(R.id.chose).performClick();
        goods.findViewById(R.id.btn_pay).performClick();
        // Paying with wechat starts an activity whose data URI carries the new order id as an
        // orderId query parameter.
        await(() -> shadowOf(goods).peekNextStartedActivity() != null);
        String orderId = shadowOf(goods).getNextStartedActivity().getData().getQueryParameter("orderId");
        // Pausing and resuming mimics coming back from the payment app, which is when the page
        // shows LoadingDialog and starts polling.
        page.pause().resume();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        // One idle round while the order is still unpaid must leave the page open.
        MineServer.idle();
        assertFalse(goods.isFinishing());
        MineServer.SERVER.pay(orderId);
        // Once the server marks the order paid, the next poll finishes the page, shows the success
        // toast and grants authority 6.
        await(goods::isFinishing);
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        assertTrue(FunAuthorityApi.FunAuthority.isPower(6));
    }

    /** The url_scheme path: back from the payment app, LoadingDialog polls the unpaid order until it gives up. */
    @Test
    public void pollingAnUnpaidOrderFails() throws Exception {
        MineServer.signIn();
        // The order is created directly and never paid, so every poll sees it unpaid.
        String orderId = MineServer.order("vip_month");
        boolean[] failed = new boolean[1];
        // The dialog is attached to a freshly built GoodsActivity. The interval and total are set
        // short so that it gives up inside await's 200 rounds.
        new LoadingDialog.Builder(Robolectric.buildActivity(GoodsActivity.class).setup().get())
                .setOrderId(orderId).setInterval(200).setTotal(1000).setListener(new LoadingDialog.Listener() {
                    @Override
                    public void onFail(LoadingDialog dialog) {
                        failed[0] = true;
                    }

                    @Override
                    public void onSuccess(LoadingDialog dialog) {
                        // Throwing here fails the test if the dialog ever treats the unpaid order
                        // as paid.
                        throw new AssertionError("an unpaid order was taken as paid");
                    }
                }).build().show();
        await(() -> failed[0]);
    }

    /**
     * Reads the state label of the first order row, which doubles as the refund button.
     */
    private static String state(RecyclerView orders) {
        return ((TextView) orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.order_state)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void refundOfAPaidOrder() throws Exception {
        MineServer.signIn();
        // The yearly order is paid before the list opens, so its first row offers a refund.
        MineServer.SERVER.pay(MineServer.order("vip_year"));
        ActivityController<OrderListActivity> list = Robolectric.buildActivity(OrderListActivity.class).setup();
        RecyclerView orders = list.get().findViewById(R.id.recycler);
        await(() -> orders.findViewHolderForAdapterPosition(0) != null);
        assertEquals("申请退款", state(orders));
        orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.order_state).performClick();
        // The list is paused while the refund page runs and is resumed at the end, which makes its
        // first row show the refunding state.
        list.pause();

        // The refund page is built from the intent the row click started, so it receives that
        // order.
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
        // The amount matches the 128 price of the yearly goods.
        assertEquals("退款金额：¥128.0", ((TextView) refund.findViewById(R.id.amount)).getText().toString());
        // Submit checks for a reason first, and only later for the phone number. Each missing
        // field stops with a toast.
        refund.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        refund.findViewById(R.id.reason).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof RefundReasonDialog);
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        await(() -> reasons.findViewHolderForAdapterPosition(1) != null);
        // Reason row 1 is picked and confirmed, and its text then fills the reason field.
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals("功能不符合预期", ((TextView) refund.findViewById(R.id.reason)).getText().toString());
        type(refund, R.id.name, "张三");
        type(refund, R.id.propose, "暂时用不上");
        refund.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
        type(refund, R.id.phone, "13800000000");
        refund.findViewById(R.id.btn_submit).performClick();
        // With every field filled, submitting sends the request, and the page finishes with the
        // server's reply as a toast.
        await(refund::isFinishing);
        assertEquals("refund request received", ShadowToast.getTextOfLatestToast());
        list.resume();
        await(() -> "退款中".equals(state(orders)));
    }
}

package com.alritro.pioneer.cleanr.mine;

import static com.alritro.pioneer.cleanr.mine.MineServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.net.EasyHelper;
import com.alritro.pioneer.cleanr.net.api.BaseBean;
import com.alritro.pioneer.cleanr.net.api.CreateOrder;
import com.alritro.pioneer.cleanr.net.api.GoodsInfoApi;
import com.alritro.pioneer.cleanr.net.api.OrderInfoApi;
import com.alritro.pioneer.cleanr.ui.main.MinePresenter;
import com.alritro.pioneer.cleanr.ui.subscribe.GoodsActivity;
import com.alritro.pioneer.cleanr.ui.subscribe.GoodsInfoAdapter;
import com.alritro.pioneer.cleanr.ui.subscribe.LoadingDialog;
import com.hjq.http.listener.HttpCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Buying VIP against the stand-in server: the payment stand-in answers unpaid, so nothing becomes paid. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Test
    public void payingEndsUnpaidAndLeavesNoVip() throws Exception {
        MineServer.signIn();
        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class, new Intent().putExtra("source", "me")).setup().get();
        RecyclerView recycler = goods.findViewById(R.id.recycler);
        await(() -> recycler.getAdapter().getItemCount() == 3);
        List<GoodsInfoApi.Goods> list = ((GoodsInfoAdapter) recycler.getAdapter()).getData();
        assertTrue(list.get(0).isCheck());
        assertFalse(list.get(1).isCheck() || list.get(2).isCheck());

        goods.findViewById(R.id.btn_pay).performClick();
        assertEquals(goods.getString(R.string.str_read_vip), ShadowToast.getTextOfLatestToast());

        goods.findViewById(R.id.chose).performClick();
        goods.findViewById(R.id.btn_pay).performClick();
        assertFalse(GoodsActivity.clickable);
        await(() -> GoodsActivity.clickable);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("payment stand-in: not paid"));

        OrderInfoApi.OrderData[] paid = new OrderInfoApi.OrderData[1];
        EasyHelper.getInstance().getOrderList(new HttpCallback<BaseBean<OrderInfoApi.OrderData>>(null) {
            @Override
            public void onSucceed(BaseBean<OrderInfoApi.OrderData> result) {
                paid[0] = result.getData();
            }
        });
        await(() -> paid[0] != null);
        assertEquals(0, paid[0].getMaxSize());
        Boolean[] vip = new Boolean[1];
        new MinePresenter().isVip(isVip -> vip[0] = isVip);
        await(() -> vip[0] != null);
        assertFalse(vip[0]);
    }

    /** The url_scheme path: back from the payment app, LoadingDialog polls the unpaid order until it gives up. */
    @Test
    public void pollingAnUnpaidOrderFails() throws Exception {
        MineServer.signIn();
        CreateOrder.CreatOrderBean[] order = new CreateOrder.CreatOrderBean[1];
        EasyHelper.getInstance().creatOrder("vip_month", 1, new HttpCallback<BaseBean<CreateOrder.CreatOrderBean>>(null) {
            @Override
            public void onSucceed(BaseBean<CreateOrder.CreatOrderBean> result) {
                order[0] = result.getData();
            }
        });
        await(() -> order[0] != null);
        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class).setup().get();
        boolean[] failed = new boolean[1];
        new LoadingDialog.Builder(goods).setOrderId(order[0].getOrderId()).setInterval(200).setTotal(1000)
                .setListener(new LoadingDialog.Listener() {
                    @Override
                    public void onFail(LoadingDialog dialog) {
                        failed[0] = true;
                    }

                    @Override
                    public void onSuccess(LoadingDialog dialog) {
                        throw new AssertionError("an unpaid order was taken as paid");
                    }
                }).build().show();
        await(() -> failed[0]);
    }
}

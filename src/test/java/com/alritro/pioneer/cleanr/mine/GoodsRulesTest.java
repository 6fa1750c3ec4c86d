/*
 * Each test signs in through MineServer and opens GoodsActivity, then waits until its adapter
 * holds the two goods the server returns. It then taps a server row, or swaps in a single goods
 * parsed from inline JSON and taps that. Checks read the payment radio buttons, the agreement
 * TextView and its ClickableSpans, the started intents and the dialogs Robolectric records as
 * shown.
 */
package com.alritro.pioneer.cleanr.mine;

import static com.alritro.pioneer.cleanr.mine.MineServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.net.api.GoodsInfoApi.Goods;
import com.alritro.pioneer.cleanr.statistical.Constant;
import com.alritro.pioneer.cleanr.ui.dialog.SubscribeDialog;
import com.alritro.pioneer.cleanr.ui.subscribe.AgreementDialog;
import com.alritro.pioneer.cleanr.ui.subscribe.GoodsActivity;
import com.alritro.pioneer.cleanr.ui.subscribe.GoodsInfoAdapter;
import com.alritro.pioneer.cleanr.ui.subscribe.RuleDialog;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The goods page's rules: selection, pay type from the channels, the agreement text and the trial rules. */
@RunWith(RobolectricTestRunner.class)
public class GoodsRulesTest {
    private GoodsActivity page;
    private RecyclerView recycler;

    /**
     * Runs before every test so each one starts on a freshly loaded page with a signed-in user.
     */
    @Before
    public void open() throws Exception {
        MineServer.signIn();
        page = Robolectric.buildActivity(GoodsActivity.class).setup().get();
        recycler = page.findViewById(R.id.recycler);
        await(() -> recycler.getAdapter().getItemCount() == 2);
    }

    /**
     * Gson reads the unquoted keys and single-quoted strings used by the tests. Fields missing
     * from the JSON keep their Java defaults.
     */
    private static Goods goods(String json) {
        return new Gson().fromJson(json, Goods.class);
    }

    /** Shows the goods alone and taps it. */
    private void tap(String json) throws Exception {
        ((GoodsInfoAdapter) recycler.getAdapter()).setList(Arrays.asList(goods(json)));
        // setList rebinds asynchronously, so the single row is looked up only after it is bound at
        // position 0.
        await(() -> recycler.findViewHolderForAdapterPosition(0) != null);
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    private CharSequence agreement() {
        return ((TextView) page.findViewById(R.id.tv_pay_agree)).getText();
    }

    @Test
    public void theTappedGoodsAloneIsSelected() throws Exception {
        List<Goods> list = ((GoodsInfoAdapter) recycler.getAdapter()).getData();
        // When the page loads, the first goods is already checked.
        assertTrue(list.get(0).isCheck());
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFalse(list.get(0).isCheck());
        assertTrue(list.get(1).isCheck());
        // The price is joined straight onto the yearly suffix. For a price of 128 this gives the
        // "128.0" form that the later test checks.
        assertTrue(agreement().toString().contains(list.get(1).getPrice() + "元/年"));
    }

    @Test
    public void payTypeFollowsTheChannels() throws Exception {
        RadioButton alipay = page.findViewById(R.id.alipay), wechat = page.findViewById(R.id.wechat_pay);
        // With only channel 2, the alipay button is hidden and wechat is checked. Adding channel 1
        // shows alipay and moves the check to it, while wechat stays visible.
        tap("{goodsId:'w',paymentChannel:[2]}");
        assertEquals(View.GONE, alipay.getVisibility());
        assertTrue(wechat.getVisibility() == View.VISIBLE && wechat.isChecked());
        tap("{goodsId:'b',paymentChannel:[2,1]}");
        assertTrue(alipay.getVisibility() == View.VISIBLE && alipay.isChecked());
        assertEquals(View.VISIBLE, wechat.getVisibility());
    }

    @Test
    public void agreementTextFollowsThePaymentModelAndPeriod() throws Exception {
        // With paymentModel 1, the whole text is the str_pay_agreement string, and it has exactly
        // one link.
        tap("{goodsId:'o',paymentChannel:[1],paymentModel:1}");
        assertEquals(page.getString(R.string.str_pay_agreement), agreement().toString());
        ClickableSpan[] links = ((Spanned) agreement()).getSpans(0, agreement().length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("《会员协议》", link(agreement(), links[0]));

        // A yearly goods with no paymentModel switches to the priced text, which has two links.
        String year = "{goodsId:'y',paymentChannel:[1],price:128,periodType:'YEAR'}";
        tap(year);
        assertTrue(agreement().toString().contains("128.0元/年"));
        links = ((Spanned) agreement()).getSpans(0, agreement().length(), ClickableSpan.class);
        assertEquals("《用户协议》《自动续费协议》", link(agreement(), links[0]) + link(agreement(), links[1]));
        // Clicking the first link starts a web page whose "url" extra is the user protocol
        // address.
        links[0].onClick(page.findViewById(R.id.tv_pay_agree));
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(Constant.USER_PROTOCOL_URL, web.getStringExtra("url"));

        // SubscribeDialog builds its own agreement text from the same goods, and its text must
        // show the same yearly price.
        new SubscribeDialog.Builder(page).setGoods(goods(year)).setClickListener(null).build().show();
        TextView dialogText = ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_agree);
        assertTrue(dialogText.getText().toString().contains("128.0元/年"));
    }

    /**
     * Returns the characters a span covers, so a link's visible text can be compared.
     */
    private static String link(CharSequence text, Object span) {
        Spanned s = (Spanned) text;
        return s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString();
    }

    @Test
    public void trialGoodsShowTheAgreementThenTheTrialRules() throws Exception {
        // The chose view is ticked before paying, because without it paying only shows a toast, as
        // MineFlowTest checks.
        tap("{goodsId:'t',paymentChannel:[1],trialModel:1,trialRuleDesc:['试用3天','到期自动续费']}");
        page.findViewById(R.id.chose).performClick();
        page.findViewById(R.id.btn_pay).performClick();
        // For a trial goods, pressing pay first shows AgreementDialog. Its button leads to
        // RuleDialog, which joins the trialRuleDesc entries with newlines.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AgreementDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RuleDialog);
        assertEquals("试用3天\n到期自动续费", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.rules)).getText().toString());
    }
}

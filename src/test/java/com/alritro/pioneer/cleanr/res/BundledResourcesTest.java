/*
 * Checks two bundled resources. The ad strategy asset must parse to placements 1 to 5 in order,
 * each open with a positive frequency and a non-empty id. The agreement texts in StartDialog and
 * SubscribeDialog must place clickable spans exactly over the bracketed titles, with no format
 * placeholder left.
 */
package com.alritro.pioneer.cleanr.res;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ad.AdConfig;
import com.alritro.pioneer.cleanr.ad.AdConfigParser;
import com.alritro.pioneer.cleanr.ad.AdPlacement;
import com.alritro.pioneer.cleanr.net.api.GoodsInfoApi;
import com.alritro.pioneer.cleanr.ui.dialog.StartDialog;
import com.alritro.pioneer.cleanr.ui.dialog.SubscribeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The bundled ad strategy and the agreement texts whose link spans have fixed lengths. */
@RunWith(RobolectricTestRunner.class)
public class BundledResourcesTest {

    @Test
    public void strategyAssetHoldsTheFiveOpenPlacements() {
        // An activity that is built but not set up is enough as the context for reading assets.
        AdConfig config = AdConfigParser.readByAssets(Robolectric.buildActivity(Activity.class).get());
        List<Integer> pos = new ArrayList<>();
        for (AdPlacement p : config.getAdPlacementList()) {
            pos.add(p.getPos());
            assertTrue(p.isOpen() && p.getFrequency() > 0 && !p.getPlacementId().isEmpty());
        }
        // Compared as a list, so the order of placements matters.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), pos);
    }

    @Test
    public void agreementLinksCoverWholeTitles() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app theme is set before the dialogs inflate their layouts.
        activity.setTheme(R.style.AppTheme);
        StartDialog start = new StartDialog.Builder(activity).build();
        start.show();
        assertArrayEquals(new String[]{"《用户协议》", "《隐私政策》"}, links(start.findViewById(R.id.desc)));

        // Payment model 2 shows two links, and model 1 only one.
        assertArrayEquals(new String[]{"《用户协议》", "《自动续费协议》"}, links(subscribe(activity, 2)));
        assertArrayEquals(new String[]{"《会员协议》"}, links(subscribe(activity, 1)));
    }

    private TextView subscribe(Activity activity, int paymentModel) {
        GoodsInfoApi.Goods goods = new GoodsInfoApi.Goods();
        goods.setPaymentModel(paymentModel);
        goods.setPeriodType("MONTH");
        goods.setPrice(30);
        goods.setPaymentChannel(Arrays.asList(1));
        SubscribeDialog dialog = new SubscribeDialog.Builder(activity).setGoods(goods).setClickListener(null).build();
        dialog.show();
        return dialog.findViewById(R.id.tv_pay_agree);
    }

    /**
     * Returns the text under each clickable span in getSpans order. It fails if a '%' remains in
     * the text, which would mean a format argument was left unfilled.
     */
    private static String[] links(TextView view) {
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] out = new String[spans.length];
        for (int i = 0; i < spans.length; i++) {
            out[i] = text.subSequence(text.getSpanStart(spans[i]), text.getSpanEnd(spans[i])).toString();
        }
        assertFalse(text.toString().contains("%"));
        return out;
    }
}

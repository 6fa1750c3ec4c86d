/*
 * Clicks the real views of the settings and about screens and the two dialogs, then reads back the
 * effects: the started intent's "url" extra, the URL the WebView shadow last loaded, the agreement
 * preference, the clipboard, or whether the activities are finishing. Everything runs in a single
 * test, so the later steps start from the state the earlier ones leave.
 */
package com.alritro.pioneer.cleanr.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.statistical.Constant;
import com.alritro.pioneer.cleanr.ui.dialog.BlackListDialog;
import com.alritro.pioneer.cleanr.ui.dialog.CustomerDialog;
import com.alritro.pioneer.cleanr.ui.set.AboutActivity;
import com.alritro.pioneer.cleanr.ui.set.PermissionActivity;
import com.alritro.pioneer.cleanr.ui.set.SettingActivity;
import com.alritro.pioneer.cleanr.ui.set.WebViewActivity;
import com.alritro.pioneer.cleanr.util.SharedPreferencesUtils;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings rows, the about page, the customer and blacklist dialogs and the permission screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsRowsOpenTheirPagesAndRevokingExits() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_personal_information_list).performClick();
        Intent web = shadowOf(settings).getNextStartedActivity();
        // Each information row starts WebViewActivity with its page address in the "url" extra.
        assertEquals(Constant.PERSONAL_INFORMATION_EXPRESS_URL, web.getStringExtra("url"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        // Building WebViewActivity from that intent makes its WebView load the same address.
        assertEquals(Constant.PERSONAL_INFORMATION_EXPRESS_URL, shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        settings.findViewById(R.id.layout_third_information_list).performClick();
        assertEquals(Constant.TRIPARTITE_MESSAGE_EXPRESS_URL, shadowOf(settings).getNextStartedActivity().getStringExtra("url"));
        settings.findViewById(R.id.layout_private_set).performClick();
        assertEquals(PermissionActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // The preference is set to true first, so the revoke visibly changes it.
        SharedPreferencesUtils.setParam(settings, "isReadAgreement", true);
        settings.findViewById(R.id.layout_revocation_private).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue).performClick();
        // Reading with a default of true proves that false was actually written.
        assertEquals(false, SharedPreferencesUtils.getParam(settings, "isReadAgreement", true));
        // Revoking finishes the settings screen and also the WebViewActivity started separately
        // above.
        assertTrue(settings.isFinishing() && page.isFinishing());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        // The copy button puts the number given to the builder on the clipboard as the primary
        // clip.
        new CustomerDialog.Builder(about).setTel_num("400-000-0000").build().show();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy).performClick();
        ClipboardManager clip = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("400-000-0000", clip.getPrimaryClip().getItemAt(0).getText().toString());
        new BlackListDialog(about).show();
        // The exit button of BlackListDialog finishes the activity that owns the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(about.isFinishing());
    }
}

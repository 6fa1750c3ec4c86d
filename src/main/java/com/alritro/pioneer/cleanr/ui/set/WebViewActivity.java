/*
 * In-app browser page. jumpActivity passes a URL as an extra under the URL key, initView
 * configures the WebView's settings, and initData loads the URL read back from the intent.
 */
package com.alritro.pioneer.cleanr.ui.set;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.gyf.immersionbar.ImmersionBar;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.databinding.ActivityWebViewBinding;

public class WebViewActivity extends BaseActivity<ActivityWebViewBinding, WebViewActivityPresenter> {
    /**
     * Intent extra key shared by jumpActivity and initData; both must use it for the URL to
     * arrive.
     */
    private final static String URL = "url";

    public static void jumpActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected ActivityWebViewBinding getViewBinding() {
        return ActivityWebViewBinding.inflate(getLayoutInflater());
    }

    @Override
    protected WebViewActivityPresenter getPresenter() {
        return new WebViewActivityPresenter();
    }

    @Override
    protected void initView() {
        mBinding.goBack.setOnClickListener(v -> onBackPressed());

        WebSettings webSetting = mBinding.webView.getSettings();
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Lets page audio and video start without a tap.
        webSetting.setMediaPlaybackRequiresUserGesture(false);
        webSetting.setJavaScriptEnabled(true);//支持与js交互，有些网页不支持js显示不出来内容
        webSetting.setSupportZoom(true);  //是否可以缩放，默认true
        webSetting.setDefaultZoom(WebSettings.ZoomDensity.FAR); // 初始缩放
        // Built-in zoom and the on-screen zoom buttons are both turned off.
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true); // 扩大比例的缩放
        webSetting.setLoadWithOverviewMode(true); // 自适应屏幕
        webSetting.setLoadsImagesAutomatically(true);  //自动加载图片
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局,
        // Cached copies are ignored, so reopening a page fetches it again from the network.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAllowFileAccess(true);
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(URL);
        // A null or empty extra leaves the WebView blank instead of calling loadUrl.
        if (!TextUtils.isEmpty(url)) {
            mBinding.webView.loadUrl(url);
        }
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        // Dark status-bar icons, with the toolbar kept clear of the status bar.
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar);
    }
}

/*
 * Bottom-anchored dialog that shows the page at Constant.VIP_SERVICE_URL in a WebView set up for
 * JavaScript, zoom, wide viewport and network-only loading. The close button dismisses it. The
 * main button calls the registered ClickListener's confirm but leaves the dialog open, so the
 * caller decides whether to dismiss. If no listener has been set, the main button does nothing.
 */
package com.alritro.pioneer.cleanr.ui.subscribe;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.alritro.pioneer.cleanr.base.BaseDialog;
import com.alritro.pioneer.cleanr.databinding.AgreementDialogLayoutBinding;
import com.alritro.pioneer.cleanr.statistical.Constant;

public class AgreementDialog extends BaseDialog<AgreementDialogLayoutBinding> {

    private ClickListener clickListener;
    /**
     * Can be set at any time before the button is tapped; the click handler reads the field on
     * each tap.
     */
    public void setClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }
    public AgreementDialog(Context context) {
        super(context);
    }

    @Override
    protected AgreementDialogLayoutBinding getViewBinding() {
        return AgreementDialogLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

        // Anchors the dialog to the bottom centre of the screen, and skips this if the window has
        // no attributes.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        if(layoutParams!=null){
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            getWindow().setAttributes(layoutParams);
        }

        WebSettings webSettings = mBinding.webView.getSettings();
        //开启http和https混合的选项
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //设置支持缩放
        webSettings.setSupportZoom(true);
        // Zoom is supported but its on-screen controls are hidden by the next two settings.
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webSettings.setBuiltInZoomControls(false); //不显示缩放按钮
        webSettings.setDisplayZoomControls(false);
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);

        //重点：优先排版的算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //不使用缓存，只使用网络
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);  //使用localStorage则必须打开
        webSettings.setAllowFileAccess(true);//允许WebView使用File协议
        // Because of the no-cache mode above, each open fetches the page from the network.
        mBinding.webView.loadUrl(Constant.VIP_SERVICE_URL);
        // Closing dismisses without calling the listener.
        mBinding.close.setOnClickListener(view -> dismiss());
        mBinding.btn.setOnClickListener(view -> {
            if(clickListener!=null){
                // The dialog is not dismissed here.
                clickListener.confirm();
            }
        });
    }



    /**
     * Package-private, so only classes in this package can supply a listener.
     */
    interface ClickListener{
        void confirm();
    }
}

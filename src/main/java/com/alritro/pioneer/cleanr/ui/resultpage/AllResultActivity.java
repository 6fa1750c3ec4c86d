/*
 * Result screen opened by startMe with a title and a description. initView shows them in the
 * toolbar and beneath a fixed prefix string, initData fills a native ad slot, and onDestroy tears
 * the ad down through the same shared AdManager.
 */
package com.alritro.pioneer.cleanr.ui.resultpage;

import android.content.Context;
import android.content.Intent;

import com.gyf.immersionbar.ImmersionBar;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ad.AdManager;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.databinding.AllResultLayoutBinding;

public class AllResultActivity extends BaseActivity<AllResultLayoutBinding, AllResultPresenter> {
    @Override
    protected AllResultLayoutBinding getViewBinding() {
        return AllResultLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected AllResultPresenter getPresenter() {
        return new AllResultPresenter();
    }


    @Override
    protected ImmersionBar createStatusBarConfig() {
        // Dark status-bar icons, with the toolbar offset so the status bar does not cover it.
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar);
    }

    /**
     * The extra keys "title" and "des" must match the ones initView reads back.
     */
    public static void startMe(Context ctx, String title, String des) {
        Intent intent = new Intent(ctx, AllResultActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("des", des);
        ctx.startActivity(intent);
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        String des = getIntent().getStringExtra("des");

        // The description is appended directly to the resource prefix with no separator.
        mBinding.allResultDes2.setText(getResources().getString(R.string.all_result_des) + des);
        mBinding.allResultToolbarTitle.setText(title);
        mBinding.setBack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initData() {
        AdManager.getInstance().showNative(this, mBinding.nativeAdView, "结果页");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().destroyAd();
    }
}

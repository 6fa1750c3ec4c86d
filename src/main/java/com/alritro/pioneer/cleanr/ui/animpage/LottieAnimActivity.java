/*
 * Runs a looping Lottie animation page that other screens control through the static
 * startMe/finishMe pair. startMe first closes any open instance, sets the shared open flag and
 * launches the activity with the animation name and type. initView checks that flag, records the
 * page as current and starts the animation. finishMe clears the flag and finishes current, and
 * onDestroy clears current only if it still points to this instance.
 */
package com.alritro.pioneer.cleanr.ui.animpage;

import android.app.Activity;
import android.content.Intent;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.base.BasePresenter;
import com.alritro.pioneer.cleanr.databinding.LottieAnimLayoutBinding;

/**
 * Full-screen animation shown over the caller while it works (type 0 scanning, 1 cleaning); it loops until
 * finishMe(). At most one is open.
 */
public class LottieAnimActivity extends BaseActivity<LottieAnimLayoutBinding, BasePresenter<?>> {
    private static LottieAnimActivity current;
    /** Cleared by finishMe(), so a page that finishMe() overtook closes as soon as it is created. */
    private static boolean open;

    public static void startMe(Activity activity, String animationName, int type) {
        // Closes any page already showing before a new one is launched, so current refers to at
        // most one page.
        finishMe();
        open = true;
        activity.startActivity(new Intent(activity, LottieAnimActivity.class)
                .putExtra("name", animationName).putExtra("type", type));
        // Zero transitions make the page appear over the caller without an animation.
        activity.overridePendingTransition(0, 0);
    }

    public static void finishMe() {
        open = false;
        if (current != null) {
            current.finish();
            current = null;
        }
    }

    @Override
    protected LottieAnimLayoutBinding getViewBinding() {
        return LottieAnimLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BasePresenter<?> getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        if (!open) {
            finish();
            return;
        }
        current = this;
        // Type 1 shows the cleaning title, and any other value, including a missing extra, shows
        // the scanning title.
        mBinding.lottieAnimTitle.setText(getIntent().getIntExtra("type", 0) == 1
                ? R.string.junk_anim_cleaning : R.string.junk_anim_scanning);
        mBinding.lottieAnimView.setAnimationName(getIntent().getStringExtra("name"));
        mBinding.lottieAnimView.setDuration(2000);
        mBinding.lottieAnimView.setRepeatTime(-1);
        mBinding.lottieAnimView.play();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        // A newer page may already be current, so only this page's own reference is cleared, and
        // finishMe() can still close the newer one.
        if (current == this) current = null;
        // Frees the animation view before the base class tears down the activity.
        mBinding.lottieAnimView.destroy();
        super.onDestroy();
    }
}

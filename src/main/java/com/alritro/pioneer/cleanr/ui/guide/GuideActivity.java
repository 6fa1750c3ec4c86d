/*
 * Runs a guide screen in which a ten-second Lottie animation plays. Once the animation's reported
 * progress passes halfway, the loading view is swapped for a random value that counts up. When the
 * animation ends, a one-second countdown starts. Reaching zero or tapping the button stops the
 * timer and animator, tears down the Lottie view, opens the main and subscription screens and
 * finishes. countDownTimer and animator are shared by these steps and onDestroy, so whichever exit
 * path runs first releases them and the other finds them null.
 */
package com.alritro.pioneer.cleanr.ui.guide;

import android.animation.ValueAnimator;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.databinding.GuideLayoutBinding;
import com.alritro.pioneer.cleanr.lottie.CkLottie;
import com.alritro.pioneer.cleanr.ui.main.MainActivity;
import com.alritro.pioneer.cleanr.ui.subscribe.GoodsActivity;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ThreadLocalRandom;

public class GuideActivity extends BaseActivity<GuideLayoutBinding, GuidePresenter> {

    /**
     * The first tick fires at once and decrements, so the label shows 2, 1, then 0. The jump
     * therefore comes about two seconds after the animation ends, not three.
     */
    private int countDown = 3;
    private Timer countDownTimer;
    /**
     * Makes the halfway reveal run only once, because progress callbacks keep arriving after 0.5.
     */
    private boolean isDone;
    private ValueAnimator animator;

    @Override
    protected GuideLayoutBinding getViewBinding() {
        return GuideLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected GuidePresenter getPresenter() {
        return new GuidePresenter();
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().statusBarDarkFont(true).titleBar(R.id.toolbar);
    }

    @Override
    protected void initView() {
        mBinding.guideLottie.setAnimationName("guide");
        mBinding.guideLottie.setDuration(10000);
        mBinding.guideLottie.play();

        mBinding.guideLottie.setOnCkLottieAnimProgress(new CkLottie.OnCkLottieAnimProgress() {
            @Override
            public void onCkLottieAnimProgress(float progress) {

                if (progress > 0.5 && !isDone) {
                    isDone = true;
                    mBinding.guideLoading.setVisibility(View.GONE);
                    mBinding.guideValueLayout.setVisibility(View.VISIBLE);
                    mBinding.guideCountdown.setVisibility(View.VISIBLE);
                    setValueAnimation();
                }
            }
        });

        mBinding.guideLottie.setOnCkLottieAnimEnd(this::startCountDown);

        // Skips the countdown but goes through the same teardown and navigation as reaching zero.
        mBinding.guideBtn.setOnClickListener(v -> startActivity());
    }

    private void setValueAnimation() {
        // The upper bound of nextInt is exclusive, so end is 10 to 16. Because end is at least 10,
        // the count passes 10 and shows the status view before the two-second animation finishes.
        int end = ThreadLocalRandom.current().nextInt(10, 17);
        animator = ValueAnimator.ofInt(0, end);
        animator.setDuration(2000);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            mBinding.guideValue.setText(String.valueOf(value));

            if (value >= 10) {
                mBinding.guideStatus.setVisibility(View.VISIBLE);
            }
        });

        animator.start();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Covers leaving the screen without startActivity, such as pressing back. After
        // startActivity both fields are already null and these checks do nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        super.onDestroy();
    }

    private void startCountDown() {
        // Timer ticks run on the timer's own thread, so each tick posts to the UI thread before
        // touching countDown or any view.
        countDownTimer = new Timer();
        countDownTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                runOnUiThread(() -> {
                    countDown--;
                    mBinding.guideCountdown.setText(getString(R.string.guide_countdown, countDown));
                    if (countDown == 0) {
                        // Ticks already posted to the UI thread can still run after cancelAll()
                        // has nulled countDownTimer.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        startActivity();
                    }
                });
            }
        }, 0, 1000);

    }

    private void startActivity() {
        // Stops the timer and animator first so that no pending tick or update touches views of a
        // finishing activity.
        cancelAll();
        MainActivity.jumpActivity(this);
        GoodsActivity.jumpActivity(this, "guide");
        finish();
    }

    private void cancelAll() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }

        // The Lottie view is cancelled and then destroyed, since the activity finishes right after
        // and never plays it again.
        mBinding.guideLottie.cancelAnimation();
        mBinding.guideLottie.destroy();
    }
}

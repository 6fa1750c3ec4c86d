/*
 * Lottie view whose playback is driven by its own ValueAnimator instead of Lottie's built-in
 * player. The animator runs from 0 to 1, and on each frame it passes that value to setProgress and
 * an optional progress listener; when it finishes it calls an optional end listener. Duration and
 * repeat count are set on this animator, play restarts it from 0, and destroy detaches its
 * listeners and drops it. The nested Builder creates a view from a Context, points it at an asset
 * folder holding data.json and images, and applies the listener, scale type, duration (3000 ms by
 * default) and repeat count.
 */
package com.alritro.pioneer.cleanr.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

public class CkLottie extends LottieAnimationView {

    public CkLottie(Context context) {
        // Both shorter constructors chain to the three-argument one, so the animator exists as
        // soon as construction finishes.
        this(context, null);
    }

    public CkLottie(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Created in the constructor and set to null by destroy(); setDuration, setRepeatTime and stop
     * check for null before using it.
     */
    private ValueAnimator anim;
    private OnCkLottieAnimEnd mOnCkLottieAnimEnd;

    private OnCkLottieAnimProgress mOnCkLottieAnimProgress;

    public CkLottie(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimator();
    }


    private void initAnimator() {

        // The 0..1 range matches Lottie's progress range, so the animator's duration, not the
        // composition's own length, sets how long one pass takes.
        this.anim = ValueAnimator.ofFloat(0f, 1f);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                // Seeks rather than plays: each tick jumps to the frame for the animated value, so
                // the animator's interpolator sets the pace.
                setProgress(progress);

                if (mOnCkLottieAnimProgress != null) {
                    mOnCkLottieAnimProgress.onCkLottieAnimProgress(progress);
                }

            }
        });

        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs after the last repeat. Android's cancel() also calls onAnimationEnd, so
                // stop() and play() on a running animation reach this listener as well.
                if (mOnCkLottieAnimEnd != null) {
                    mOnCkLottieAnimEnd.onCkLottieAnimEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 设置动画全名称
     *
     * @param name 动画名称
     */
    public void setAnimationName(String name) {
        // Expects an asset folder holding data.json with its images beneath it; for example,
        // "scan" loads scan/data.json and images from scan/images.
        setImageAssetsFolder(name + "/images");
        setAnimation(name + "/data.json");
    }


    /**
     * 设置图片的缩放类型
     *
     * @param scaleType 缩放类型
     */
    public void setCkScaleType(ScaleType scaleType) {
        setScaleType(scaleType);
    }

    public void setOnCkLottieAnimEnd(OnCkLottieAnimEnd onCkLottieAnimEnd) {
        this.mOnCkLottieAnimEnd = onCkLottieAnimEnd;
    }

    public void setOnCkLottieAnimProgress(OnCkLottieAnimProgress onCkLottieAnimProgress) {
        this.mOnCkLottieAnimProgress = onCkLottieAnimProgress;
    }

    /**
     * 设置动画时长
     *
     * @param duration 单位：ms
     */
    public void setDuration(int duration) {
        // Sets the length of one pass; with repeats the total is (repeatTime + 1) × duration, so
        // 3000 ms with 2 repeats runs for 9000 ms.
        if (this.anim != null) {
            this.anim.setDuration(duration);
        }
    }

    /**
     * 重复次数
     *
     * @param repeatTime 额外重复的次数，0为只播放一次
     */
    public void setRepeatTime(int repeatTime) {

        if (this.anim != null) {
            // A negative count such as ValueAnimator.INFINITE loops until stop() or destroy() is
            // called.
            this.anim.setRepeatCount(repeatTime);
            // RESTART jumps back to progress 0 on each repeat instead of playing in reverse.
            this.anim.setRepeatMode(ValueAnimator.RESTART);
        }
    }

    public void play() {

        // Cancelling first means play() always restarts from progress 0; the cancel calls the end
        // listener before the new run begins.
        if (this.anim != null && this.anim.isRunning()) {
            this.anim.cancel();
        }

        this.anim.start();
    }

    public boolean isRunning() {
        return this.anim.isRunning();
    }

    public void stop() {
        if (this.anim != null && this.anim.isRunning()) {
            this.anim.cancel();
        }
    }

    /**
     * Listeners are removed before cancel so the end callback does not fire during teardown; after
     * this call the view no longer drives playback.
     */
    public void destroy() {
        if (this.anim != null) {
            this.anim.removeAllUpdateListeners();
            this.anim.removeAllListeners();
            this.anim.cancel();
            this.anim = null;
        }

    }

    public interface OnCkLottieAnimEnd {
        void onCkLottieAnimEnd();
    }

    public interface OnCkLottieAnimProgress {
        void onCkLottieAnimProgress(float progress);
    }


    /**
     * Collects settings and applies them in build(). Each build() creates a new view and does not
     * start playback, so callers still call play().
     */
    public static class Builder {

        private Context context;
        private CkLottie mLottie;
        private String animName;
        private int repeatTime = 0;
        private int duration = 3000;
        private OnCkLottieAnimEnd animEnd;

        private ScaleType scaleType;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAnimName(String name) {
            this.animName = name;
            return this;
        }

        public Builder setRepeatTime(int time) {
            this.repeatTime = time;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setCkScaleType(ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Builder setOnAnimEndListener(OnCkLottieAnimEnd end) {
            this.animEnd = end;
            return this;
        }

        public CkLottie build() {
            // Uses the one-argument constructor, so no XML attributes or style apply.
            mLottie = new CkLottie(context);

            // Uses the same path layout as setAnimationName; without a name the built view gets no
            // composition.
            if (animName != null) {
                mLottie.setImageAssetsFolder(animName + "/images");
                mLottie.setAnimation(animName + "/data.json");

            }
            if (animEnd != null) {
                mLottie.setOnCkLottieAnimEnd(animEnd);
            }

            if (scaleType != null) {
                mLottie.setCkScaleType(scaleType);
            }
            // Always applied, so the view gets 3000 ms and a single pass unless the builder was
            // told otherwise.
            mLottie.setDuration(duration);
            mLottie.setRepeatTime(repeatTime);

            return mLottie;
        }

    }
}

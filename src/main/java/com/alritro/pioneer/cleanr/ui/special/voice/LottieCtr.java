/*
 * A single shared controller plays at most one voice clip at a time. ExoPlayer loops the clip
 * while the row's CkLottie view runs an animation in place of its static background. Calling play
 * with the position that is already playing works as a toggle and stops it. stop restores the
 * drawable, releases the player and resets the position, and it runs first whenever another row
 * starts.
 */
package com.alritro.pioneer.cleanr.ui.special.voice;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.lottie.CkLottie;

public class LottieCtr {
    /**
     * -1 means nothing is playing, so it never equals a real adapter position.
     */
    private int position = -1;
    private static volatile LottieCtr instance = null;
    private ExoPlayer mExoPlayer;
    private CkLottie ckLottie;

    /**
     * Double-checked locking; volatile makes sure other threads see the instance only after it is
     * fully built.
     */
    public static LottieCtr Instance(){
        if (instance==null){
            synchronized (LottieCtr.class){
                if (instance==null){
                    instance=new LottieCtr();
                }
            }
        }
        return instance;
    }

    public void play(Context ctx, CkLottie lottie, String path, int position) {
        // 进行播放逻辑切换
        if (this.position==position){
            stop();
            return;
        }
        // 如果另外一个在播放状态
        if (ckLottie!=null){
            stop();
        }

        // A new player is built for each clip, and stop releases it.
        mExoPlayer = new ExoPlayer.Builder(ctx).build();
        // The clip repeats until stop is called.
        mExoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        MediaItem mediaItem = MediaItem.fromUri(path);
        mExoPlayer.setMediaItem(mediaItem);
        mExoPlayer.setPlayWhenReady(true);
        mExoPlayer.prepare();

        this.position=position;
        this.ckLottie=lottie;
        // 正在播放
        ckLottie.setBackground(null);
        ckLottie.setAnimationName("wechat_voice");
        ckLottie.setDuration(1000);
        ckLottie.setRepeatTime(-1);
        ckLottie.play();
    }
    public void stop(){
        if (ckLottie!=null){
            // 正在播放
            ckLottie.stop();
            ckLottie.setBackgroundResource(R.drawable.wechat_voice);
            ckLottie=null;
        }
        if (mExoPlayer!=null) {
            mExoPlayer.release();
            mExoPlayer = null;
        }
        // 置空
        position = -1;
    }

}

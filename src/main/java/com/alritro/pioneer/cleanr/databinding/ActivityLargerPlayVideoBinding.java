/*
 * Binds the video-player layout: eleven children (delete and back text, two play icons, progress
 * and duration text, a thumbnail, date and path text, a SeekBar and an ExoPlayer StyledPlayerView)
 * sit under a LinearLayout root as public final fields. inflate creates the tree and hands it to
 * bind, which resolves each child by id in a fixed order. The constructor runs only after all
 * eleven lookups succeed, so no field of a returned binding is null.
 */
package com.alritro.pioneer.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.alritro.pioneer.cleanr.R;

public final class ActivityLargerPlayVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView goBack;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlaySmall;

  @NonNull
  public final TextView progress;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView totalDuration;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final SeekBar videoSeekBar;

  @NonNull
  public final StyledPlayerView videoView;

  private ActivityLargerPlayVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView delete,
      @NonNull TextView goBack, @NonNull ImageView ivPlay, @NonNull ImageView ivPlaySmall,
      @NonNull TextView progress, @NonNull ImageView thumb, @NonNull TextView totalDuration,
      @NonNull TextView tvDate, @NonNull TextView tvPath, @NonNull SeekBar videoSeekBar,
      @NonNull StyledPlayerView videoView) {
    this.rootView = rootView;
    this.delete = delete;
    this.goBack = goBack;
    this.ivPlay = ivPlay;
    this.ivPlaySmall = ivPlaySmall;
    this.progress = progress;
    this.thumb = thumb;
    this.totalDuration = totalDuration;
    this.tvDate = tvDate;
    this.tvPath = tvPath;
    this.videoSeekBar = videoSeekBar;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLargerPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Default overload: no parent and no attachment, so root-level XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLargerPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and attaching afterward keeps one code path; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_larger_play_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLargerPlayVideoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path; since id is set
    // before each lookup, it names the child that failed.
    missingId: {
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.go_back;
      TextView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_small;
      ImageView ivPlaySmall = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaySmall == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Mid-chain example: if thumb is absent, delete through progress have already passed, the
      // break leaves id at R.id.thumb, and total_duration onward are never looked up.
      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.total_duration;
      TextView totalDuration = ViewBindings.findChildViewById(rootView, id);
      if (totalDuration == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.video_seek_bar;
      SeekBar videoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBar == null) {
        break missingId;
      }

      id = R.id.video_view;
      // StyledPlayerView is looked up like the other children; it comes last, so it is reported
      // only if all ten earlier lookups succeeded.
      StyledPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ActivityLargerPlayVideoBinding((LinearLayout) rootView, delete, goBack, ivPlay,
          ivPlaySmall, progress, thumb, totalDuration, tvDate, tvPath, videoSeekBar, videoView);
    }
    // getResourceName maps the saved numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

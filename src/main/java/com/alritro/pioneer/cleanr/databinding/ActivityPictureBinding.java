/*
 * Gives typed access to R.layout.activity_picture: a LinearLayout root with back and
 * bt_recycle_bin text views, the recycler_picture list, and the tv_picture_num, tv_show_total_size
 * and tv_video_num text views. inflate and bind form one path. The tree is inflated detached and
 * optionally added to a parent, then bind resolves all six ids in a fixed order and builds the
 * binding, or throws naming the first missing id. The fields are final and non-null once
 * construction succeeds, so callers may read them without checks.
 */
package com.alritro.pioneer.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alritro.pioneer.cleanr.R;

public final class ActivityPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView btRecycleBin;

  /**
   * The only child here that is not a TextView. It is found through the same generic lookup, whose
   * return type is inferred from the RecyclerView variable it is assigned to.
   */
  @NonNull
  public final RecyclerView recyclerPicture;

  @NonNull
  public final TextView tvPictureNum;

  @NonNull
  public final TextView tvShowTotalSize;

  @NonNull
  public final TextView tvVideoNum;

  private ActivityPictureBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull TextView btRecycleBin, @NonNull RecyclerView recyclerPicture,
      @NonNull TextView tvPictureNum, @NonNull TextView tvShowTotalSize,
      @NonNull TextView tvVideoNum) {
    this.rootView = rootView;
    this.back = back;
    this.btRecycleBin = btRecycleBin;
    this.recyclerPicture = recyclerPicture;
    this.tvPictureNum = tvPictureNum;
    this.tvShowTotalSize = tvShowTotalSize;
    this.tvVideoNum = tvVideoNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order back, bt_recycle_bin, recycler_picture, tv_picture_num,
    // tv_show_total_size, tv_video_num. When several ids are missing, the error reports the
    // earliest one in this order. For example, a layout lacking both tv_picture_num and
    // tv_video_num reports tv_picture_num.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bt_recycle_bin;
      TextView btRecycleBin = ViewBindings.findChildViewById(rootView, id);
      if (btRecycleBin == null) {
        break missingId;
      }

      id = R.id.recycler_picture;
      RecyclerView recyclerPicture = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPicture == null) {
        break missingId;
      }

      id = R.id.tv_picture_num;
      TextView tvPictureNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPictureNum == null) {
        break missingId;
      }

      id = R.id.tv_show_total_size;
      TextView tvShowTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTotalSize == null) {
        break missingId;
      }

      id = R.id.tv_video_num;
      TextView tvVideoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoNum == null) {
        break missingId;
      }

      return new ActivityPictureBinding((LinearLayout) rootView, back, btRecycleBin,
          recyclerPicture, tvPictureNum, tvShowTotalSize, tvVideoNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

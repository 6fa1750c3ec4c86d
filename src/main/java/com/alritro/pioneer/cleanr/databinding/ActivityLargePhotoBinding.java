/*
 * Binds the large-photo layout: a RelativeLayout root with delete and back text views and a photo
 * ImageView, exposed as public final fields. inflate builds the tree and calls bind, which checks
 * all three children before constructing and otherwise throws.
 */
package com.alritro.pioneer.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alritro.pioneer.cleanr.R;

public final class ActivityLargePhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView goBack;

  @NonNull
  public final ImageView imgPhoto;

  private ActivityLargePhotoBinding(@NonNull RelativeLayout rootView, @NonNull TextView delete,
      @NonNull TextView goBack, @NonNull ImageView imgPhoto) {
    this.rootView = rootView;
    this.delete = delete;
    this.goBack = goBack;
    this.imgPhoto = imgPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLargePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLargePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the branch below attaches only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_large_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLargePhotoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run delete, go_back, img_photo; the first null breaks out with id still holding that
    // child's id.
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

      id = R.id.img_photo;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new ActivityLargePhotoBinding((RelativeLayout) rootView, delete, goBack, imgPhoto);
    }
    // Example: an absent img_photo leaves id at R.id.img_photo, whose resource name is appended to
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the video_compress_layout view tree and holds its vcBack, vcResult and
 * vcSummary TextViews and its vcList RecyclerView under a LinearLayout root. The inflate overloads
 * lead to bind, the only caller of the private constructor, so every field of a returned binding
 * refers to a view found in the given tree. If any of the four ids is absent, bind throws instead.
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

public final class VideoCompressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vcBack;

  @NonNull
  public final RecyclerView vcList;

  @NonNull
  public final TextView vcResult;

  @NonNull
  public final TextView vcSummary;

  private VideoCompressLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView vcBack, @NonNull RecyclerView vcList, @NonNull TextView vcResult, @NonNull TextView vcSummary) {
    this.rootView = rootView;
    this.vcBack = vcBack;
    this.vcList = vcList;
    this.vcResult = vcResult;
    this.vcSummary = vcSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCompressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCompressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The one-argument inflate arrives here with a null parent and false, so nothing is attached.
    // Otherwise addView runs before bind, so a root that fails bind's checks has already been
    // added to parent when the exception is thrown.
    View root = inflater.inflate(R.layout.video_compress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCompressLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks run vc_back, vc_list, vc_result, vc_summary. A tree missing vc_result throws with its
    // resource name after vc_back and vc_list have been found, and vc_summary is not searched.
    missingId: {
      id = R.id.vc_back;
      TextView vcBack = ViewBindings.findChildViewById(rootView, id);
      if (vcBack == null) {
        break missingId;
      }

      id = R.id.vc_list;
      RecyclerView vcList = ViewBindings.findChildViewById(rootView, id);
      if (vcList == null) {
        break missingId;
      }

      id = R.id.vc_result;
      TextView vcResult = ViewBindings.findChildViewById(rootView, id);
      if (vcResult == null) {
        break missingId;
      }

      id = R.id.vc_summary;
      TextView vcSummary = ViewBindings.findChildViewById(rootView, id);
      if (vcSummary == null) {
        break missingId;
      }

      return new VideoCompressLayoutBinding((LinearLayout) rootView, vcBack, vcList, vcResult, vcSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

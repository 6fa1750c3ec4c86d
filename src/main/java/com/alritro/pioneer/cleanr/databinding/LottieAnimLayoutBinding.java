/*
 * Wraps lottie_anim_layout: bind finds a CkLottie view and a title TextView under a LinearLayout
 * root, in that order, and builds the holder only if both exist; inflate creates the tree and
 * defers to bind.
 */
package com.alritro.pioneer.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.lottie.CkLottie;

public final class LottieAnimLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CkLottie lottieAnimView;

  @NonNull
  public final TextView lottieAnimTitle;

  private LottieAnimLayoutBinding(@NonNull LinearLayout rootView, @NonNull CkLottie lottieAnimView,
      @NonNull TextView lottieAnimTitle) {
    this.rootView = rootView;
    this.lottieAnimView = lottieAnimView;
    this.lottieAnimTitle = lottieAnimTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieAnimLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottieAnimLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so parent only sets its layout parameters; the addView below
    // runs on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.lottie_anim_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieAnimLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If lottie_anim_view is missing, lottie_anim_title is never looked up and the error names
      // lottie_anim_view. If only the title is missing, id has already moved on to
      // R.id.lottie_anim_title.
      id = R.id.lottie_anim_view;
      CkLottie lottieAnimView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.lottie_anim_title;
      TextView lottieAnimTitle = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimTitle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; another root class throws ClassCastException.
      return new LottieAnimLayoutBinding((LinearLayout) rootView, lottieAnimView, lottieAnimTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

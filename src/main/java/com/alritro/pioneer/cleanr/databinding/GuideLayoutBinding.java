/*
 * Wraps guide_layout: a LinearLayout root with five TextViews, a CkLottie view and a nested
 * LinearLayout. inflate builds the tree, and bind looks up the seven children one at a time,
 * stopping at the first missing id and reporting it by resource name. The holder is built only
 * after all seven lookups succeed, so each public field is non-null.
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

import com.alritro.pioneer.cleanr.lottie.CkLottie;
import com.alritro.pioneer.cleanr.R;

public final class GuideLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guideBtn;

  @NonNull
  public final TextView guideCountdown;

  @NonNull
  public final TextView guideLoading;

  /**
   * Bound by its own type, so the layout must place a CkLottie, or a subclass, under guide_lottie.
   */
  @NonNull
  public final CkLottie guideLottie;

  @NonNull
  public final TextView guideStatus;

  @NonNull
  public final TextView guideValue;

  @NonNull
  public final LinearLayout guideValueLayout;

  private GuideLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView guideBtn,
      @NonNull TextView guideCountdown, @NonNull TextView guideLoading,
      @NonNull CkLottie guideLottie, @NonNull TextView guideStatus, @NonNull TextView guideValue,
      @NonNull LinearLayout guideValueLayout) {
    this.rootView = rootView;
    this.guideBtn = guideBtn;
    this.guideCountdown = guideCountdown;
    this.guideLoading = guideLoading;
    this.guideLottie = guideLottie;
    this.guideStatus = guideStatus;
    this.guideValue = guideValue;
    this.guideValueLayout = guideValueLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so parent only shapes its layout parameters; addView
    // below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in order. If guide_lottie is the first missing view, the three before it
    // succeed, id is R.id.guide_lottie at the break, and guide_status, guide_value and
    // guide_value_layout are never searched.
    missingId: {
      id = R.id.guide_btn;
      TextView guideBtn = ViewBindings.findChildViewById(rootView, id);
      if (guideBtn == null) {
        break missingId;
      }

      id = R.id.guide_countdown;
      TextView guideCountdown = ViewBindings.findChildViewById(rootView, id);
      if (guideCountdown == null) {
        break missingId;
      }

      id = R.id.guide_loading;
      TextView guideLoading = ViewBindings.findChildViewById(rootView, id);
      if (guideLoading == null) {
        break missingId;
      }

      id = R.id.guide_lottie;
      CkLottie guideLottie = ViewBindings.findChildViewById(rootView, id);
      if (guideLottie == null) {
        break missingId;
      }

      id = R.id.guide_status;
      TextView guideStatus = ViewBindings.findChildViewById(rootView, id);
      if (guideStatus == null) {
        break missingId;
      }

      id = R.id.guide_value;
      TextView guideValue = ViewBindings.findChildViewById(rootView, id);
      if (guideValue == null) {
        break missingId;
      }

      id = R.id.guide_value_layout;
      LinearLayout guideValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideValueLayout == null) {
        break missingId;
      }

      // This cast assumes a LinearLayout root; execution reaches it only after all seven children
      // were found.
      return new GuideLayoutBinding((LinearLayout) rootView, guideBtn, guideCountdown,
          guideLoading, guideLottie, guideStatus, guideValue, guideValueLayout);
    }
    // Resolves the id left by the failed step to its resource name; this runs only on the failure
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

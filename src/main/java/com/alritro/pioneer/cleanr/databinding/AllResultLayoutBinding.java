/*
 * Binds R.layout.all_result_layout: a LinearLayout root with the all_result_des2,
 * all_result_toolbar_title and set_back text views, plus a native_ad_view of type ATNativeView
 * from the imported native-ad library. The inflate overloads build the tree and end in bind. bind
 * resolves the four ids in turn and returns the binding, or throws naming the first absent id.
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

import com.anythink.nativead.api.ATNativeView;
import com.alritro.pioneer.cleanr.R;

public final class AllResultLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allResultDes2;

  @NonNull
  public final TextView allResultToolbarTitle;

  /**
   * Typed as the library's ATNativeView, so the lookup in bind casts to that class. The view
   * declared under native_ad_view must be an ATNativeView or a subclass of it.
   */
  @NonNull
  public final ATNativeView nativeAdView;

  @NonNull
  public final TextView setBack;

  private AllResultLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView allResultDes2,
      @NonNull TextView allResultToolbarTitle, @NonNull ATNativeView nativeAdView,
      @NonNull TextView setBack) {
    this.rootView = rootView;
    this.allResultDes2 = allResultDes2;
    this.allResultToolbarTitle = allResultToolbarTitle;
    this.nativeAdView = nativeAdView;
    this.setBack = setBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.all_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllResultLayoutBinding bind(@NonNull View rootView) {
    // id stays set to the lookup in progress, so the shared error path after the block always
    // names the view that failed. With all four views present, that path is never reached.
    int id;
    missingId: {
      id = R.id.all_result_des2;
      TextView allResultDes2 = ViewBindings.findChildViewById(rootView, id);
      if (allResultDes2 == null) {
        break missingId;
      }

      id = R.id.all_result_toolbar_title;
      TextView allResultToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (allResultToolbarTitle == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      ATNativeView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.set_back;
      TextView setBack = ViewBindings.findChildViewById(rootView, id);
      if (setBack == null) {
        break missingId;
      }

      // Built only after all four lookups have returned non-null views.
      return new AllResultLayoutBinding((LinearLayout) rootView, allResultDes2,
          allResultToolbarTitle, nativeAdView, setBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps customer_dialog_layout: bind looks up the tv_copy and tv_tel TextViews and exposes the
 * root FrameLayout twice, once through getRoot and once as the public dialog field.
 */
package com.alritro.pioneer.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alritro.pioneer.cleanr.R;

public final class CustomerDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView; bind fills it from the cast root rather than from a child
   * lookup, so it needs no id check.
   */
  @NonNull
  public final FrameLayout dialog;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvTel;

  private CustomerDialogLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout dialog,
      @NonNull TextView tvCopy, @NonNull TextView tvTel) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.tvCopy = tvCopy;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching; when attachToParent is true it is added to parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.customer_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run tv_copy then tv_tel. If tv_copy is missing, tv_tel is not searched and the
      // error names tv_copy.
      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      // Both casts assume a FrameLayout root; another root class throws ClassCastException.
      return new CustomerDialogLayoutBinding((FrameLayout) rootView, (FrameLayout) rootView,
          tvCopy, tvTel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps R.layout.activity_permission, whose LinearLayout root holds the app_usage_btn, go_back and
 * storage_btn text views. inflate creates the views and passes the detached root to bind. bind
 * resolves the three ids under that root and returns a binding only when every one is found;
 * otherwise it throws a NullPointerException naming the missing id.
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

public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appUsageBtn;

  @NonNull
  public final TextView goBack;

  @NonNull
  public final TextView storageBtn;

  private ActivityPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView appUsageBtn,
      @NonNull TextView goBack, @NonNull TextView storageBtn) {
    this.rootView = rootView;
    this.appUsageBtn = appUsageBtn;
    this.goBack = goBack;
    this.storageBtn = storageBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and overwritten before each lookup, so after a
    // break it still holds the id that failed. For example, if app_usage_btn and go_back resolve
    // but storage_btn does not, the message names storage_btn in the form package:id/storage_btn.
    int id;
    missingId: {
      id = R.id.app_usage_btn;
      TextView appUsageBtn = ViewBindings.findChildViewById(rootView, id);
      if (appUsageBtn == null) {
        break missingId;
      }

      id = R.id.go_back;
      TextView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.storage_btn;
      TextView storageBtn = ViewBindings.findChildViewById(rootView, id);
      if (storageBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPermissionBinding((LinearLayout) rootView, appUsageBtn, goBack, storageBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the revoke_privacy_dialog view tree under a FrameLayout root and exposes its
 * two TextViews, btnBack and btnContinue, so callers can reach them without their own id lookups.
 * bind checks both before constructing the object, and both inflate overloads end in bind.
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

public final class RevokePrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnContinue;

  private RevokePrivacyDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnContinue) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RevokePrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RevokePrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate reaches here with a null parent and false, so the root is neither
    // given parent-based layout parameters nor attached.
    View root = inflater.inflate(R.layout.revoke_privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RevokePrivacyDialogBinding bind(@NonNull View rootView) {
    int id;
    // If btn_back is absent the block exits at once and btn_continue is never looked up; the
    // exception text is built from getResourceName on the id left in id.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      return new RevokePrivacyDialogBinding((FrameLayout) rootView, btnBack, btnContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of R.layout.activity_permiss: a LinearLayout root with three
 * text views, btn_open, desc and go_back. The inflate overloads create the tree and delegate to
 * bind. bind looks up each id in turn; if any lookup returns null, it throws with that id's
 * resource name instead of building a partial binding.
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

public final class ActivityPermissBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView goBack;

  private ActivityPermissBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOpen,
      @NonNull TextView desc, @NonNull TextView goBack) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.desc = desc;
    this.goBack = goBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_permiss, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_open;
      TextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.go_back;
      TextView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      return new ActivityPermissBinding((LinearLayout) rootView, btnOpen, desc, goBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

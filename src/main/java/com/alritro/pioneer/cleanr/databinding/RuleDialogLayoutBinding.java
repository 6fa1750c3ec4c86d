/*
 * Inflates or wraps the rule_dialog_layout view tree with a FrameLayout root and holds three of
 * its TextViews: btnConfirm, close and rules. Creation always goes through bind, whether reached
 * from inflate or called on an existing tree. bind returns only when all three ids are found
 * beneath the root.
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

public final class RuleDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView rules;

  private RuleDialogLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView close, @NonNull TextView rules) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.close = close;
    this.rules = rules;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RuleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RuleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; it is handled separately so the root can be
    // added with parent.addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.rule_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RuleDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.rules;
      TextView rules = ViewBindings.findChildViewById(rootView, id);
      if (rules == null) {
        break missingId;
      }

      // Reached only after btn_confirm, close and rules have each been found, in that order; the
      // cast to FrameLayout throws ClassCastException if the root is some other view type.
      return new RuleDialogLayoutBinding((FrameLayout) rootView, btnConfirm, close, rules);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.activity_refund, a form screen rooted at a LinearLayout. Besides the amount,
 * btn_submit, go_back and reason text views, it exposes three EditText fields (name, phone,
 * propose) and the toolbar RelativeLayout. inflate creates the tree and calls bind. bind resolves
 * all eight ids under the root in declaration order and either constructs the binding or throws,
 * naming the first id it did not find.
 */
package com.alritro.pioneer.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alritro.pioneer.cleanr.R;

public final class ActivityRefundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextView goBack;

  /**
   * An EditText, so unlike the TextView fields its content can be edited by the user; reading it
   * returns whatever text it holds at that moment.
   */
  @NonNull
  public final EditText name;

  @NonNull
  public final EditText phone;

  @NonNull
  public final EditText propose;

  @NonNull
  public final TextView reason;

  /**
   * A container rather than a single widget. bind finds every id through the root's subtree, so
   * views nested inside this toolbar are found the same way as direct children of the root.
   */
  @NonNull
  public final RelativeLayout toolbar;

  private ActivityRefundBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView btnSubmit, @NonNull TextView goBack, @NonNull EditText name,
      @NonNull EditText phone, @NonNull EditText propose, @NonNull TextView reason,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.amount = amount;
    this.btnSubmit = btnSubmit;
    this.goBack = goBack;
    this.name = name;
    this.phone = phone;
    this.propose = propose;
    this.reason = reason;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.go_back;
      TextView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.name;
      // The lookup is generic, so the EditText type comes from this variable. A view with this id
      // that is not an EditText fails with ClassCastException on assignment, not with the
      // missing-id error.
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.propose;
      EditText propose = ViewBindings.findChildViewById(rootView, id);
      if (propose == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityRefundBinding((LinearLayout) rootView, amount, btnSubmit, goBack, name,
          phone, propose, reason, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the refund_reason_dialog view tree, whose root must be a FrameLayout, and
 * holds its back and confirm TextViews and its RecyclerView as fields. inflate builds the tree and
 * hands it to bind; bind either returns a binding with all three views found or throws, naming the
 * missing one.
 */
package com.alritro.pioneer.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alritro.pioneer.cleanr.R;

public final class RefundReasonDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final RecyclerView recycler;

  private RefundReasonDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView back,
      @NonNull TextView btnConfirm, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.back = back;
    this.btnConfirm = btnConfirm;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundReasonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundReasonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout parameters; the optional addView below does the
    // attaching and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.refund_reason_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundReasonDialogBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the message: back is tried first, then btn_confirm, then recycler.
    // Whichever lookup first returns null stops the block with id still set to it, so a tree
    // lacking both btn_confirm and recycler reports btn_confirm.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new RefundReasonDialogBinding((FrameLayout) rootView, back, btnConfirm, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

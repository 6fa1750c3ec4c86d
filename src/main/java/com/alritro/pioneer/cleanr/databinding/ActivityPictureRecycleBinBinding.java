/*
 * Binds R.layout.activity_picture_recycle_bin, whose LinearLayout root holds the back,
 * bt_delete_forever and bt_restore text views, the recycler_bin list and the tv_bin_empty text
 * view. The two inflate methods build the tree and end in bind. bind finds the five views under
 * the given root and returns them together, or stops at the first absent id and throws with its
 * resource name.
 */
package com.alritro.pioneer.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alritro.pioneer.cleanr.R;

public final class ActivityPictureRecycleBinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView btDeleteForever;

  @NonNull
  public final TextView btRestore;

  @NonNull
  public final RecyclerView recyclerBin;

  @NonNull
  public final TextView tvBinEmpty;

  private ActivityPictureRecycleBinBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull TextView btDeleteForever, @NonNull TextView btRestore,
      @NonNull RecyclerView recyclerBin, @NonNull TextView tvBinEmpty) {
    this.rootView = rootView;
    this.back = back;
    this.btDeleteForever = btDeleteForever;
    this.btRestore = btRestore;
    this.recyclerBin = recyclerBin;
    this.tvBinEmpty = tvBinEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureRecycleBinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_picture_recycle_bin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureRecycleBinBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump with break to one shared error path. Control
    // reaches the return only when all five lookups succeed, so a half-filled binding is never
    // built.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bt_delete_forever;
      TextView btDeleteForever = ViewBindings.findChildViewById(rootView, id);
      if (btDeleteForever == null) {
        break missingId;
      }

      id = R.id.bt_restore;
      TextView btRestore = ViewBindings.findChildViewById(rootView, id);
      if (btRestore == null) {
        break missingId;
      }

      id = R.id.recycler_bin;
      RecyclerView recyclerBin = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBin == null) {
        break missingId;
      }

      id = R.id.tv_bin_empty;
      TextView tvBinEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvBinEmpty == null) {
        break missingId;
      }

      return new ActivityPictureRecycleBinBinding((LinearLayout) rootView, back, btDeleteForever,
          btRestore, recyclerBin, tvBinEmpty);
    }
    // getResourceName turns the numeric id into a readable name such as package:id/recycler_bin
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

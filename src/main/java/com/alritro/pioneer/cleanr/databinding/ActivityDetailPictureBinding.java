/*
 * Binds the picture-detail layout, exposing six children (back and title text, delete button,
 * checkbox, button row and media RecyclerView) as public final fields over a LinearLayout root.
 * inflate hands the tree to bind after an optional manual attach. bind checks every child before
 * constructing, so each field is non-null once the constructor runs.
 */
package com.alritro.pioneer.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.alritro.pioneer.cleanr.R;

public final class ActivityDetailPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final ShapeButton btDelete;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout layoutShowBt;

  @NonNull
  public final RecyclerView recyclerMedium;

  @NonNull
  public final TextView tvTitle;

  private ActivityDetailPictureBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull ShapeButton btDelete, @NonNull CheckBox checkbox,
      @NonNull LinearLayout layoutShowBt, @NonNull RecyclerView recyclerMedium,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.btDelete = btDelete;
    this.checkbox = checkbox;
    this.layoutShowBt = layoutShowBt;
    this.recyclerMedium = recyclerMedium;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the attach branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_detail_picture, parent, false);
    // Attachment happens only after inflation; with attachToParent true, a null parent makes
    // addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailPictureBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces nested ifs: any null lookup breaks out past the constructor call
    // to the error path, and id still names that lookup.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bt_delete;
      ShapeButton btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      // Lookups run in the order back, bt_delete, checkbox, layout_show_bt, recycler_medium,
      // tv_title, and only the first absent one is reported.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.layout_show_bt;
      LinearLayout layoutShowBt = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowBt == null) {
        break missingId;
      }

      id = R.id.recycler_medium;
      RecyclerView recyclerMedium = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMedium == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityDetailPictureBinding((LinearLayout) rootView, back, btDelete, checkbox,
          layoutShowBt, recyclerMedium, tvTitle);
    }
    // Example: if checkbox and tv_title are both absent, the break happens at checkbox, so only
    // its resource name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying this text rather than as a null
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

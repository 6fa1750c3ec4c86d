/*
 * Binds R.layout.app_uninstall_dialog_layout, a FrameLayout root holding ten views: the
 * pop_img_icon ImageView and nine text views (pop_tv_app_name, pop_tv_data1 to pop_tv_data4,
 * data5, pop_bt_cancel, pop_bt_delete and tv_cancel). inflate creates the tree and calls bind.
 * bind looks up all ten ids in a fixed order and either constructs the binding or throws with the
 * first missing id's resource name. Every field is final and non-null once built, so callers can
 * use them without checks.
 */
package com.alritro.pioneer.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alritro.pioneer.cleanr.R;

public final class AppUninstallDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView data5;

  @NonNull
  public final TextView popBtCancel;

  @NonNull
  public final TextView popBtDelete;

  /**
   * The only ImageView here; every other field is a TextView.
   */
  @NonNull
  public final ImageView popImgIcon;

  @NonNull
  public final TextView popTvAppName;

  @NonNull
  public final TextView popTvData1;

  @NonNull
  public final TextView popTvData2;

  @NonNull
  public final TextView popTvData3;

  @NonNull
  public final TextView popTvData4;

  @NonNull
  public final TextView tvCancel;

  /**
   * Ten views plus the root are passed by position, and nine of them share the TextView type. A
   * reordered parameter list would still compile but bind fields to the wrong views, so the order
   * must match the call in bind.
   */
  private AppUninstallDialogLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView data5,
      @NonNull TextView popBtCancel, @NonNull TextView popBtDelete, @NonNull ImageView popImgIcon,
      @NonNull TextView popTvAppName, @NonNull TextView popTvData1, @NonNull TextView popTvData2,
      @NonNull TextView popTvData3, @NonNull TextView popTvData4, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.data5 = data5;
    this.popBtCancel = popBtCancel;
    this.popBtDelete = popBtDelete;
    this.popImgIcon = popImgIcon;
    this.popTvAppName = popTvAppName;
    this.popTvData1 = popTvData1;
    this.popTvData2 = popTvData2;
    this.popTvData3 = popTvData3;
    this.popTvData4 = popTvData4;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUninstallDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUninstallDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_uninstall_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUninstallDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order data5, the pop_ ids, then tv_cancel. If a layout is missing both
    // pop_tv_data2 and tv_cancel, lookups stop at pop_tv_data2 and only that name appears in the
    // exception.
    missingId: {
      id = R.id.data5;
      TextView data5 = ViewBindings.findChildViewById(rootView, id);
      if (data5 == null) {
        break missingId;
      }

      id = R.id.pop_bt_cancel;
      TextView popBtCancel = ViewBindings.findChildViewById(rootView, id);
      if (popBtCancel == null) {
        break missingId;
      }

      id = R.id.pop_bt_delete;
      TextView popBtDelete = ViewBindings.findChildViewById(rootView, id);
      if (popBtDelete == null) {
        break missingId;
      }

      id = R.id.pop_img_icon;
      // Assigned to an ImageView variable, so a view with this id of another type fails here with
      // ClassCastException rather than the missing-id message.
      ImageView popImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (popImgIcon == null) {
        break missingId;
      }

      id = R.id.pop_tv_app_name;
      TextView popTvAppName = ViewBindings.findChildViewById(rootView, id);
      if (popTvAppName == null) {
        break missingId;
      }

      id = R.id.pop_tv_data1;
      TextView popTvData1 = ViewBindings.findChildViewById(rootView, id);
      if (popTvData1 == null) {
        break missingId;
      }

      id = R.id.pop_tv_data2;
      TextView popTvData2 = ViewBindings.findChildViewById(rootView, id);
      if (popTvData2 == null) {
        break missingId;
      }

      id = R.id.pop_tv_data3;
      TextView popTvData3 = ViewBindings.findChildViewById(rootView, id);
      if (popTvData3 == null) {
        break missingId;
      }

      id = R.id.pop_tv_data4;
      TextView popTvData4 = ViewBindings.findChildViewById(rootView, id);
      if (popTvData4 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new AppUninstallDialogLayoutBinding((FrameLayout) rootView, data5, popBtCancel,
          popBtDelete, popImgIcon, popTvAppName, popTvData1, popTvData2, popTvData3, popTvData4,
          tvCancel);
    }
    // getResourceName formats the id as package:type/entry; in the case above the name ends in
    // id/pop_tv_data2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

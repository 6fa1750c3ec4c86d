/*
 * Binds the download-clean layout. inflate creates the view tree, and bind looks up eight children
 * (select-all checkbox, back, delete button, empty-state text, list, toolbar, file-count and title
 * text) and stores them with the LinearLayout root in public final fields. Construction happens
 * only after all eight lookups succeed, so callers get either a complete binding or an exception
 * naming the first absent id.
 */
package com.alritro.pioneer.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alritro.pioneer.cleanr.R;
import com.hjq.shape.view.ShapeButton;

public final class ActivityDownloadCleanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox allChose;

  @NonNull
  public final TextView back;

  @NonNull
  public final ShapeButton btDelete;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvFileCount;

  @NonNull
  public final TextView tvTitle;

  private ActivityDownloadCleanBinding(@NonNull LinearLayout rootView, @NonNull CheckBox allChose,
      @NonNull TextView back, @NonNull ShapeButton btDelete, @NonNull TextView emptyView,
      @NonNull RecyclerView recycle, @NonNull RelativeLayout toolbar,
      @NonNull TextView tvFileCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.allChose = allChose;
    this.back = back;
    this.btDelete = btDelete;
    this.emptyView = emptyView;
    this.recycle = recycle;
    this.toolbar = toolbar;
    this.tvFileCount = tvFileCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadCleanBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: there is no parent, so XML layout params on the root are not applied
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here; when the caller asks for attachment, the branch
    // below adds root to parent itself, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_download_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadCleanBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in alphabetical id order starting with all_chose; the first one that returns null
    // ends the block with id pointing at it.
    missingId: {
      id = R.id.all_chose;
      CheckBox allChose = ViewBindings.findChildViewById(rootView, id);
      if (allChose == null) {
        break missingId;
      }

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

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycle;
      RecyclerView recycle = ViewBindings.findChildViewById(rootView, id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_file_count;
      TextView tvFileCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFileCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every argument here was null-checked above; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityDownloadCleanBinding((LinearLayout) rootView, allChose, back, btDelete,
          emptyView, recycle, toolbar, tvFileCount, tvTitle);
    }
    // Example: with recycle absent, id equals R.id.recycle when control reaches here, and
    // getResourceName yields its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

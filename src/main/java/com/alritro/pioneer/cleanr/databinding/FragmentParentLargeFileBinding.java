/*
 * Binds the fragment_parent_large_file layout, a RelativeLayout root with seven required children
 * including two RecyclerViews, a check box and a delete button. The static inflate methods build
 * the view tree and pass it to bind. bind finds each child by id in declaration order and builds
 * the instance only after every lookup succeeds; otherwise it throws, naming the first missing id.
 * The private constructor just stores the found references, so each public field is non-null once
 * the object exists.
 */
package com.alritro.pioneer.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.alritro.pioneer.cleanr.R;

public final class FragmentParentLargeFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox allChose;

  @NonNull
  public final ShapeButton btDelete;

  @NonNull
  public final FrameLayout duplicateAllChoseLayout;

  @NonNull
  public final FrameLayout emptyView;

  /**
   * One of two RecyclerView fields. This one is found under R.id.recycle and the other under
   * R.id.rv_parent_file_tab, so each is bound to its own element.
   */
  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final RecyclerView rvParentFileTab;

  @NonNull
  public final AppCompatTextView tvLargeFileSize;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private FragmentParentLargeFileBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox allChose, @NonNull ShapeButton btDelete,
      @NonNull FrameLayout duplicateAllChoseLayout, @NonNull FrameLayout emptyView,
      @NonNull RecyclerView recycle, @NonNull RecyclerView rvParentFileTab,
      @NonNull AppCompatTextView tvLargeFileSize) {
    this.rootView = rootView;
    this.allChose = allChose;
    this.btDelete = btDelete;
    this.duplicateAllChoseLayout = duplicateAllChoseLayout;
    this.emptyView = emptyView;
    this.recycle = recycle;
    this.rvParentFileTab = rvParentFileTab;
    this.tvLargeFileSize = tvLargeFileSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentLargeFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParentLargeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout root itself, not the parent. That is the view
    // bind must receive. The parent only supplies layout parameters, and attachment is done by
    // hand when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_parent_large_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentLargeFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run in order inside the labeled block, and any null breaks out with id holding
    // that lookup's id. For example, if rv_parent_file_tab were missing, the first five lookups
    // succeed and tv_large_file_size is never checked.
    missingId: {
      id = R.id.all_chose;
      // The assignment casts the found view to AppCompatCheckBox. A layout element of another
      // class would throw ClassCastException rather than reach the missing-view path.
      AppCompatCheckBox allChose = ViewBindings.findChildViewById(rootView, id);
      if (allChose == null) {
        break missingId;
      }

      id = R.id.bt_delete;
      ShapeButton btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.duplicate_all_chose_layout;
      FrameLayout duplicateAllChoseLayout = ViewBindings.findChildViewById(rootView, id);
      if (duplicateAllChoseLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycle;
      RecyclerView recycle = ViewBindings.findChildViewById(rootView, id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.rv_parent_file_tab;
      RecyclerView rvParentFileTab = ViewBindings.findChildViewById(rootView, id);
      if (rvParentFileTab == null) {
        break missingId;
      }

      id = R.id.tv_large_file_size;
      AppCompatTextView tvLargeFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvLargeFileSize == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new FragmentParentLargeFileBinding((RelativeLayout) rootView, allChose, btDelete,
          duplicateAllChoseLayout, emptyView, recycle, rvParentFileTab, tvLargeFileSize);
    }
    // Converts the numeric id to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

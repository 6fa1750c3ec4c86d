/*
 * Inflates or wraps the preview_for_all_layout view tree and holds seven of its child views,
 * including a ViewPager2 and a CheckBox, as final fields under a LinearLayout root. Callers can
 * use inflate, which builds the tree and passes it to bind, or call bind themselves on a tree they
 * already have. The only constructor is private and is reached from bind after every lookup has
 * succeeded, so each instance holds a non-null reference in every field. If a view is missing,
 * bind throws an exception instead of returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alritro.pioneer.cleanr.R;

public final class PreviewForAllLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so a tree with another root type
   * fails with ClassCastException before any instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goBack;

  @NonNull
  public final TextView previewCountIndex;

  @NonNull
  public final TextView previewCurrentIndex;

  @NonNull
  public final TextView previewDelete;

  @NonNull
  public final TextView previewFileName;

  @NonNull
  public final CheckBox previewSelectCheckbox;

  @NonNull
  public final ViewPager2 previewVp;

  private PreviewForAllLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView goBack,
      @NonNull TextView previewCountIndex, @NonNull TextView previewCurrentIndex,
      @NonNull TextView previewDelete, @NonNull TextView previewFileName,
      @NonNull CheckBox previewSelectCheckbox, @NonNull ViewPager2 previewVp) {
    this.rootView = rootView;
    this.goBack = goBack;
    this.previewCountIndex = previewCountIndex;
    this.previewCurrentIndex = previewCurrentIndex;
    this.previewDelete = previewDelete;
    this.previewFileName = previewFileName;
    this.previewSelectCheckbox = previewSelectCheckbox;
    this.previewVp = previewVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewForAllLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewForAllLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the root get layout parameters suited
    // to parent, while attaching is left to the next step; a true attachToParent needs a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.preview_for_all_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewForAllLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the first view not found. For
    // example, if go_back and preview_count_index exist but preview_current_index does not, the
    // message ends with the full resource name of preview_current_index and the later four ids are
    // never searched.
    missingId: {
      id = R.id.go_back;
      TextView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.preview_count_index;
      TextView previewCountIndex = ViewBindings.findChildViewById(rootView, id);
      if (previewCountIndex == null) {
        break missingId;
      }

      id = R.id.preview_current_index;
      TextView previewCurrentIndex = ViewBindings.findChildViewById(rootView, id);
      if (previewCurrentIndex == null) {
        break missingId;
      }

      id = R.id.preview_delete;
      TextView previewDelete = ViewBindings.findChildViewById(rootView, id);
      if (previewDelete == null) {
        break missingId;
      }

      id = R.id.preview_file_name;
      TextView previewFileName = ViewBindings.findChildViewById(rootView, id);
      if (previewFileName == null) {
        break missingId;
      }

      id = R.id.preview_select_checkbox;
      CheckBox previewSelectCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (previewSelectCheckbox == null) {
        break missingId;
      }

      id = R.id.preview_vp;
      ViewPager2 previewVp = ViewBindings.findChildViewById(rootView, id);
      if (previewVp == null) {
        break missingId;
      }

      return new PreviewForAllLayoutBinding((LinearLayout) rootView, goBack, previewCountIndex,
          previewCurrentIndex, previewDelete, previewFileName, previewSelectCheckbox, previewVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

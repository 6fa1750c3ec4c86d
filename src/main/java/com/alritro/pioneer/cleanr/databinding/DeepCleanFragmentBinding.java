/*
 * Wraps deep_clean_fragment, a LinearLayout-rooted tree holding a CheckBox, three TextViews and a
 * RecyclerView. inflate creates the tree and passes its root to bind, which finds each child by id
 * in declaration order and throws on the first that is absent. The resulting holder keeps final
 * references, so callers can use every field without null checks.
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

import com.alritro.pioneer.cleanr.R;

public final class DeepCleanFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox deepCleanAllSelect;

  @NonNull
  public final TextView deepCleanCount;

  @NonNull
  public final TextView deepCleanDelete;

  @NonNull
  public final TextView deepCleanLayoutChange;

  @NonNull
  public final RecyclerView deepCleanRecycler;

  private DeepCleanFragmentBinding(@NonNull LinearLayout rootView, @NonNull CheckBox deepCleanAllSelect, @NonNull TextView deepCleanCount, @NonNull TextView deepCleanDelete, @NonNull TextView deepCleanLayoutChange, @NonNull RecyclerView deepCleanRecycler) {
    this.rootView = rootView;
    this.deepCleanAllSelect = deepCleanAllSelect;
    this.deepCleanCount = deepCleanCount;
    this.deepCleanDelete = deepCleanDelete;
    this.deepCleanLayoutChange = deepCleanLayoutChange;
    this.deepCleanRecycler = deepCleanRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeepCleanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeepCleanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only informs the root's layout parameters; the addView below is the sole
    // attaching step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.deep_clean_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeepCleanFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error. With deep_clean_all_select and deep_clean_count present
      // but deep_clean_delete missing, id ends as R.id.deep_clean_delete and the remaining two ids
      // are never looked up.
      id = R.id.deep_clean_all_select;
      CheckBox deepCleanAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (deepCleanAllSelect == null) {
        break missingId;
      }

      id = R.id.deep_clean_count;
      TextView deepCleanCount = ViewBindings.findChildViewById(rootView, id);
      if (deepCleanCount == null) {
        break missingId;
      }

      id = R.id.deep_clean_delete;
      TextView deepCleanDelete = ViewBindings.findChildViewById(rootView, id);
      if (deepCleanDelete == null) {
        break missingId;
      }

      id = R.id.deep_clean_layout_change;
      TextView deepCleanLayoutChange = ViewBindings.findChildViewById(rootView, id);
      if (deepCleanLayoutChange == null) {
        break missingId;
      }

      id = R.id.deep_clean_recycler;
      // findChildViewById is generic, so the result is typed by this assignment; a view of another
      // class under this id fails with ClassCastException.
      RecyclerView deepCleanRecycler = ViewBindings.findChildViewById(rootView, id);
      if (deepCleanRecycler == null) {
        break missingId;
      }

      return new DeepCleanFragmentBinding((LinearLayout) rootView, deepCleanAllSelect, deepCleanCount, deepCleanDelete, deepCleanLayoutChange, deepCleanRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

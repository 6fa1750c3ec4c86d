/*
 * Wraps deep_clean_layout, a LinearLayout tree with a back TextView, a RecyclerView, title and
 * sort TextViews and a ViewPager. bind resolves these five children in the order setBack,
 * deepCleanTab, deepCleanTitle, deepCleanSort, deepCleanPager and builds the holder only when all
 * exist; inflate is a thin front for it.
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
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alritro.pioneer.cleanr.R;

public final class DeepCleanLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView setBack;

  @NonNull
  public final RecyclerView deepCleanTab;

  @NonNull
  public final TextView deepCleanTitle;

  @NonNull
  public final TextView deepCleanSort;

  @NonNull
  public final ViewPager deepCleanPager;

  private DeepCleanLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView setBack, @NonNull RecyclerView deepCleanTab, @NonNull TextView deepCleanTitle, @NonNull TextView deepCleanSort, @NonNull ViewPager deepCleanPager) {
    this.rootView = rootView;
    this.setBack = setBack;
    this.deepCleanTab = deepCleanTab;
    this.deepCleanTitle = deepCleanTitle;
    this.deepCleanSort = deepCleanSort;
    this.deepCleanPager = deepCleanPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeepCleanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeepCleanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, using parent only for layout parameters; it is attached below
    // when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.deep_clean_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeepCleanLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id pointing at the missing
    // view. If deep_clean_sort is absent after three hits, the exception names deep_clean_sort and
    // deep_clean_pager is skipped.
    missingId: {
      id = R.id.set_back;
      TextView setBack = ViewBindings.findChildViewById(rootView, id);
      if (setBack == null) {
        break missingId;
      }

      id = R.id.deep_clean_tab;
      RecyclerView deepCleanTab = ViewBindings.findChildViewById(rootView, id);
      if (deepCleanTab == null) {
        break missingId;
      }

      id = R.id.deep_clean_title;
      TextView deepCleanTitle = ViewBindings.findChildViewById(rootView, id);
      if (deepCleanTitle == null) {
        break missingId;
      }

      id = R.id.deep_clean_sort;
      TextView deepCleanSort = ViewBindings.findChildViewById(rootView, id);
      if (deepCleanSort == null) {
        break missingId;
      }

      id = R.id.deep_clean_pager;
      // This is the androidx ViewPager, so the layout must declare that class under this id or the
      // assignment throws ClassCastException.
      ViewPager deepCleanPager = ViewBindings.findChildViewById(rootView, id);
      if (deepCleanPager == null) {
        break missingId;
      }

      return new DeepCleanLayoutBinding((LinearLayout) rootView, setBack, deepCleanTab, deepCleanTitle, deepCleanSort, deepCleanPager);
    }
    // The message is the fixed prefix followed by the resolved resource name of the id left by the
    // failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

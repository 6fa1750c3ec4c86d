/*
 * Binds the large-file layout. bind finds the back text, sort row, tab RecyclerView, toolbar and
 * ViewPager under the LinearLayout root and keeps them as public final fields, and inflate feeds a
 * freshly inflated tree into bind. A binding exists only if all five lookups succeed; otherwise
 * bind throws, naming the first absent id.
 */
package com.alritro.pioneer.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alritro.pioneer.cleanr.R;

public final class ActivityLargeFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final LinearLayout layoutSort;

  @NonNull
  public final RecyclerView rvHomeTab;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final ViewPager vpLargeFilePager;

  private ActivityLargeFileBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull LinearLayout layoutSort, @NonNull RecyclerView rvHomeTab,
      @NonNull RelativeLayout toolbar, @NonNull ViewPager vpLargeFilePager) {
    this.rootView = rootView;
    this.back = back;
    this.layoutSort = layoutSort;
    this.rvHomeTab = rvHomeTab;
    this.toolbar = toolbar;
    this.vpLargeFilePager = vpLargeFilePager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLargeFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root is neither sized by nor added to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLargeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false; when attachToParent is true, the next branch adds root to
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_large_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLargeFileBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so whichever lookup breaks leaves its own id behind
    // for the error path.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.layout_sort;
      LinearLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      id = R.id.rv_home_tab;
      RecyclerView rvHomeTab = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeTab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vp_large_file_pager;
      ViewPager vpLargeFilePager = ViewBindings.findChildViewById(rootView, id);
      if (vpLargeFilePager == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityLargeFileBinding((LinearLayout) rootView, back, layoutSort, rvHomeTab,
          toolbar, vpLargeFilePager);
    }
    // Example: if layout_sort is absent, back passes, the break follows the layout_sort lookup,
    // and the message names layout_sort; later children are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

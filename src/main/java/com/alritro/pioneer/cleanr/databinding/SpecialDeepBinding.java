/*
 * Inflates or wraps the special_deep view tree and exposes two TextViews, a ProgressBar and a
 * RecyclerView from it as final fields under a LinearLayout root. Both inflate overloads finish in
 * bind, the single path to the private constructor, so a binding exists only when all four child
 * ids resolve in the tree. The set_back id is also looked up by SpecialCleanLayoutBinding, but
 * each class searches only the tree it is given.
 */
package com.alritro.pioneer.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alritro.pioneer.cleanr.R;

public final class SpecialDeepBinding implements ViewBinding {
  /**
   * getRoot returns this view; its LinearLayout type is enforced by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView setBack;

  @NonNull
  public final TextView spCleanDeepAllSize;

  @NonNull
  public final ProgressBar spCleanDeepProgress;

  @NonNull
  public final RecyclerView spCleanDeepRecycler;

  private SpecialDeepBinding(@NonNull LinearLayout rootView, @NonNull TextView setBack,
      @NonNull TextView spCleanDeepAllSize, @NonNull ProgressBar spCleanDeepProgress,
      @NonNull RecyclerView spCleanDeepRecycler) {
    this.rootView = rootView;
    this.setBack = setBack;
    this.spCleanDeepAllSize = spCleanDeepAllSize;
    this.spCleanDeepProgress = spCleanDeepProgress;
    this.spCleanDeepRecycler = spCleanDeepRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialDeepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialDeepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent after inflation, so parent must then be
    // non-null; with false the caller attaches it later.
    View root = inflater.inflate(R.layout.special_deep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialDeepBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run set_back, sp_clean_deep_all_size, sp_clean_deep_progress,
    // sp_clean_deep_recycler. A null result leaves id at that step, so a tree lacking the
    // ProgressBar throws with the resource name of sp_clean_deep_progress.
    missingId: {
      id = R.id.set_back;
      TextView setBack = ViewBindings.findChildViewById(rootView, id);
      if (setBack == null) {
        break missingId;
      }

      id = R.id.sp_clean_deep_all_size;
      TextView spCleanDeepAllSize = ViewBindings.findChildViewById(rootView, id);
      if (spCleanDeepAllSize == null) {
        break missingId;
      }

      id = R.id.sp_clean_deep_progress;
      ProgressBar spCleanDeepProgress = ViewBindings.findChildViewById(rootView, id);
      if (spCleanDeepProgress == null) {
        break missingId;
      }

      id = R.id.sp_clean_deep_recycler;
      RecyclerView spCleanDeepRecycler = ViewBindings.findChildViewById(rootView, id);
      if (spCleanDeepRecycler == null) {
        break missingId;
      }

      return new SpecialDeepBinding((LinearLayout) rootView, setBack, spCleanDeepAllSize,
          spCleanDeepProgress, spCleanDeepRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

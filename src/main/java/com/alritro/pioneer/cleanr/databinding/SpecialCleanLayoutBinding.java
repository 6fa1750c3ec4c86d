/*
 * Inflates or wraps the special_clean_layout view tree, whose LinearLayout root holds five
 * TextViews and one RecyclerView that callers reach as final fields. Both inflate overloads build
 * the tree from R.layout.special_clean_layout and end in bind. bind searches the tree for each of
 * the six ids and either builds the binding with all of them or throws on the first that is
 * missing. No static state is kept, so each binding refers only to the views of the tree it was
 * built from.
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

public final class SpecialCleanLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView setBack;

  @NonNull
  public final TextView specialCleanAllSize;

  @NonNull
  public final TextView specialCleanBtn;

  @NonNull
  public final TextView specialCleanDeepBtn;

  @NonNull
  public final RecyclerView specialCleanRecycler;

  @NonNull
  public final TextView specialCleanTitle;

  /**
   * Private, so code outside this class gets instances only through bind, after every argument has
   * passed its null check.
   */
  private SpecialCleanLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView setBack, @NonNull TextView specialCleanAllSize, @NonNull TextView specialCleanBtn, @NonNull TextView specialCleanDeepBtn, @NonNull RecyclerView specialCleanRecycler, @NonNull TextView specialCleanTitle) {
    this.rootView = rootView;
    this.setBack = setBack;
    this.specialCleanAllSize = specialCleanAllSize;
    this.specialCleanBtn = specialCleanBtn;
    this.specialCleanDeepBtn = specialCleanDeepBtn;
    this.specialCleanRecycler = specialCleanRecycler;
    this.specialCleanTitle = specialCleanTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialCleanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialCleanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters for it, while false
    // defers attaching to the check below.
    View root = inflater.inflate(R.layout.special_clean_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialCleanLayoutBinding bind(@NonNull View rootView) {
    int id;
    // set_back is checked first and special_clean_title last. If, say, only special_clean_recycler
    // were absent, four lookups would succeed, id would be left at R.id.special_clean_recycler,
    // and the title lookup would be skipped before the exception is built.
    missingId: {
      id = R.id.set_back;
      TextView setBack = ViewBindings.findChildViewById(rootView, id);
      if (setBack == null) {
        break missingId;
      }

      id = R.id.special_clean_all_size;
      TextView specialCleanAllSize = ViewBindings.findChildViewById(rootView, id);
      if (specialCleanAllSize == null) {
        break missingId;
      }

      id = R.id.special_clean_btn;
      TextView specialCleanBtn = ViewBindings.findChildViewById(rootView, id);
      if (specialCleanBtn == null) {
        break missingId;
      }

      id = R.id.special_clean_deep_btn;
      TextView specialCleanDeepBtn = ViewBindings.findChildViewById(rootView, id);
      if (specialCleanDeepBtn == null) {
        break missingId;
      }

      id = R.id.special_clean_recycler;
      RecyclerView specialCleanRecycler = ViewBindings.findChildViewById(rootView, id);
      if (specialCleanRecycler == null) {
        break missingId;
      }

      id = R.id.special_clean_title;
      TextView specialCleanTitle = ViewBindings.findChildViewById(rootView, id);
      if (specialCleanTitle == null) {
        break missingId;
      }

      return new SpecialCleanLayoutBinding((LinearLayout) rootView, setBack, specialCleanAllSize, specialCleanBtn, specialCleanDeepBtn, specialCleanRecycler, specialCleanTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps junk_clean, a LinearLayout tree with four TextViews and a RecyclerView. inflate creates
 * the views under an optional parent, and bind resolves junk_clean_btn, junk_clean_empty,
 * junk_clean_recycler, set_back and sp_clean_all_size in that order, returning a holder of final
 * references or throwing on the first absent id.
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

public final class JunkCleanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field matches one lookup in bind; its type is the class the layout must declare
   * under that id.
   */
  @NonNull
  public final TextView junkCleanBtn;

  @NonNull
  public final TextView junkCleanEmpty;

  @NonNull
  public final RecyclerView junkCleanRecycler;

  @NonNull
  public final TextView setBack;

  @NonNull
  public final TextView spCleanAllSize;

  private JunkCleanBinding(@NonNull LinearLayout rootView, @NonNull TextView junkCleanBtn,
      @NonNull TextView junkCleanEmpty, @NonNull RecyclerView junkCleanRecycler,
      @NonNull TextView setBack, @NonNull TextView spCleanAllSize) {
    this.rootView = rootView;
    this.junkCleanBtn = junkCleanBtn;
    this.junkCleanEmpty = junkCleanEmpty;
    this.junkCleanRecycler = junkCleanRecycler;
    this.setBack = setBack;
    this.spCleanAllSize = spCleanAllSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached with parent only for layout parameters; it is attached below
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.junk_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkCleanBinding bind(@NonNull View rootView) {
    int id;
    // For example, a layout missing set_back finds the first three children, then breaks with id
    // equal to R.id.set_back. sp_clean_all_size is never searched and the message names set_back.
    missingId: {
      id = R.id.junk_clean_btn;
      TextView junkCleanBtn = ViewBindings.findChildViewById(rootView, id);
      if (junkCleanBtn == null) {
        break missingId;
      }

      id = R.id.junk_clean_empty;
      TextView junkCleanEmpty = ViewBindings.findChildViewById(rootView, id);
      if (junkCleanEmpty == null) {
        break missingId;
      }

      id = R.id.junk_clean_recycler;
      RecyclerView junkCleanRecycler = ViewBindings.findChildViewById(rootView, id);
      if (junkCleanRecycler == null) {
        break missingId;
      }

      id = R.id.set_back;
      TextView setBack = ViewBindings.findChildViewById(rootView, id);
      if (setBack == null) {
        break missingId;
      }

      id = R.id.sp_clean_all_size;
      TextView spCleanAllSize = ViewBindings.findChildViewById(rootView, id);
      if (spCleanAllSize == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root cast requires a
      // LinearLayout.
      return new JunkCleanBinding((LinearLayout) rootView, junkCleanBtn, junkCleanEmpty,
          junkCleanRecycler, setBack, spCleanAllSize);
    }
    // id still holds the failed lookup, so getResourceName reports that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_all_delete layout so callers get typed references to its button, shape layout
 * and RecyclerView instead of looking each one up by id. Both inflate overloads end in bind, which
 * checks that every required child exists before the private constructor stores them. getRoot then
 * returns the LinearLayout root for use as the fragment's view.
 */
package com.alritro.pioneer.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.alritro.pioneer.cleanr.R;

public final class FragmentAllDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btOpen;

  @NonNull
  public final ShapeLinearLayout layoutOpen;

  @NonNull
  public final RecyclerView recyclerAllDelete;

  private FragmentAllDeleteBinding(@NonNull LinearLayout rootView, @NonNull ShapeButton btOpen,
      @NonNull ShapeLinearLayout layoutOpen, @NonNull RecyclerView recyclerAllDelete) {
    this.rootView = rootView;
    this.btOpen = btOpen;
    this.layoutOpen = layoutOpen;
    this.recyclerAllDelete = recyclerAllDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies the parent's layout parameters but still returns the
    // layout's own root. With true it would return parent, and bind would search the wrong view.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_all_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllDeleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is set before its lookup, so a break leaves the missing id behind. For example, if
    // layout_open is absent, the recycler lookup never runs and the message names layout_open.
    missingId: {
      id = R.id.bt_open;
      ShapeButton btOpen = ViewBindings.findChildViewById(rootView, id);
      if (btOpen == null) {
        break missingId;
      }

      id = R.id.layout_open;
      ShapeLinearLayout layoutOpen = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpen == null) {
        break missingId;
      }

      id = R.id.recycler_all_delete;
      RecyclerView recyclerAllDelete = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAllDelete == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new FragmentAllDeleteBinding((LinearLayout) rootView, btOpen, layoutOpen,
          recyclerAllDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_package layout, a RelativeLayout root holding a ShapeButton, a FrameLayout
 * and a RecyclerView, into typed final fields. inflate builds the view tree and passes it to bind,
 * which finds the three children in a fixed order. The instance is built only when all three are
 * found; otherwise bind throws, naming the first missing id.
 */
package com.alritro.pioneer.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.alritro.pioneer.cleanr.R;

public final class FragmentPackageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeButton btUninstall;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final RecyclerView recyclerUninstall;

  private FragmentPackageBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeButton btUninstall, @NonNull FrameLayout emptyView,
      @NonNull RecyclerView recyclerUninstall) {
    this.rootView = rootView;
    this.btUninstall = btUninstall;
    this.emptyView = emptyView;
    this.recyclerUninstall = recyclerUninstall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false still returns the layout's own root, so bind searches
    // the right tree. Manual attachment requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found. For
    // example, if only recycler_uninstall were absent, the message would name it after both
    // earlier lookups succeeded.
    missingId: {
      id = R.id.bt_uninstall;
      ShapeButton btUninstall = ViewBindings.findChildViewById(rootView, id);
      if (btUninstall == null) {
        break missingId;
      }

      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_uninstall;
      RecyclerView recyclerUninstall = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUninstall == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new FragmentPackageBinding((RelativeLayout) rootView, btUninstall, emptyView,
          recyclerUninstall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

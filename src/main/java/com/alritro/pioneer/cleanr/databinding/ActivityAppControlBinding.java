/*
 * Binds the app-control layout. inflate builds the tree from R.layout.activity_app_control, and
 * bind fetches five children (back text, delete button, tab list, toolbar and view pager) into
 * public final fields beside the LinearLayout root. bind throws rather than return a binding with
 * a null field.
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

import com.hjq.shape.view.ShapeButton;
import com.alritro.pioneer.cleanr.R;

public final class ActivityAppControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final ShapeButton btDelete;

  @NonNull
  public final RecyclerView rvAppTab;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final ViewPager vpAppPager;

  private ActivityAppControlBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull ShapeButton btDelete, @NonNull RecyclerView rvAppTab,
      @NonNull RelativeLayout toolbar, @NonNull ViewPager vpAppPager) {
    this.rootView = rootView;
    this.back = back;
    this.btDelete = btDelete;
    this.rvAppTab = rvAppTab;
    this.toolbar = toolbar;
    this.vpAppPager = vpAppPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppControlBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attachment, so the root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent's layout params,
    // while attaching is left to the branch below.
    View root = inflater.inflate(R.layout.activity_app_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppControlBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order and stop at the first null, and id keeps that child's id. If
    // rv_app_tab is absent, the message names rv_app_tab even when later children are absent too.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bt_delete;
      ShapeButton btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.rv_app_tab;
      RecyclerView rvAppTab = ViewBindings.findChildViewById(rootView, id);
      if (rvAppTab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vp_app_pager;
      ViewPager vpAppPager = ViewBindings.findChildViewById(rootView, id);
      if (vpAppPager == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; any other type
      // throws ClassCastException here.
      return new ActivityAppControlBinding((LinearLayout) rootView, back, btDelete, rvAppTab,
          toolbar, vpAppPager);
    }
    // getResourceName turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

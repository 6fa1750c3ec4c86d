/*
 * Binds the main layout. inflate builds it, and bind resolves the home and mine tab text views, a
 * user-service text view and a ViewPager2 beneath the LinearLayout root, storing them in public
 * final fields. bind either returns a complete binding or throws, naming the first absent child.
 */
package com.alritro.pioneer.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alritro.pioneer.cleanr.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabHome;

  @NonNull
  public final TextView tabMine;

  @NonNull
  public final TextView userServiceBtn;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TextView tabHome,
      @NonNull TextView tabMine, @NonNull TextView userServiceBtn, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabHome = tabHome;
    this.tabMine = tabMine;
    this.userServiceBtn = userServiceBtn;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToParent false, so the attach branch never runs here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the branch below, which calls addView on parent and so needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The order is tab_home, tab_mine, user_service_btn, view_pager; a null at any step breaks out
    // with id left at that step's id.
    missingId: {
      id = R.id.tab_home;
      TextView tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tab_mine;
      TextView tabMine = ViewBindings.findChildViewById(rootView, id);
      if (tabMine == null) {
        break missingId;
      }

      id = R.id.user_service_btn;
      TextView userServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (userServiceBtn == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only once all four children were found; the cast needs a LinearLayout root.
      return new ActivityMainBinding((LinearLayout) rootView, tabHome, tabMine, userServiceBtn,
          viewPager);
    }
    // Example: a layout without view_pager passes three checks and reports view_pager's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

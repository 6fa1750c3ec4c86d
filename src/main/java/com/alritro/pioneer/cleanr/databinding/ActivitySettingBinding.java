/*
 * Holds references to R.layout.activity_setting: a LinearLayout root with a go_back text view and
 * four more views with ids layout_personal_information_list, layout_private_set,
 * layout_revocation_private and layout_third_information_list. Despite the layout_ prefix in their
 * ids, bind types all four as TextView. inflate produces the tree and passes it to bind. bind
 * checks each id in the order listed and either returns the binding or throws with the first
 * missing name.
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

import com.alritro.pioneer.cleanr.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goBack;

  @NonNull
  public final TextView layoutPersonalInformationList;

  @NonNull
  public final TextView layoutPrivateSet;

  @NonNull
  public final TextView layoutRevocationPrivate;

  @NonNull
  public final TextView layoutThirdInformationList;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView goBack,
      @NonNull TextView layoutPersonalInformationList, @NonNull TextView layoutPrivateSet,
      @NonNull TextView layoutRevocationPrivate, @NonNull TextView layoutThirdInformationList) {
    this.rootView = rootView;
    this.goBack = goBack;
    this.layoutPersonalInformationList = layoutPersonalInformationList;
    this.layoutPrivateSet = layoutPrivateSet;
    this.layoutRevocationPrivate = layoutRevocationPrivate;
    this.layoutThirdInformationList = layoutThirdInformationList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from that parent. It
    // also keeps the returned view as the layout's own root, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.go_back;
      TextView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.layout_personal_information_list;
      TextView layoutPersonalInformationList = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalInformationList == null) {
        break missingId;
      }

      id = R.id.layout_private_set;
      TextView layoutPrivateSet = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivateSet == null) {
        break missingId;
      }

      id = R.id.layout_revocation_private;
      TextView layoutRevocationPrivate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRevocationPrivate == null) {
        break missingId;
      }

      id = R.id.layout_third_information_list;
      TextView layoutThirdInformationList = ViewBindings.findChildViewById(rootView, id);
      if (layoutThirdInformationList == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView, goBack,
          layoutPersonalInformationList, layoutPrivateSet, layoutRevocationPrivate,
          layoutThirdInformationList);
    }
    // Reached only through a break, while id holds the lookup that failed. For example, if
    // layout_private_set is absent, the two earlier lookups pass and the message ends with
    // package:id/layout_private_set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

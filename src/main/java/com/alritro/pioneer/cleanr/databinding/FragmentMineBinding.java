/*
 * Binds the fragment_mine layout, a NestedScrollView root with seventeen required children, so
 * fragment code can reach them as typed final fields. The static inflate methods build the view
 * tree and pass it to bind. bind finds each child by id in a fixed order and builds the instance
 * only after every lookup succeeds; otherwise it throws, naming the first missing id. The private
 * constructor only stores references, so the non-null guarantee comes entirely from bind.
 */
package com.alritro.pioneer.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alritro.pioneer.cleanr.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout aboutUs;

  @NonNull
  public final AppCompatTextView bigfileValue;

  @NonNull
  public final AppCompatTextView compressValue;

  @NonNull
  public final RelativeLayout contactCustomerService;

  @NonNull
  public final LinearLayout duplicateLayout;

  @NonNull
  public final LinearLayout garbageLayout;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final RelativeLayout orderManager;

  @NonNull
  public final LinearLayout pictureLayout;

  @NonNull
  public final RelativeLayout privacyPolicy;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvID;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final RelativeLayout userProtocol;

  @NonNull
  public final AppCompatImageView vip;

  @NonNull
  public final RelativeLayout vipAgreement;

  @NonNull
  public final LinearLayout virusLayout;

  /**
   * Field order follows the order of the lookups in bind. A child added to the layout needs a
   * parameter, a field and a lookup to be reachable.
   */
  private FragmentMineBinding(@NonNull NestedScrollView rootView, @NonNull RelativeLayout aboutUs,
      @NonNull AppCompatTextView bigfileValue, @NonNull AppCompatTextView compressValue,
      @NonNull RelativeLayout contactCustomerService, @NonNull LinearLayout duplicateLayout,
      @NonNull LinearLayout garbageLayout, @NonNull AppCompatImageView ivSetting,
      @NonNull RelativeLayout orderManager, @NonNull LinearLayout pictureLayout,
      @NonNull RelativeLayout privacyPolicy, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvID, @NonNull LinearLayout userLayout,
      @NonNull RelativeLayout userProtocol, @NonNull AppCompatImageView vip,
      @NonNull RelativeLayout vipAgreement, @NonNull LinearLayout virusLayout) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.bigfileValue = bigfileValue;
    this.compressValue = compressValue;
    this.contactCustomerService = contactCustomerService;
    this.duplicateLayout = duplicateLayout;
    this.garbageLayout = garbageLayout;
    this.ivSetting = ivSetting;
    this.orderManager = orderManager;
    this.pictureLayout = pictureLayout;
    this.privacyPolicy = privacyPolicy;
    this.toolbar = toolbar;
    this.tvID = tvID;
    this.userLayout = userLayout;
    this.userProtocol = userProtocol;
    this.vip = vip;
    this.vipAgreement = vipAgreement;
    this.virusLayout = virusLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root rather than the parent. Attaching then
    // happens only when attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and stop at the first null. Because id is assigned before each
    // lookup, the error path always sees the id that failed.
    missingId: {
      id = R.id.about_us;
      RelativeLayout aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      // bigfile_value, compress_value, toolbar and virus_layout are also looked up in
      // FragmentHomepageBinding. Each search covers only the views under this rootView, so the
      // same id in another layout does not clash.
      id = R.id.bigfile_value;
      AppCompatTextView bigfileValue = ViewBindings.findChildViewById(rootView, id);
      if (bigfileValue == null) {
        break missingId;
      }

      id = R.id.compress_value;
      AppCompatTextView compressValue = ViewBindings.findChildViewById(rootView, id);
      if (compressValue == null) {
        break missingId;
      }

      id = R.id.contact_customer_service;
      RelativeLayout contactCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (contactCustomerService == null) {
        break missingId;
      }

      id = R.id.duplicate_layout;
      LinearLayout duplicateLayout = ViewBindings.findChildViewById(rootView, id);
      if (duplicateLayout == null) {
        break missingId;
      }

      id = R.id.garbage_layout;
      LinearLayout garbageLayout = ViewBindings.findChildViewById(rootView, id);
      if (garbageLayout == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.order_manager;
      RelativeLayout orderManager = ViewBindings.findChildViewById(rootView, id);
      if (orderManager == null) {
        break missingId;
      }

      id = R.id.picture_layout;
      LinearLayout pictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (pictureLayout == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      RelativeLayout privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_ID;
      // The found view is cast to AppCompatTextView on assignment, so the layout's tv_ID element
      // must be that class or a subclass.
      AppCompatTextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.user_protocol;
      RelativeLayout userProtocol = ViewBindings.findChildViewById(rootView, id);
      if (userProtocol == null) {
        break missingId;
      }

      id = R.id.vip;
      AppCompatImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      id = R.id.vip_agreement;
      RelativeLayout vipAgreement = ViewBindings.findChildViewById(rootView, id);
      if (vipAgreement == null) {
        break missingId;
      }

      id = R.id.virus_layout;
      LinearLayout virusLayout = ViewBindings.findChildViewById(rootView, id);
      if (virusLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a NestedScrollView.
      return new FragmentMineBinding((NestedScrollView) rootView, aboutUs, bigfileValue,
          compressValue, contactCustomerService, duplicateLayout, garbageLayout, ivSetting,
          orderManager, pictureLayout, privacyPolicy, toolbar, tvID, userLayout, userProtocol, vip,
          vipAgreement, virusLayout);
    }
    // For example, if the layout lacked vip_agreement, the lookups up to vip would succeed and
    // virus_layout would never be checked. The message would end with the full resource name of
    // vip_agreement.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

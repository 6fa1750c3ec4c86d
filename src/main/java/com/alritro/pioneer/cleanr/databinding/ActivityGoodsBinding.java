/*
 * Binds the goods layout, holding eight children (two payment radio buttons, a radio group, pay
 * and agreement text, a checkbox, back text and a RecyclerView) plus the LinearLayout root.
 * inflate builds the tree and passes it to bind. bind performs each id lookup, stops at the first
 * absent view, and otherwise returns a binding whose fields are all non-null.
 */
package com.alritro.pioneer.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alritro.pioneer.cleanr.R;

public final class ActivityGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton alipay;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final CheckBox chose;

  @NonNull
  public final TextView goBack;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvPayAgree;

  @NonNull
  public final RadioButton wechatPay;

  private ActivityGoodsBinding(@NonNull LinearLayout rootView, @NonNull RadioButton alipay,
      @NonNull TextView btnPay, @NonNull CheckBox chose, @NonNull TextView goBack,
      @NonNull RadioGroup radioGroup, @NonNull RecyclerView recycler, @NonNull TextView tvPayAgree,
      @NonNull RadioButton wechatPay) {
    this.rootView = rootView;
    this.alipay = alipay;
    this.btnPay = btnPay;
    this.chose = chose;
    this.goBack = goBack;
    this.radioGroup = radioGroup;
    this.recycler = recycler;
    this.tvPayAgree = tvPayAgree;
    this.wechatPay = wechatPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root's XML layout params are dropped because there is no
    // parent to generate them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false separates sizing from attaching; addView below
    // attaches only on request and throws if parent is null.
    View root = inflater.inflate(R.layout.activity_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the failed child, and
    // children after it are never looked up.
    missingId: {
      id = R.id.alipay;
      RadioButton alipay = ViewBindings.findChildViewById(rootView, id);
      if (alipay == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.chose;
      CheckBox chose = ViewBindings.findChildViewById(rootView, id);
      if (chose == null) {
        break missingId;
      }

      id = R.id.go_back;
      TextView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_pay_agree;
      TextView tvPayAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAgree == null) {
        break missingId;
      }

      id = R.id.wechat_pay;
      RadioButton wechatPay = ViewBindings.findChildViewById(rootView, id);
      if (wechatPay == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast throws if the root view is
      // not a LinearLayout.
      return new ActivityGoodsBinding((LinearLayout) rootView, alipay, btnPay, chose, goBack,
          radioGroup, recycler, tvPayAgree, wechatPay);
    }
    // Example: a layout lacking wechat_pay passes the first seven checks and breaks on the last,
    // so the message names wechat_pay.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException with the resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

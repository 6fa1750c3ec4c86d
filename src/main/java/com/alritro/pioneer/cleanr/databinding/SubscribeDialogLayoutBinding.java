/*
 * Inflates or wraps the subscribe_dialog_layout view tree under a FrameLayout root and exposes
 * twelve of its views as final fields: two RadioButtons, a RadioGroup, a CheckBox and eight
 * TextViews. Both inflate overloads end in bind, which checks all twelve ids in declaration order.
 * It calls the private constructor only when every one is found, so no field of a built binding is
 * null. Callers read and change the views through these fields; the class keeps no other state and
 * adds no listeners.
 */
package com.alritro.pioneer.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alritro.pioneer.cleanr.R;

public final class SubscribeDialogLayoutBinding implements ViewBinding {
  /**
   * Returned from getRoot with its FrameLayout type, so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton alipay;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final CheckBox chose;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final TextView originalPriceLeft;

  @NonNull
  public final TextView originalPriceRight;

  @NonNull
  public final TextView price;

  /**
   * Looked up as a view separate from alipay and wechatPay; bind does not check that those buttons
   * sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPayAgree;

  @NonNull
  public final RadioButton wechatPay;

  /**
   * Takes the twelve child views in the same order as bind finds them, and is reachable only from
   * bind.
   */
  private SubscribeDialogLayoutBinding(@NonNull FrameLayout rootView, @NonNull RadioButton alipay,
      @NonNull TextView btnPay, @NonNull CheckBox chose, @NonNull TextView close,
      @NonNull TextView goodsName, @NonNull TextView originalPriceLeft,
      @NonNull TextView originalPriceRight, @NonNull TextView price,
      @NonNull RadioGroup radioGroup, @NonNull TextView title, @NonNull TextView tvPayAgree,
      @NonNull RadioButton wechatPay) {
    this.rootView = rootView;
    this.alipay = alipay;
    this.btnPay = btnPay;
    this.chose = chose;
    this.close = close;
    this.goodsName = goodsName;
    this.originalPriceLeft = originalPriceLeft;
    this.originalPriceRight = originalPriceRight;
    this.price = price;
    this.radioGroup = radioGroup;
    this.title = title;
    this.tvPayAgree = tvPayAgree;
    this.wechatPay = wechatPay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout parameters; addView runs when attachToParent
    // is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.subscribe_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run from alipay to wechat_pay. For example, if only original_price_right is
    // missing, the first six succeed and id stays at R.id.original_price_right. price and the four
    // later ids are never searched, and the message names original_price_right.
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

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.goods_name;
      TextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.original_price_left;
      TextView originalPriceLeft = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceLeft == null) {
        break missingId;
      }

      id = R.id.original_price_right;
      TextView originalPriceRight = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceRight == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      return new SubscribeDialogLayoutBinding((FrameLayout) rootView, alipay, btnPay, chose, close,
          goodsName, originalPriceLeft, originalPriceRight, price, radioGroup, title, tvPayAgree,
          wechatPay);
    }
    // getResourceName gives the id in its full package:type/entry form, which concat appends to
    // the fixed message before the NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

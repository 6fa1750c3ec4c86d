/*
 * Binds the views of the wechat_voice_layout resource to typed fields. inflate() builds the layout
 * and hands its root to bind(), which looks up six required child views by id and stores them,
 * together with the root cast to LinearLayout, in final fields. bind() stops at the first id it
 * cannot find and throws a NullPointerException that names that resource, so a binding object
 * exists only when every view was found. Callers use getRoot() as the content view and reach the
 * children through the fields.
 */
package com.alritro.pioneer.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alritro.pioneer.cleanr.R;

public final class WechatVoiceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView setBack;

  @NonNull
  public final TextView tabSelect;

  @NonNull
  public final TextView wechatVoiceDeleteBtn;

  @NonNull
  public final RadioGroup wechatVoiceTab;

  @NonNull
  public final TextView wechatVoiceToMp3Btn;

  @NonNull
  public final RecyclerView wechatVoiceVp;

  private WechatVoiceLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView setBack,
      @NonNull TextView tabSelect, @NonNull TextView wechatVoiceDeleteBtn,
      @NonNull RadioGroup wechatVoiceTab, @NonNull TextView wechatVoiceToMp3Btn,
      @NonNull RecyclerView wechatVoiceVp) {
    this.rootView = rootView;
    this.setBack = setBack;
    this.tabSelect = tabSelect;
    this.wechatVoiceDeleteBtn = wechatVoiceDeleteBtn;
    this.wechatVoiceTab = wechatVoiceTab;
    this.wechatVoiceToMp3Btn = wechatVoiceToMp3Btn;
    this.wechatVoiceVp = wechatVoiceVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WechatVoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WechatVoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards, so the returned root
    // is the layout's own root and not the parent; passing attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.wechat_voice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatVoiceLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was not found.
    int id;
    // Labelled block: any failed lookup breaks out to the error path, and reaching the return
    // means all six views were found.
    missingId: {
      id = R.id.set_back;
      TextView setBack = ViewBindings.findChildViewById(rootView, id);
      if (setBack == null) {
        break missingId;
      }

      id = R.id.tab_select;
      TextView tabSelect = ViewBindings.findChildViewById(rootView, id);
      if (tabSelect == null) {
        break missingId;
      }

      id = R.id.wechat_voice_delete_btn;
      TextView wechatVoiceDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (wechatVoiceDeleteBtn == null) {
        break missingId;
      }

      id = R.id.wechat_voice_tab;
      RadioGroup wechatVoiceTab = ViewBindings.findChildViewById(rootView, id);
      if (wechatVoiceTab == null) {
        break missingId;
      }

      id = R.id.wechat_voice_to_mp3_btn;
      TextView wechatVoiceToMp3Btn = ViewBindings.findChildViewById(rootView, id);
      if (wechatVoiceToMp3Btn == null) {
        break missingId;
      }

      id = R.id.wechat_voice_vp;
      RecyclerView wechatVoiceVp = ViewBindings.findChildViewById(rootView, id);
      if (wechatVoiceVp == null) {
        break missingId;
      }

      return new WechatVoiceLayoutBinding((LinearLayout) rootView, setBack, tabSelect,
          wechatVoiceDeleteBtn, wechatVoiceTab, wechatVoiceToMp3Btn, wechatVoiceVp);
    }
    // Turns the numeric id into its resource name, of the form package:id/name, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

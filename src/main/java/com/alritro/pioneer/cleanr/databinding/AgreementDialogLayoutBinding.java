/*
 * Binds R.layout.agreement_dialog_layout: a FrameLayout root holding a web_view WebView and two
 * text views, close and btn. inflate creates the tree and passes it to bind. bind checks web_view,
 * then close, then btn, and either returns the binding or throws with the first missing id's
 * resource name.
 */
package com.alritro.pioneer.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alritro.pioneer.cleanr.R;

public final class AgreementDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView btn;

  /**
   * close and btn share the TextView type, so a swapped argument order would still compile but
   * bind each field to the wrong view. The parameter order must match the call in bind.
   */
  private AgreementDialogLayoutBinding(@NonNull FrameLayout rootView, @NonNull WebView webView,
      @NonNull TextView close, @NonNull TextView btn) {
    this.rootView = rootView;
    this.webView = webView;
    this.close = close;
    this.btn = btn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreementDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.agreement_dialog_layout, parent, false);
    // Attaching happens after inflation, using the detached root, so bind always receives the
    // layout's own root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      return new AgreementDialogLayoutBinding((FrameLayout) rootView, webView, close, btn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

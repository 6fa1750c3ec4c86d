/*
 * Inflates or wraps the virus_scan_layout view tree and exposes its vsBack and vsStatus TextViews,
 * vsList RecyclerView and vsProgress ProgressBar as final fields of a LinearLayout-rooted binding.
 * Construction happens only in bind, reached directly or from either inflate. bind returns only
 * after all four ids resolve beneath the root; otherwise it throws NullPointerException naming the
 * first one missing.
 */
package com.alritro.pioneer.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alritro.pioneer.cleanr.R;

public final class VirusScanLayoutBinding implements ViewBinding {
  /**
   * Handed back by getRoot; the LinearLayout type comes from the cast in bind, which throws
   * ClassCastException for another root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vsBack;

  @NonNull
  public final RecyclerView vsList;

  @NonNull
  public final ProgressBar vsProgress;

  @NonNull
  public final TextView vsStatus;

  private VirusScanLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView vsBack, @NonNull RecyclerView vsList, @NonNull ProgressBar vsProgress, @NonNull TextView vsStatus) {
    this.rootView = rootView;
    this.vsBack = vsBack;
    this.vsList = vsList;
    this.vsProgress = vsProgress;
    this.vsStatus = vsStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VirusScanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirusScanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used here for layout parameters only; attachToParent true then calls addView on
    // it, which requires it to be non-null.
    View root = inflater.inflate(R.layout.virus_scan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirusScanLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order vs_back, vs_list, vs_progress, vs_status decides what is reported: with both
    // vs_list and vs_status absent, the block exits at vs_list and the message names that id.
    missingId: {
      id = R.id.vs_back;
      TextView vsBack = ViewBindings.findChildViewById(rootView, id);
      if (vsBack == null) {
        break missingId;
      }

      id = R.id.vs_list;
      RecyclerView vsList = ViewBindings.findChildViewById(rootView, id);
      if (vsList == null) {
        break missingId;
      }

      id = R.id.vs_progress;
      ProgressBar vsProgress = ViewBindings.findChildViewById(rootView, id);
      if (vsProgress == null) {
        break missingId;
      }

      id = R.id.vs_status;
      TextView vsStatus = ViewBindings.findChildViewById(rootView, id);
      if (vsStatus == null) {
        break missingId;
      }

      return new VirusScanLayoutBinding((LinearLayout) rootView, vsBack, vsList, vsProgress, vsStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

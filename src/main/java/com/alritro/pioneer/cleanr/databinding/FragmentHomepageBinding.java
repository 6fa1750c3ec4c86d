/*
 * Binds the fragment_homepage layout, a NestedScrollView root with fifteen required children, into
 * one object of typed final fields. inflate builds the view tree and passes it to bind. bind looks
 * up every child in a fixed order and builds the instance only when all fifteen are found, so a
 * caller never holds a partly filled binding. The fields are public and final, so fragment code
 * reads and changes the views directly through this object and never repeats the id lookups.
 */
package com.alritro.pioneer.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.widget.NoPaddingTextView;

public final class FragmentHomepageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout bigfileLayout;

  @NonNull
  public final AppCompatTextView bigfileValue;

  @NonNull
  public final AppCompatTextView btnClear;

  @NonNull
  public final TextView checkGarbage;

  @NonNull
  public final LinearLayout compressLayout;

  @NonNull
  public final AppCompatTextView compressValue;

  @NonNull
  public final RecyclerView funRecycler;

  @NonNull
  public final LinearLayout garbageIv;

  @NonNull
  public final NoPaddingTextView garbageUnit;

  @NonNull
  public final NoPaddingTextView garbageValue;

  @NonNull
  public final AppCompatImageView homeState;

  @NonNull
  public final LinearLayout pictureManager;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final LinearLayout virusLayout;

  /**
   * Private, so bind is the only path that creates an instance. This keeps the rule that all
   * sixteen references are non-null.
   */
  private FragmentHomepageBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout bigfileLayout, @NonNull AppCompatTextView bigfileValue,
      @NonNull AppCompatTextView btnClear, @NonNull TextView checkGarbage,
      @NonNull LinearLayout compressLayout, @NonNull AppCompatTextView compressValue,
      @NonNull RecyclerView funRecycler, @NonNull LinearLayout garbageIv,
      @NonNull NoPaddingTextView garbageUnit, @NonNull NoPaddingTextView garbageValue,
      @NonNull AppCompatImageView homeState, @NonNull LinearLayout pictureManager,
      @NonNull Toolbar toolbar, @NonNull TextView tvClear, @NonNull LinearLayout virusLayout) {
    this.rootView = rootView;
    this.bigfileLayout = bigfileLayout;
    this.bigfileValue = bigfileValue;
    this.btnClear = btnClear;
    this.checkGarbage = checkGarbage;
    this.compressLayout = compressLayout;
    this.compressValue = compressValue;
    this.funRecycler = funRecycler;
    this.garbageIv = garbageIv;
    this.garbageUnit = garbageUnit;
    this.garbageValue = garbageValue;
    this.homeState = homeState;
    this.pictureManager = pictureManager;
    this.toolbar = toolbar;
    this.tvClear = tvClear;
    this.virusLayout = virusLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that attach the returned root themselves, for example by
    // returning it from a fragment's view-creation method.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind needs. The
    // parent is still used to build the root's layout parameters. Attaching is then done by hand,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomepageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of the labeled block skips every later lookup and the constructor call, and
    // jumps to the error path with id still holding the id that failed.
    missingId: {
      id = R.id.bigfile_layout;
      // The found view is cast to the declared field type on assignment. A layout element of
      // another class would throw ClassCastException here rather than the missing-view error
      // below.
      LinearLayout bigfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (bigfileLayout == null) {
        break missingId;
      }

      id = R.id.bigfile_value;
      AppCompatTextView bigfileValue = ViewBindings.findChildViewById(rootView, id);
      if (bigfileValue == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      AppCompatTextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.check_garbage;
      TextView checkGarbage = ViewBindings.findChildViewById(rootView, id);
      if (checkGarbage == null) {
        break missingId;
      }

      id = R.id.compress_layout;
      LinearLayout compressLayout = ViewBindings.findChildViewById(rootView, id);
      if (compressLayout == null) {
        break missingId;
      }

      id = R.id.compress_value;
      AppCompatTextView compressValue = ViewBindings.findChildViewById(rootView, id);
      if (compressValue == null) {
        break missingId;
      }

      id = R.id.fun_recycler;
      RecyclerView funRecycler = ViewBindings.findChildViewById(rootView, id);
      if (funRecycler == null) {
        break missingId;
      }

      id = R.id.garbage_iv;
      LinearLayout garbageIv = ViewBindings.findChildViewById(rootView, id);
      if (garbageIv == null) {
        break missingId;
      }

      id = R.id.garbage_unit;
      NoPaddingTextView garbageUnit = ViewBindings.findChildViewById(rootView, id);
      if (garbageUnit == null) {
        break missingId;
      }

      id = R.id.garbage_value;
      NoPaddingTextView garbageValue = ViewBindings.findChildViewById(rootView, id);
      if (garbageValue == null) {
        break missingId;
      }

      id = R.id.home_state;
      AppCompatImageView homeState = ViewBindings.findChildViewById(rootView, id);
      if (homeState == null) {
        break missingId;
      }

      id = R.id.picture_manager;
      LinearLayout pictureManager = ViewBindings.findChildViewById(rootView, id);
      if (pictureManager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.virus_layout;
      LinearLayout virusLayout = ViewBindings.findChildViewById(rootView, id);
      if (virusLayout == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast requires the layout's root
      // element to be a NestedScrollView.
      return new FragmentHomepageBinding((NestedScrollView) rootView, bigfileLayout, bigfileValue,
          btnClear, checkGarbage, compressLayout, compressValue, funRecycler, garbageIv,
          garbageUnit, garbageValue, homeState, pictureManager, toolbar, tvClear, virusLayout);
    }
    // Turns the numeric id into its resource name so the message says which view is missing. For
    // example, if home_state is absent, the message names home_state and the later
    // picture_manager, toolbar, tv_clear and virus_layout lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

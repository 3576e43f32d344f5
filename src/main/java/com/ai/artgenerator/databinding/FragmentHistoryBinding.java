/*
 * Gives typed access to the history screen in fragment_history: constraint groups and guidelines,
 * a Lottie animation, a RecyclerView, a text view, and the included home toolbar held as its own
 * nested binding. Inflate overloads end in ViewDataBinding.inflateInternal and bind overloads in
 * bind, both keyed by the fragment_history id. The shorter overloads supply DataBindingUtil's
 * default component. A subclass constructor locates the views and passes them in, so every field
 * is set once and not reassigned.
 */
package com.ai.artgenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.artgenerator.R;
import com.airbnb.lottie.LottieAnimationView;

public abstract class FragmentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final Group groupNoHistory;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Group noHistoryGroup;

  @NonNull
  public final LottieAnimationView noHistoryLottieAnimation;

  @NonNull
  public final RecyclerView rcvHistory;

  /**
   * A nested binding rather than a view; the home toolbar's back image, title and billing text are
   * reached through its own fields.
   */
  @NonNull
  public final HomeCustomToolbarLayoutBinding toolbarModel;

  @NonNull
  public final TextView txtNoHistory;

  /**
   * Parameters come in alphabetical order of field name, not layout order, so a subclass must pass
   * each located view in exactly this position.
   */
  protected FragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupNoHistory, Guideline guidelineBottom, Guideline guidelineLeft,
      Guideline guidelineRight, Guideline guidelineTop, Group noHistoryGroup,
      LottieAnimationView noHistoryLottieAnimation, RecyclerView rcvHistory,
      HomeCustomToolbarLayoutBinding toolbarModel, TextView txtNoHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupNoHistory = groupNoHistory;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.noHistoryGroup = noHistoryGroup;
    this.noHistoryLottieAnimation = noHistoryLottieAnimation;
    this.rcvHistory = rcvHistory;
    this.toolbarModel = toolbarModel;
    this.txtNoHistory = txtNoHistory;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated screen is added to root; the binding for the screen is
    // returned either way.
    return ViewDataBinding.<FragmentHistoryBinding>inflateInternal(inflater, R.layout.fragment_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the screen detached, for the caller to attach
    // later.
    return ViewDataBinding.<FragmentHistoryBinding>inflateInternal(inflater, R.layout.fragment_history, null, false, component);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses the fragment_history id, so the cast assumes view came from that layout.
    return (FragmentHistoryBinding)bind(component, view, R.layout.fragment_history);
  }
}

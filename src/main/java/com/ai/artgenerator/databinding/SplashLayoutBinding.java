/*
 * Gives typed access to the one id-mapped view of splash_layout, blankScreen, which is a plain
 * View. The inflate overloads end in ViewDataBinding.inflateInternal with splash_layout's id and
 * fill in DataBindingUtil's default component where none is passed. bind wraps a view that was
 * already inflated from that layout. The concrete subclass supplies blankScreen through the
 * protected constructor.
 */
package com.ai.artgenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.artgenerator.R;

public abstract class SplashLayoutBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View blankScreen;

  protected SplashLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View blankScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blankScreen = blankScreen;
  }

  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SplashLayoutBinding>inflateInternal(inflater, R.layout.splash_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach getRoot() itself.
    return ViewDataBinding.<SplashLayoutBinding>inflateInternal(inflater, R.layout.splash_layout, null, false, component);
  }

  @NonNull
  public static SplashLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from splash_layout.
    return (SplashLayoutBinding)bind(component, view, R.layout.splash_layout);
  }
}

/*
 * Gives typed access to the single FrameLayout of the layout_native_ads resource. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout's id, and the overloads
 * without a component fill in DataBindingUtil's default component. bind wraps a view that was
 * already inflated from the layout. The concrete subclass fills admobNativeContainer through the
 * protected constructor.
 */
package com.ai.artgenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.artgenerator.R;

public abstract class LayoutNativeAdsBinding extends ViewDataBinding {
  /**
   * Final and non-null. It is set once in the constructor, so it holds the same view for the whole
   * life of this binding.
   */
  @NonNull
  public final FrameLayout admobNativeContainer;

  protected LayoutNativeAdsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout admobNativeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.admobNativeContainer = admobNativeContainer;
  }

  @NonNull
  public static LayoutNativeAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. attachToRoot decides, by LayoutInflater's rules, whether the inflated view
    // is added to root or only takes its layout params from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNativeAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNativeAdsBinding>inflateInternal(inflater, R.layout.layout_native_ads, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNativeAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNativeAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add getRoot() to a view tree
    // itself.
    return ViewDataBinding.<LayoutNativeAdsBinding>inflateInternal(inflater, R.layout.layout_native_ads, null, false, component);
  }

  @NonNull
  public static LayoutNativeAdsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNativeAdsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from layout_native_ads, because the base looks up
    // the binding class by the layout id passed here.
    return (LayoutNativeAdsBinding)bind(component, view, R.layout.layout_native_ads);
  }
}

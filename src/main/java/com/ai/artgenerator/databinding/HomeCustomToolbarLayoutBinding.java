/*
 * Gives typed access to the back image, title and billing text of home_custom_toolbar_layout.
 * Inflate overloads end in ViewDataBinding.inflateInternal and bind overloads in bind, both keyed
 * by that layout id. The shorter overloads supply DataBindingUtil's default component. A subclass
 * constructor passes the located views in, so the fields are fixed once built.
 */
package com.ai.artgenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.artgenerator.R;

public abstract class HomeCustomToolbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView toolbarTxtBilling;

  /**
   * Subclasses call this after locating the views; the component, root and local field count go
   * straight to ViewDataBinding, and the views are stored as given.
   */
  protected HomeCustomToolbarLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgBack, TextView toolbarTitle, TextView toolbarTxtBilling) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTxtBilling = toolbarTxtBilling;
  }

  @NonNull
  public static HomeCustomToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeCustomToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the toolbar is added to root; the binding is returned either way.
    return ViewDataBinding.<HomeCustomToolbarLayoutBinding>inflateInternal(inflater, R.layout.home_custom_toolbar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomeCustomToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeCustomToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated toolbar detached from any parent.
    return ViewDataBinding.<HomeCustomToolbarLayoutBinding>inflateInternal(inflater, R.layout.home_custom_toolbar_layout, null, false, component);
  }

  @NonNull
  public static HomeCustomToolbarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeCustomToolbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from home_custom_toolbar_layout, the id used for the
    // lookup.
    return (HomeCustomToolbarLayoutBinding)bind(component, view, R.layout.home_custom_toolbar_layout);
  }
}

/*
 * Gives typed access to the generate_view screen: a result image, a watermark image, a share row,
 * and the included custom toolbar as a nested CustomToolbarLayoutBinding. Inflate overloads end in
 * ViewDataBinding.inflateInternal and bind overloads in bind, both keyed by generate_view. The
 * shorter forms supply DataBindingUtil's default component. A subclass constructor passes in the
 * located views and the toolbar binding, so the fields are fixed once built.
 */
package com.ai.artgenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.artgenerator.R;

public abstract class GenerateViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgResult;

  @NonNull
  public final ImageView imgWatermark;

  @NonNull
  public final LinearLayout shareLayout;

  /**
   * Nested binding for the included toolbar; its imgBack, toolbarTitle and toolbarTxtSave are
   * reached through it.
   */
  @NonNull
  public final CustomToolbarLayoutBinding toolbarModel;

  protected GenerateViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgResult, ImageView imgWatermark, LinearLayout shareLayout,
      CustomToolbarLayoutBinding toolbarModel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgResult = imgResult;
    this.imgWatermark = imgWatermark;
    this.shareLayout = shareLayout;
    this.toolbarModel = toolbarModel;
  }

  @NonNull
  public static GenerateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GenerateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GenerateViewBinding>inflateInternal(inflater, R.layout.generate_view, root, attachToRoot, component);
  }

  @NonNull
  public static GenerateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GenerateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the screen detached from any parent.
    return ViewDataBinding.<GenerateViewBinding>inflateInternal(inflater, R.layout.generate_view, null, false, component);
  }

  @NonNull
  public static GenerateViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GenerateViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from generate_view, the id used for the lookup.
    return (GenerateViewBinding)bind(component, view, R.layout.generate_view);
  }
}

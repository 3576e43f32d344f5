/*
 * Gives typed access to inspiration_layout: a search field, close and search images, a progress
 * bar, a RecyclerView, and the included home toolbar as a nested HomeCustomToolbarLayoutBinding.
 * Inflate overloads end in ViewDataBinding.inflateInternal and bind overloads in bind, both keyed
 * by inspiration_layout. The shorter forms supply DataBindingUtil's default component. A subclass
 * constructor locates the views and passes them in, so each field is set once.
 */
package com.ai.artgenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.artgenerator.R;

public abstract class InspirationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewSearch;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding for the included home toolbar; its back image, title and billing text are
   * reached through it.
   */
  @NonNull
  public final HomeCustomToolbarLayoutBinding toolbarModel;

  /**
   * Parameters follow alphabetical order of field name, so imageViewClose comes before
   * imageViewSearch whatever their order in the layout.
   */
  protected InspirationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editTextSearch, ImageView imageViewClose, ImageView imageViewSearch,
      ProgressBar progressbar, RecyclerView recyclerView,
      HomeCustomToolbarLayoutBinding toolbarModel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextSearch = editTextSearch;
    this.imageViewClose = imageViewClose;
    this.imageViewSearch = imageViewSearch;
    this.progressbar = progressbar;
    this.recyclerView = recyclerView;
    this.toolbarModel = toolbarModel;
  }

  @NonNull
  public static InspirationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InspirationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated screen is added to root; the binding is returned either
    // way.
    return ViewDataBinding.<InspirationLayoutBinding>inflateInternal(inflater, R.layout.inspiration_layout, root, attachToRoot, component);
  }

  @NonNull
  public static InspirationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InspirationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the screen detached from any parent.
    return ViewDataBinding.<InspirationLayoutBinding>inflateInternal(inflater, R.layout.inspiration_layout, null, false, component);
  }

  @NonNull
  public static InspirationLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InspirationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from inspiration_layout, the id used for the lookup.
    return (InspirationLayoutBinding)bind(component, view, R.layout.inspiration_layout);
  }
}

/*
 * Gives typed access to the views of the model_layout resource: a search EditText with its search
 * and close icons, a RecyclerView, and the binding of an included toolbar layout. The inflate
 * overloads all end in ViewDataBinding.inflateInternal with model_layout's id, and the ones
 * without a component supply DataBindingUtil's default. bind wraps a view that was already
 * inflated from that layout. The concrete subclass passes every view through the protected
 * constructor, so each field is final and set once.
 */
package com.ai.artgenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.artgenerator.R;

public abstract class ModelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewSearch;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is a nested binding, not a view: its getRoot() is the included toolbar's root, and the
   * toolbar's own views are reached through it.
   */
  @NonNull
  public final CustomToolbarLayoutBinding toolbarModel;

  protected ModelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editTextSearch, ImageView imageViewClose, ImageView imageViewSearch,
      RecyclerView recyclerView, CustomToolbarLayoutBinding toolbarModel) {
    // _localFieldCount tells the base how many observed fields to track. The subclass passes 1,
    // for toolbarModel.
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextSearch = editTextSearch;
    this.imageViewClose = imageViewClose;
    this.imageViewSearch = imageViewSearch;
    this.recyclerView = recyclerView;
    this.toolbarModel = toolbarModel;
  }

  @NonNull
  public static ModelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component. With attachToRoot true,
    // the result is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ModelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ModelLayoutBinding>inflateInternal(inflater, R.layout.model_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ModelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ModelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add getRoot() to its view tree.
    return ViewDataBinding.<ModelLayoutBinding>inflateInternal(inflater, R.layout.model_layout, null, false, component);
  }

  @NonNull
  public static ModelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ModelLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from model_layout, because the lookup goes by that
    // layout id.
    return (ModelLayoutBinding)bind(component, view, R.layout.model_layout);
  }
}

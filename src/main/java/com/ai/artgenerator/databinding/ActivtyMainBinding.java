/*
 * Abstract binding for the activty_main layout; it exposes six views as final fields that the
 * constructor sets once. Callers get an instance through inflate or bind. Each overload without a
 * component forwards to the deprecated one, passing DataBindingUtil.getDefaultComponent(), and
 * that one resolves the concrete class through R.layout.activty_main.
 */
package com.ai.artgenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.artgenerator.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public abstract class ActivtyMainBinding extends ViewDataBinding {
  /**
   * headerLayout is typed as a plain View, so callers cast it or look up its children to use it.
   */
  @NonNull
  public final View headerLayout;

  @NonNull
  public final BottomNavigationView mainBottomNavigationView;

  @NonNull
  public final DrawerLayout mainDrawerLayout;

  @NonNull
  public final NavigationView mainNavigationView;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final RecyclerView navigationRv;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0 because nothing is
   * observed.
   */
  protected ActivtyMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerLayout, BottomNavigationView mainBottomNavigationView,
      DrawerLayout mainDrawerLayout, NavigationView mainNavigationView, Toolbar mainToolbar,
      RecyclerView navigationRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.mainBottomNavigationView = mainBottomNavigationView;
    this.mainDrawerLayout = mainDrawerLayout;
    this.mainNavigationView = mainNavigationView;
    this.mainToolbar = mainToolbar;
    this.navigationRv = navigationRv;
  }

  @NonNull
  public static ActivtyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivtyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: true adds the layout to root, while false only uses
    // root for layout parameters.
    return ViewDataBinding.<ActivtyMainBinding>inflateInternal(inflater, R.layout.activty_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivtyMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivtyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated without a parent, so its root gets no layout parameters from a
    // container.
    return ViewDataBinding.<ActivtyMainBinding>inflateInternal(inflater, R.layout.activty_main, null, false, component);
  }

  @NonNull
  public static ActivtyMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivtyMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated activty_main layout.
    return (ActivtyMainBinding)bind(component, view, R.layout.activty_main);
  }
}

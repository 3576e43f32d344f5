/*
 * Gives typed access to generated_prompt_layout: a RecyclerView and the included custom toolbar as
 * a nested CustomToolbarLayoutBinding. Inflate overloads end in ViewDataBinding.inflateInternal
 * and bind overloads in bind, both keyed by generated_prompt_layout. The shorter forms supply
 * DataBindingUtil's default component. A subclass constructor passes in the located views, so both
 * fields are fixed once the binding exists.
 */
package com.ai.artgenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.artgenerator.R;

public abstract class GeneratedPromptLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcvPrompt;

  /**
   * Nested binding for the included toolbar, not a view; its back image, title and save text are
   * reached through it.
   */
  @NonNull
  public final CustomToolbarLayoutBinding toolbarModel;

  protected GeneratedPromptLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rcvPrompt, CustomToolbarLayoutBinding toolbarModel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvPrompt = rcvPrompt;
    this.toolbarModel = toolbarModel;
  }

  @NonNull
  public static GeneratedPromptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GeneratedPromptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root before the binding is returned.
    return ViewDataBinding.<GeneratedPromptLayoutBinding>inflateInternal(inflater, R.layout.generated_prompt_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GeneratedPromptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GeneratedPromptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the layout detached from any parent.
    return ViewDataBinding.<GeneratedPromptLayoutBinding>inflateInternal(inflater, R.layout.generated_prompt_layout, null, false, component);
  }

  @NonNull
  public static GeneratedPromptLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GeneratedPromptLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from generated_prompt_layout, the id used for the lookup.
    return (GeneratedPromptLayoutBinding)bind(component, view, R.layout.generated_prompt_layout);
  }
}

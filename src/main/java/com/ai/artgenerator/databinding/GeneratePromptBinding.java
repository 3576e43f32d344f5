/*
 * Gives the generate-prompt screen typed, non-null references to each named view and to the
 * included toolbar binding, and offers factories that build this binding. The protected
 * constructor only stores what a subclass passes in after mapping the view tree. Every inflate
 * overload ends in inflateInternal with R.layout.generate_prompt, and both bind overloads attach
 * to a view that is already inflated. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.ai.artgenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.artgenerator.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Abstract because the constructor is protected and expects a subclass that has already located
 * each view.
 */
public abstract class GeneratePromptBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final AppCompatButton btnGenerate;

  @NonNull
  public final ConstraintLayout editTextLayout;

  @NonNull
  public final EditText edtGeneratePrompt;

  @NonNull
  public final Group groupShow;

  @NonNull
  public final Guideline guideLineBottom;

  @NonNull
  public final Guideline guideLineLeft;

  @NonNull
  public final Guideline guideLineRight;

  @NonNull
  public final Guideline guideLineTop;

  @NonNull
  public final ImageView imgMack;

  @NonNull
  public final RecyclerView rcvNoPrompt;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Holds the binding of the included custom_toolbar_layout rather than a plain view, so the
   * toolbar's own views are reached through it.
   */
  @NonNull
  public final CustomToolbarLayoutBinding toolbarModel;

  @NonNull
  public final TextView txtNoPrompt;

  @NonNull
  public final TextView txtPrompt;

  @NonNull
  public final TextView txvCounter;

  /**
   * Parameters after _localFieldCount follow the fields' alphabetical order, from btnClear to
   * txvCounter. Callers must pass views in exactly this order, because many share a type and a
   * swap would still compile. _localFieldCount sizes the table of observed fields kept by
   * ViewDataBinding.
   */
  protected GeneratePromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClear, AppCompatButton btnGenerate, ConstraintLayout editTextLayout,
      EditText edtGeneratePrompt, Group groupShow, Guideline guideLineBottom,
      Guideline guideLineLeft, Guideline guideLineRight, Guideline guideLineTop, ImageView imgMack,
      RecyclerView rcvNoPrompt, ShimmerFrameLayout shimmerViewContainer,
      CustomToolbarLayoutBinding toolbarModel, TextView txtNoPrompt, TextView txtPrompt,
      TextView txvCounter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.btnGenerate = btnGenerate;
    this.editTextLayout = editTextLayout;
    this.edtGeneratePrompt = edtGeneratePrompt;
    this.groupShow = groupShow;
    this.guideLineBottom = guideLineBottom;
    this.guideLineLeft = guideLineLeft;
    this.guideLineRight = guideLineRight;
    this.guideLineTop = guideLineTop;
    this.imgMack = imgMack;
    this.rcvNoPrompt = rcvNoPrompt;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbarModel = toolbarModel;
    this.txtNoPrompt = txtNoPrompt;
    this.txtPrompt = txtPrompt;
    this.txvCounter = txvCounter;
  }

  /**
   * Inflates generate_prompt under root; with attachToRoot false, the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static GeneratePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards the untyped component unchanged to inflateInternal along with the layout id.
   */
  @NonNull
  @Deprecated
  public static GeneratePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GeneratePromptBinding>inflateInternal(inflater, R.layout.generate_prompt, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static GeneratePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GeneratePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes the parent to null and attachment to false, so no parent layout parameters are applied
    // to the root.
    return ViewDataBinding.<GeneratePromptBinding>inflateInternal(inflater, R.layout.generate_prompt, null, false, component);
  }

  /**
   * Binds an existing view inflated from generate_prompt, using the default component.
   */
  public static GeneratePromptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GeneratePromptBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library can resolve the binding for this view, then casts the
    // result to this type.
    return (GeneratePromptBinding)bind(component, view, R.layout.generate_prompt);
  }
}

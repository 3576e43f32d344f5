/*
 * Holds typed, non-null references to the generate-result screen's named views and the included
 * toolbar binding, and offers inflate and bind factories for R.layout.generate_result. Subclasses
 * fill the fields through the protected constructor once the view tree has been mapped. The four
 * inflate overloads go through inflateInternal with this layout id. bind looks up the binding of a
 * view already inflated from it. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.ai.artgenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Abstract because the constructor is protected and expects a subclass that has already located
 * each view.
 */
public abstract class GenerateResultBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnGenerate;

  @NonNull
  public final ConstraintLayout editTextLayout;

  @NonNull
  public final EditText edtKeyword;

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

  /**
   * Typed as a ConstraintLayout despite its name; it is a container, not one of the Guideline
   * fields.
   */
  @NonNull
  public final ConstraintLayout guideline;

  @NonNull
  public final RoundedImageView imgResult;

  @NonNull
  public final RecyclerView rcvVariation;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Holds the binding of the included custom_toolbar_layout, through which the toolbar's views are
   * reached.
   */
  @NonNull
  public final CustomToolbarLayoutBinding toolbarModel;

  @NonNull
  public final TextView txtEditHeading;

  @NonNull
  public final TextView txtEditIcon;

  @NonNull
  public final TextView txtVariation;

  /**
   * Views follow the fields' alphabetical order, from btnGenerate to txtVariation. Four Guidelines
   * and three TextViews sit next to each other, so a swapped argument compiles but binds the wrong
   * view.
   */
  protected GenerateResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnGenerate, ConstraintLayout editTextLayout, EditText edtKeyword,
      Group groupShow, Guideline guideLineBottom, Guideline guideLineLeft, Guideline guideLineRight,
      Guideline guideLineTop, ConstraintLayout guideline, RoundedImageView imgResult,
      RecyclerView rcvVariation, ShimmerFrameLayout shimmerViewContainer,
      CustomToolbarLayoutBinding toolbarModel, TextView txtEditHeading, TextView txtEditIcon,
      TextView txtVariation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGenerate = btnGenerate;
    this.editTextLayout = editTextLayout;
    this.edtKeyword = edtKeyword;
    this.groupShow = groupShow;
    this.guideLineBottom = guideLineBottom;
    this.guideLineLeft = guideLineLeft;
    this.guideLineRight = guideLineRight;
    this.guideLineTop = guideLineTop;
    this.guideline = guideline;
    this.imgResult = imgResult;
    this.rcvVariation = rcvVariation;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbarModel = toolbarModel;
    this.txtEditHeading = txtEditHeading;
    this.txtEditIcon = txtEditIcon;
    this.txtVariation = txtVariation;
  }

  /**
   * Uses the default component; with attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static GenerateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards the untyped component and R.layout.generate_result to inflateInternal unchanged.
   */
  @NonNull
  @Deprecated
  public static GenerateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GenerateResultBinding>inflateInternal(inflater, R.layout.generate_result, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static GenerateResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GenerateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the root gets no layout parameters from a parent.
    return ViewDataBinding.<GenerateResultBinding>inflateInternal(inflater, R.layout.generate_result, null, false, component);
  }

  /**
   * Binds a view already inflated from generate_result, using the default component.
   */
  public static GenerateResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GenerateResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the layout id to the library to resolve the binding for this view, then casts the
    // result to this type.
    return (GenerateResultBinding)bind(component, view, R.layout.generate_result);
  }
}

/*
 * Declares the typed view fields and the inflate or bind entry points for the fragment_home_edit
 * layout. The view set mirrors FragmentHomeBinding, except that it has no tvtGeneratePrompt field
 * and its toolbarModel is a CustomToolbarLayoutBinding, so the two classes are not
 * interchangeable. Each field is final and filled once by a subclass constructor from views found
 * in the inflated tree. The static methods route to ViewDataBinding with
 * R.layout.fragment_home_edit, using the default component when none is given.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.artgenerator.R;
import com.appbroker.roundedimageview.RoundedImageView;

public abstract class FragmentHomeEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final AppCompatButton btnGenerate;

  @NonNull
  public final ConstraintLayout editTextLayout;

  @NonNull
  public final EditText edtPrompt;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView imgMack;

  @NonNull
  public final RoundedImageView imgModel;

  @NonNull
  public final RoundedImageView imgStyle;

  @NonNull
  public final RecyclerView rcvDevices;

  /**
   * Nested binding for the included toolbar, of type CustomToolbarLayoutBinding rather than the
   * home screen's toolbar binding type.
   */
  @NonNull
  public final CustomToolbarLayoutBinding toolbarModel;

  @NonNull
  public final TextView txtAdvancedSetting;

  @NonNull
  public final TextView txtAspectAtio;

  @NonNull
  public final TextView txtInnerModel;

  @NonNull
  public final TextView txtInnerStyle;

  @NonNull
  public final TextView txtModelSeeMore;

  @NonNull
  public final TextView txtModelStyle;

  @NonNull
  public final TextView txtModelValue;

  @NonNull
  public final TextView txtPrompt;

  @NonNull
  public final TextView txtSeeMore;

  @NonNull
  public final TextView txtStyleSeeMore;

  @NonNull
  public final TextView txtStyleValue;

  @NonNull
  public final TextView txvCounter;

  @NonNull
  public final View viewDevices;

  @NonNull
  public final View viewModel;

  @NonNull
  public final View viewStyle;

  /**
   * A subclass supplies views in exactly this order, which lacks the generate-prompt TextView
   * present in the home variant; _localFieldCount is forwarded for the base's observer
   * bookkeeping.
   */
  protected FragmentHomeEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClear, AppCompatButton btnGenerate, ConstraintLayout editTextLayout,
      EditText edtPrompt, Guideline guidelineBottom, Guideline guidelineLeft, Guideline guidelineRight,
      Guideline guidelineTop, ImageView imgMack, RoundedImageView imgModel,
      RoundedImageView imgStyle, RecyclerView rcvDevices, CustomToolbarLayoutBinding toolbarModel,
      TextView txtAdvancedSetting, TextView txtAspectAtio, TextView txtInnerModel,
      TextView txtInnerStyle, TextView txtModelSeeMore, TextView txtModelStyle,
      TextView txtModelValue, TextView txtPrompt, TextView txtSeeMore, TextView txtStyleSeeMore,
      TextView txtStyleValue, TextView txvCounter, View viewDevices, View viewModel,
      View viewStyle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.btnGenerate = btnGenerate;
    this.editTextLayout = editTextLayout;
    this.edtPrompt = edtPrompt;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.imgMack = imgMack;
    this.imgModel = imgModel;
    this.imgStyle = imgStyle;
    this.rcvDevices = rcvDevices;
    this.toolbarModel = toolbarModel;
    this.txtAdvancedSetting = txtAdvancedSetting;
    this.txtAspectAtio = txtAspectAtio;
    this.txtInnerModel = txtInnerModel;
    this.txtInnerStyle = txtInnerStyle;
    this.txtModelSeeMore = txtModelSeeMore;
    this.txtModelStyle = txtModelStyle;
    this.txtModelValue = txtModelValue;
    this.txtPrompt = txtPrompt;
    this.txtSeeMore = txtSeeMore;
    this.txtStyleSeeMore = txtStyleSeeMore;
    this.txtStyleValue = txtStyleValue;
    this.txvCounter = txvCounter;
    this.viewDevices = viewDevices;
    this.viewModel = viewModel;
    this.viewStyle = viewStyle;
  }

  /**
   * The three-argument form fills in DataBindingUtil's default component and defers to the
   * four-argument overload.
   */
  @NonNull
  public static FragmentHomeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_home_edit under root when attachToRoot is true; otherwise root, if given,
    // only supplies layout params.
    return ViewDataBinding.<FragmentHomeEditBinding>inflateInternal(inflater, R.layout.fragment_home_edit, root, attachToRoot, component);
  }

  /**
   * Creates a detached tree with a null parent and no attach, through the two-argument overload
   * below.
   */
  @NonNull
  public static FragmentHomeEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the inflated root gets no parent layout params until it is
    // placed in a container.
    return ViewDataBinding.<FragmentHomeEditBinding>inflateInternal(inflater, R.layout.fragment_home_edit, null, false, component);
  }

  /**
   * For a view already inflated from fragment_home_edit; no new views are created.
   */
  @NonNull
  public static FragmentHomeEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The base picks the binding for view by layout id, and the result is narrowed to this type.
    return (FragmentHomeEditBinding)bind(component, view, R.layout.fragment_home_edit);
  }
}

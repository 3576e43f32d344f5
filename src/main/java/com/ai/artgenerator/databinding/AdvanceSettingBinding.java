/*
 * Abstract binding for the advance_setting layout. It has nine final view fields, set once by a
 * subclass constructor: two seek bars, the seed and negative-prompt fields, and their labels. The
 * inflate and bind overloads mirror each other. The ones without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms, which resolve the concrete class
 * through R.layout.advance_setting.
 */
package com.ai.artgenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.artgenerator.R;

public abstract class AdvanceSettingBinding extends ViewDataBinding {
  /**
   * Both seek bars report progress from zero, and the settings screen adds its own offsets to get
   * CFG scale and steps.
   */
  @NonNull
  public final SeekBar colorSeekBarCfg;

  @NonNull
  public final SeekBar colorSeekBarStep;

  @NonNull
  public final EditText edtPrompt;

  @NonNull
  public final EditText edtSeed;

  @NonNull
  public final TextView txtCfgScale;

  /**
   * The two Value labels are rewritten by the settings screen each time it stores a seek bar
   * value.
   */
  @NonNull
  public final TextView txtCfgScaleValue;

  @NonNull
  public final TextView txtSeed;

  @NonNull
  public final TextView txtStep;

  @NonNull
  public final TextView txtStepValue;

  /**
   * The view arguments arrive in alphabetical field order, and the subclass fills each one from
   * its slot in the bound-view array.
   */
  protected AdvanceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar colorSeekBarCfg, SeekBar colorSeekBarStep, EditText edtPrompt, EditText edtSeed,
      TextView txtCfgScale, TextView txtCfgScaleValue, TextView txtSeed, TextView txtStep,
      TextView txtStepValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorSeekBarCfg = colorSeekBarCfg;
    this.colorSeekBarStep = colorSeekBarStep;
    this.edtPrompt = edtPrompt;
    this.edtSeed = edtSeed;
    this.txtCfgScale = txtCfgScale;
    this.txtCfgScaleValue = txtCfgScaleValue;
    this.txtSeed = txtSeed;
    this.txtStep = txtStep;
    this.txtStepValue = txtStepValue;
  }

  @NonNull
  public static AdvanceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdvanceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The settings fragment passes its container with false, so the fragment manager attaches the
    // view itself.
    return ViewDataBinding.<AdvanceSettingBinding>inflateInternal(inflater, R.layout.advance_setting, root, attachToRoot, component);
  }

  @NonNull
  public static AdvanceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdvanceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdvanceSettingBinding>inflateInternal(inflater, R.layout.advance_setting, null, false, component);
  }

  @NonNull
  public static AdvanceSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdvanceSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated advance_setting layout.
    return (AdvanceSettingBinding)bind(component, view, R.layout.advance_setting);
  }
}

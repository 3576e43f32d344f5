/*
 * Resolves a binding object for an inflated layout by using two lookups that must agree with each
 * other. First, a static sparse table translates the layout resource id into a small local
 * constant, and that constant selects a switch case. The chosen case then checks the root view's
 * tag against the expected "layout/<name>_0" string before it constructs the matching binding. For
 * the reverse direction, a nested holder class maps tag strings back to resource ids, and a second
 * holder maps variable ids to names. Both holders are loaded on first use, so adding a layout
 * means updating the constants, the sparse table, the switch and the tag map together.
 */
package com.ai.artgenerator;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.artgenerator.databinding.ActivtyMainBindingImpl;
import com.ai.artgenerator.databinding.AdvanceSettingBindingImpl;
import com.ai.artgenerator.databinding.CustomToolbarLayoutBindingImpl;
import com.ai.artgenerator.databinding.FragmentHistoryBindingImpl;
import com.ai.artgenerator.databinding.FragmentHomeBindingImpl;
import com.ai.artgenerator.databinding.FragmentHomeEditBindingImpl;
import com.ai.artgenerator.databinding.GeneratePromptBindingImpl;
import com.ai.artgenerator.databinding.GenerateResultBindingImpl;
import com.ai.artgenerator.databinding.GenerateViewBindingImpl;
import com.ai.artgenerator.databinding.GeneratedPromptLayoutBindingImpl;
import com.ai.artgenerator.databinding.HomeCustomToolbarLayoutBindingImpl;
import com.ai.artgenerator.databinding.InspirationLayoutBindingImpl;
import com.ai.artgenerator.databinding.LayoutNativeAdsBindingImpl;
import com.ai.artgenerator.databinding.ModelLayoutBindingImpl;
import com.ai.artgenerator.databinding.SplashLayoutBindingImpl;
import com.ai.artgenerator.databinding.StyleLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key. That makes
   * 0 mean "layout not handled here", so every constant must be positive and distinct.
   */
  private static final int LAYOUT_ACTIVTYMAIN = 1;

  private static final int LAYOUT_ADVANCESETTING = 2;

  private static final int LAYOUT_CUSTOMTOOLBARLAYOUT = 3;

  private static final int LAYOUT_FRAGMENTHISTORY = 4;

  private static final int LAYOUT_FRAGMENTHOME = 5;

  private static final int LAYOUT_FRAGMENTHOMEEDIT = 6;

  private static final int LAYOUT_GENERATEPROMPT = 7;

  private static final int LAYOUT_GENERATERESULT = 8;

  private static final int LAYOUT_GENERATEVIEW = 9;

  private static final int LAYOUT_GENERATEDPROMPTLAYOUT = 10;

  private static final int LAYOUT_HOMECUSTOMTOOLBARLAYOUT = 11;

  private static final int LAYOUT_INSPIRATIONLAYOUT = 12;

  private static final int LAYOUT_LAYOUTNATIVEADS = 13;

  private static final int LAYOUT_MODELLAYOUT = 14;

  private static final int LAYOUT_SPLASHLAYOUT = 15;

  private static final int LAYOUT_STYLELAYOUT = 16;

  /**
   * The capacity of 16 equals the number of entries put in the static block below. Keys are
   * R.layout ids and values are the local constants above; nothing writes to this table after
   * class initialization.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activty_main, LAYOUT_ACTIVTYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.advance_setting, LAYOUT_ADVANCESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_toolbar_layout, LAYOUT_CUSTOMTOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_edit, LAYOUT_FRAGMENTHOMEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generate_prompt, LAYOUT_GENERATEPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generate_result, LAYOUT_GENERATERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generate_view, LAYOUT_GENERATEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generated_prompt_layout, LAYOUT_GENERATEDPROMPTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_custom_toolbar_layout, LAYOUT_HOMECUSTOMTOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inspiration_layout, LAYOUT_INSPIRATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_native_ads, LAYOUT_LAYOUTNATIVEADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.model_layout, LAYOUT_MODELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_layout, LAYOUT_SPLASHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.style_layout, LAYOUT_STYLELAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id absent from the table yields 0, which skips the whole block and ends at the null
    // return. For example, any layout not among the sixteen listed returns null rather than
    // throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch so the null check applies to every known layout at once.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view carries no tag cannot be matched to a binding. This is
        // raised as an error instead of returning null, so callers see the mismatch rather than a
        // missing binding.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVTYMAIN: {
          // The literal is on the left of equals, so a tag of another type simply fails the match
          // instead of throwing a cast error. For example, R.layout.generate_view maps to 9, and
          // case 9 accepts only "layout/generate_view_0". Any other tag throws
          // IllegalArgumentException with the received value in its message.
          if("layout/activty_main_0".equals(tag)) {
            return new ActivtyMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activty_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ADVANCESETTING: {
          if("layout/advance_setting_0".equals(tag)) {
            return new AdvanceSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for advance_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMTOOLBARLAYOUT: {
          if("layout/custom_toolbar_layout_0".equals(tag)) {
            return new CustomToolbarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_toolbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if("layout/fragment_history_0".equals(tag)) {
            return new FragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEEDIT: {
          if("layout/fragment_home_edit_0".equals(tag)) {
            return new FragmentHomeEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERATEPROMPT: {
          if("layout/generate_prompt_0".equals(tag)) {
            return new GeneratePromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for generate_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERATERESULT: {
          if("layout/generate_result_0".equals(tag)) {
            return new GenerateResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for generate_result is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERATEVIEW: {
          if("layout/generate_view_0".equals(tag)) {
            return new GenerateViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for generate_view is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERATEDPROMPTLAYOUT: {
          if("layout/generated_prompt_layout_0".equals(tag)) {
            return new GeneratedPromptLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for generated_prompt_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECUSTOMTOOLBARLAYOUT: {
          if("layout/home_custom_toolbar_layout_0".equals(tag)) {
            return new HomeCustomToolbarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_custom_toolbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INSPIRATIONLAYOUT: {
          if("layout/inspiration_layout_0".equals(tag)) {
            return new InspirationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inspiration_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNATIVEADS: {
          if("layout/layout_native_ads_0".equals(tag)) {
            return new LayoutNativeAdsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_native_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_MODELLAYOUT: {
          if("layout/model_layout_0".equals(tag)) {
            return new ModelLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for model_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLASHLAYOUT: {
          if("layout/splash_layout_0".equals(tag)) {
            return new SplashLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_STYLELAYOUT: {
          if("layout/style_layout_0".equals(tag)) {
            return new StyleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for style_layout is invalid. Received: " + tag);
        }
      }
    }
    // Only unknown layout ids reach this line, because each of the sixteen cases either returns a
    // binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout this overload only requires the first view to have a tag. It returns null
    // in every case, because no case here constructs a binding from several root views.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unrecognized tag, so callers can treat 0
    // uniformly as "no layout".
    if (tag == null) {
      return 0;
    }
    // The first call here triggers InnerLayoutIdLookup's static initializer, which fills the map
    // once. A missing key unboxes to nothing, so it is mapped to 0 explicitly instead of unboxing
    // null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The table holds only id 0, so any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is sized for its single element, a mapper from the data binding base adapters
    // library. That mapper is returned so lookups that this class does not handle can be tried
    // there.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the one variable name, "_all" at id 0, which matches the single constant in BR. Keeping
   * it in a nested class defers building the array until convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Mirrors the tag strings tested in getDataBinder, with 16 entries for the 16 layouts. A tag
   * added there but not here makes getLayoutId return 0 for that layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/activty_main_0", R.layout.activty_main);
      sKeys.put("layout/advance_setting_0", R.layout.advance_setting);
      sKeys.put("layout/custom_toolbar_layout_0", R.layout.custom_toolbar_layout);
      sKeys.put("layout/fragment_history_0", R.layout.fragment_history);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_edit_0", R.layout.fragment_home_edit);
      sKeys.put("layout/generate_prompt_0", R.layout.generate_prompt);
      sKeys.put("layout/generate_result_0", R.layout.generate_result);
      sKeys.put("layout/generate_view_0", R.layout.generate_view);
      sKeys.put("layout/generated_prompt_layout_0", R.layout.generated_prompt_layout);
      sKeys.put("layout/home_custom_toolbar_layout_0", R.layout.home_custom_toolbar_layout);
      sKeys.put("layout/inspiration_layout_0", R.layout.inspiration_layout);
      sKeys.put("layout/layout_native_ads_0", R.layout.layout_native_ads);
      sKeys.put("layout/model_layout_0", R.layout.model_layout);
      sKeys.put("layout/splash_layout_0", R.layout.splash_layout);
      sKeys.put("layout/style_layout_0", R.layout.style_layout);
    }
  }
}

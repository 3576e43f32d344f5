/*
 * Registers MyViewModel with Hilt in the same way as the history view model. BindsModule maps the
 * class-name string to the instance inside ViewModelC. KeyModule adds that string to the key set
 * in ActivityRetainedC, so both literals must stay identical.
 */
package com.ai.artgenerator.Ui.api.Utils;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyViewModel_HiltModules {
  private MyViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.ai.artgenerator.Ui.api.Utils.MyViewModel")
    public abstract ViewModel binds(MyViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.ai.artgenerator.Ui.api.Utils.MyViewModel";
    }
  }
}

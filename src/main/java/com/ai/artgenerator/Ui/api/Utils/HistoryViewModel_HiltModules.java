/*
 * Registers HistoryViewModel with Hilt's ViewModel lookup in two parts. BindsModule, installed in
 * ViewModelC, puts the instance into a string-keyed map. KeyModule, installed in
 * ActivityRetainedC, adds the same class-name string to a key set. The matching string is what
 * pairs the map entry with its key.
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

public final class HistoryViewModel_HiltModules {
  private HistoryViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.ai.artgenerator.Ui.api.Utils.HistoryViewModel")
    public abstract ViewModel binds(HistoryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.ai.artgenerator.Ui.api.Utils.HistoryViewModel";
    }
  }
}

/*
 * Defines the Dagger component tree for ApplicationClass as nested abstract classes. The singleton
 * SingletonC, which also installs ApiModule, sits at the top, followed by ActivityRetainedC, then
 * ActivityC and ViewModelC, and below them the fragment, view and service components. A parent
 * reaches a child only through a builder module: the module lists the child in subcomponents and
 * binds the child's Builder to the matching Hilt builder interface. Hilt's component managers can
 * therefore ask for a generic builder and receive this tree's. The injector interfaces each
 * component implements decide which Android classes it can inject. The ViewModel wiring is split,
 * with key modules in ActivityRetainedC and binds modules in ViewModelC.
 */
package com.ai.artgenerator.Ui.core;

import com.ai.artgenerator.Ui.Activity.MainActivity_GeneratedInjector;
import com.ai.artgenerator.Ui.Fragments.GeneratePromptFragment_GeneratedInjector;
import com.ai.artgenerator.Ui.Fragments.GeneratePromptViewFragment_GeneratedInjector;
import com.ai.artgenerator.Ui.Fragments.HistoryFragment_GeneratedInjector;
import com.ai.artgenerator.Ui.Fragments.HomeEditFragment_GeneratedInjector;
import com.ai.artgenerator.Ui.Fragments.HomeFragment_GeneratedInjector;
import com.ai.artgenerator.Ui.Fragments.ModelFragment_GeneratedInjector;
import com.ai.artgenerator.Ui.Fragments.ResultFragment_GeneratedInjector;
import com.ai.artgenerator.Ui.api.Utils.HistoryViewModel_HiltModules;
import com.ai.artgenerator.Ui.api.Utils.MyViewModel_HiltModules;
import com.rehthinkdev.chatgpt.api.ApiModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * A collection of components and their builders that are installed in the component tree for {@link com.ai.artgenerator.Ui.core.ApplicationClass}.
 */
public final class ApplicationClass_HiltComponents {
  /**
   * The private constructor stops this holder of nested types from being instantiated.
   */
  private ApplicationClass_HiltComponents() {
  }

  /**
   * A component whose lifetime is the life of the application.
   */
  @Component(
      modules = {
          ApiModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements ApplicationClass_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * A component whose lifetime is the life of the service.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * Builder for the service child of SingletonC. Binding it in ServiceCBuilderModule lets
     * ServiceComponentManager create one component per service through the entry point SingletonC
     * implements.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the activity retained.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HistoryViewModel_HiltModules.KeyModule.class,
          MyViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Builder for the child of SingletonC reached through ActivityRetainedCBuilderModule. The
    // component it builds is @ActivityRetainedScoped and hosts both ViewModel key sets and the
    // builders for ActivityC and ViewModelC.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the activity.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Builder for ActivityC, a child of ActivityRetainedC. ActivityC injects MainActivity,
    // supplies the default ViewModel factories and offers builders for FragmentC and ViewC.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the ViewModel.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HistoryViewModel_HiltModules.BindsModule.class,
          MyViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Builder for the per-ViewModel component, created from ActivityRetainedC. Its BindsModule
    // entries fill the @HiltViewModelMap, which HiltViewModelFactory reads through
    // ViewModelFactoriesEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the view.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Builder for a view's component under ActivityC. ViewC installs no modules, so it offers only
     * what its ancestors bind.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the fragment.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements GeneratePromptFragment_GeneratedInjector,
      GeneratePromptViewFragment_GeneratedInjector,
      HistoryFragment_GeneratedInjector,
      HomeEditFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      ModelFragment_GeneratedInjector,
      ResultFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Builder for FragmentC under ActivityC. One component type serves all seven fragment
    // injectors listed on the class, and it also builds ViewWithFragmentC.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the view with a fragment.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Builder for views attached to a fragment. Like ViewC, it installs no modules of its own.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Code that asks for a ServiceComponentBuilder receives ServiceC.Builder.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in SingletonC, which makes ActivityRetainedC its child.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * SingletonC's ActivityRetainedComponentBuilderEntryPoint resolves to this binding.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC is created below the retained component.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager gets this builder through the entry point ActivityRetainedC
     * implements.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC rather than
   * its child.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * A request for ViewModelComponentBuilder yields ViewModelC.Builder, so each ViewModel gets
     * its own component from the retained one.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so views without a fragment get their component from the activity's.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * ViewComponentManager reaches this through the ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, so fragment components are children of the activity's component, not
   * of the retained one.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * FragmentComponentManager obtains this builder through the entry point ActivityC implements.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed only in FragmentC, which is the sole place a ViewWithFragmentC can be built.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Serves ViewComponentManager's ViewWithFragmentComponentBuilderEntryPoint, which FragmentC
     * implements.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }
}

/*
 * Creates MyViewModel instances for Dagger. Each get() call asks the injected provider for a
 * Repository and passes it to the constructor through newInstance.
 */
package com.ai.artgenerator.Ui.api.Utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyViewModel_Factory implements Factory<MyViewModel> {
  private final Provider<Repository> repositoryProvider;

  public MyViewModel_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static MyViewModel_Factory create(Provider<Repository> repositoryProvider) {
    return new MyViewModel_Factory(repositoryProvider);
  }

  /**
   * Lets a caller that already holds a Repository build the view model without going through a
   * provider.
   */
  public static MyViewModel newInstance(Repository repository) {
    return new MyViewModel(repository);
  }
}

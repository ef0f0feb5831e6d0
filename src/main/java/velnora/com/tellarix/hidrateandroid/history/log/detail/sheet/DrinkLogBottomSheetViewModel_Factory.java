/*
 * Builds DrinkLogBottomSheetViewModel instances whose only dependency is a CoroutineDispatcher.
 * create captures the dispatcher provider. get reads it each time and passes the value to
 * newInstance, which calls the constructor.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail.sheet;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DrinkLogBottomSheetViewModel_Factory implements Factory<DrinkLogBottomSheetViewModel> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public DrinkLogBottomSheetViewModel_Factory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DrinkLogBottomSheetViewModel get() {
    // Each call constructs a new view model. Only the dispatcher may be shared between calls,
    // depending on how its provider is scoped.
    return newInstance(dispatcherProvider.get());
  }

  public static DrinkLogBottomSheetViewModel_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DrinkLogBottomSheetViewModel_Factory(dispatcherProvider);
  }

  public static DrinkLogBottomSheetViewModel newInstance(CoroutineDispatcher dispatcher) {
    return new DrinkLogBottomSheetViewModel(dispatcher);
  }
}

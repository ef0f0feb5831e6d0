/*
 * Supplies FitbitUtils to dependency injection. get() asks the provider for a FitBitServiceManager
 * and passes it to the constructor; create wraps a provider, and newInstance takes a ready
 * manager.
 */
package velnora.com.tellarix.hidrateandroid.utils.fitness;

import com.tellarix.networking.managers.FitBitServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FitbitUtils from the FitBitServiceManager its provider gives.
 */
public final class FitbitUtils_Factory implements Factory<FitbitUtils> {
  private final Provider<FitBitServiceManager> fitBitServiceManagerProvider;

  public FitbitUtils_Factory(Provider<FitBitServiceManager> fitBitServiceManagerProvider) {
    this.fitBitServiceManagerProvider = fitBitServiceManagerProvider;
  }

  @Override
  public FitbitUtils get() {
    // No caching here: every get() call fetches the manager again and returns a new FitbitUtils.
    return newInstance(fitBitServiceManagerProvider.get());
  }

  public static FitbitUtils_Factory create(Provider<FitBitServiceManager> fitBitServiceManagerProvider) {
    return new FitbitUtils_Factory(fitBitServiceManagerProvider);
  }

  public static FitbitUtils newInstance(FitBitServiceManager fitBitServiceManager) {
    return new FitbitUtils(fitBitServiceManager);
  }
}

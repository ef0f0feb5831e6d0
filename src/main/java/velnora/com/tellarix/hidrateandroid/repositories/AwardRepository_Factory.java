/*
 * Each get call asks the provider for a TellarixServiceManager at that moment and passes it to
 * newInstance. Every call therefore makes a new AwardRepository; nothing is cached.
 */
package velnora.com.tellarix.hidrateandroid.repositories;

import com.tellarix.networking.managers.TellarixServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds an AwardRepository from a TellarixServiceManager provider.
 */
public final class AwardRepository_Factory implements Factory<AwardRepository> {
  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  public AwardRepository_Factory(Provider<TellarixServiceManager> tellarixServiceManagerProvider) {
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
  }

  @Override
  public AwardRepository get() {
    return newInstance(tellarixServiceManagerProvider.get());
  }

  public static AwardRepository_Factory create(
      Provider<TellarixServiceManager> tellarixServiceManagerProvider) {
    return new AwardRepository_Factory(tellarixServiceManagerProvider);
  }

  /**
   * Builds the repository directly from a manager the caller already has, without any provider.
   */
  public static AwardRepository newInstance(TellarixServiceManager tellarixServiceManager) {
    return new AwardRepository(tellarixServiceManager);
  }
}

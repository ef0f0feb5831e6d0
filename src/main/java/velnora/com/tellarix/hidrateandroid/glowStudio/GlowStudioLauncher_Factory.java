/*
 * Builds GlowStudioLauncher objects for Dagger by pulling a BottleRepository, an
 * RxBLEBottleConnectionManager and a BillingRepository from three stored providers and passing
 * them to the launcher's constructor. The static create method wraps the providers into a factory,
 * get resolves each provider on every call, and newInstance builds a launcher directly for callers
 * that already hold the three objects.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio;

import com.tellarix.iap.BillingRepository;
import com.tellarix.persistence.BottleRepository;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;

import javax.inject.Provider;

public final class GlowStudioLauncher_Factory implements Factory<GlowStudioLauncher> {
  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  public GlowStudioLauncher_Factory(Provider<BottleRepository> bottleRepositoryProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.rxBLEBottleConnectionManagerProvider = rxBLEBottleConnectionManagerProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  @Override
  public GlowStudioLauncher get() {
    // Each call asks every provider again, so whether launchers share these objects depends on how
    // the providers are scoped; the arguments follow the constructor's order.
    return newInstance(bottleRepositoryProvider.get(), rxBLEBottleConnectionManagerProvider.get(), billingRepositoryProvider.get());
  }

  public static GlowStudioLauncher_Factory create(
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    return new GlowStudioLauncher_Factory(bottleRepositoryProvider, rxBLEBottleConnectionManagerProvider, billingRepositoryProvider);
  }

  public static GlowStudioLauncher newInstance(BottleRepository bottleRepository,
      RxBLEBottleConnectionManager rxBLEBottleConnectionManager,
      BillingRepository billingRepository) {
    return new GlowStudioLauncher(bottleRepository, rxBLEBottleConnectionManager, billingRepository);
  }
}

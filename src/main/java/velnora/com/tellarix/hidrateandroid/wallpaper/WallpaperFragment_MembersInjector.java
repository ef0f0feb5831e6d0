/*
 * Sets a WallpaperFragment's billingRepository from a Provider. injectMembers asks the provider
 * for a repository and hands it to the static injectBillingRepository, which assigns the field
 * directly, so the field must be reachable from this package.
 */
package velnora.com.tellarix.hidrateandroid.wallpaper;

import com.tellarix.iap.BillingRepository;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets billingRepository on a WallpaperFragment that already exists.
 */
public final class WallpaperFragment_MembersInjector implements MembersInjector<WallpaperFragment> {
  private final Provider<BillingRepository> billingRepositoryProvider;

  public WallpaperFragment_MembersInjector(Provider<BillingRepository> billingRepositoryProvider) {
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  /**
   * Static factory; same result as the constructor.
   */
  public static MembersInjector<WallpaperFragment> create(Provider<BillingRepository> billingRepositoryProvider) {
    return new WallpaperFragment_MembersInjector(billingRepositoryProvider);
  }

  @Override
  public void injectMembers(WallpaperFragment instance) {
    // Calls get() on each injection, so whether fragments share one repository depends on the
    // provider.
    injectBillingRepository(instance, billingRepositoryProvider.get());
  }

  public static void injectBillingRepository(WallpaperFragment instance, BillingRepository billingRepository) {
    instance.billingRepository = billingRepository;
  }
}

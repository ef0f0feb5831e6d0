/*
 * Builds GlowStudioViewModel instances for Dagger by holding one Provider per constructor
 * dependency and resolving all five each time an instance is requested. create wraps the providers
 * in a factory. get pulls a current value from every provider and hands them to newInstance, which
 * calls the constructor directly. Nothing is kept between calls except the stored providers, so
 * every get returns a newly constructed view model.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui;

import android.app.Application;

import com.tellarix.iap.BillingRepository;
import com.tellarix.networking.managers.GlowStudioServiceManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import velnora.com.tellarix.GenericConfigCheck;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GlowStudioViewModel_Factory implements Factory<GlowStudioViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<GlowStudioServiceManager> glowStudioServiceManagerProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<GenericConfigCheck> genericConfigCheckProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Private, so instances come only from create; each provider is stored as given, with no null
   * checks.
   */
  private GlowStudioViewModel_Factory(Provider<Application> applicationProvider,
      Provider<GlowStudioServiceManager> glowStudioServiceManagerProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.glowStudioServiceManagerProvider = glowStudioServiceManagerProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.genericConfigCheckProvider = genericConfigCheckProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GlowStudioViewModel get() {
    // Resolves the providers in the constructor's parameter order: application, service manager,
    // billing repository, config check, dispatcher. Whether two calls receive the same dependency
    // objects depends on each provider's own scope, not on this factory.
    return newInstance(applicationProvider.get(), glowStudioServiceManagerProvider.get(), billingRepositoryProvider.get(), genericConfigCheckProvider.get(), dispatcherProvider.get());
  }

  public static GlowStudioViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<GlowStudioServiceManager> glowStudioServiceManagerProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GlowStudioViewModel_Factory(applicationProvider, glowStudioServiceManagerProvider, billingRepositoryProvider, genericConfigCheckProvider, dispatcherProvider);
  }

  /**
   * Constructs the view model from already resolved values without touching the providers; the
   * argument order mirrors the constructor's.
   */
  public static GlowStudioViewModel newInstance(Application application,
      GlowStudioServiceManager glowStudioServiceManager, BillingRepository billingRepository,
      GenericConfigCheck genericConfigCheck, CoroutineDispatcher dispatcher) {
    return new GlowStudioViewModel(application, glowStudioServiceManager, billingRepository, genericConfigCheck, dispatcher);
  }
}

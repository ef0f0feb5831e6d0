/*
 * Sets the application's injected fields from one Provider per field. injectMembers reads all
 * eight in declaration order. The two Lazy fields get a DoubleCheck.lazy wrapper, whose provider
 * runs once on the first get() and is cached, while the other six are obtained right away. Each
 * static inject method writes a single field, so fields can also be set one at a time.
 */
package velnora.com.tellarix.hidrateandroid.models;

import androidx.hilt.work.HiltWorkerFactory;

import com.tellarix.location.LocationLifecycleObserver;
import com.tellarix.networking.FlipperInitializer;
import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import velnora.com.tellarix.GenericConfigCheck;
import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager;
import velnora.com.tellarix.hidrateandroid.ble.BleSyncLifecycleObserver;
import velnora.com.tellarix.hidrateandroid.repositories.AwardRepository;

import java.util.Set;
import okhttp3.Interceptor;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the injected fields on the TellarixApplication instance.
 */
public final class TellarixApplication_MembersInjector implements MembersInjector<TellarixApplication> {
  private final Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider;

  private final Provider<GenericConfigCheck> genericConfigCheckProvider;

  private final Provider<BleSyncLifecycleObserver> bleLifecycleObserverProvider;

  private final Provider<LocationLifecycleObserver> locationLifecycleObserverProvider;

  private final Provider<AwardRepository> awardRepositoryProvider;

  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<Set<Interceptor>> debugInterceptorsProvider;

  private final Provider<FlipperInitializer> flipperInitializerProvider;

  /**
   * Stores the providers only; nothing is created until injectMembers runs.
   */
  public TellarixApplication_MembersInjector(Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider,
      Provider<BleSyncLifecycleObserver> bleLifecycleObserverProvider,
      Provider<LocationLifecycleObserver> locationLifecycleObserverProvider,
      Provider<AwardRepository> awardRepositoryProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<Set<Interceptor>> debugInterceptorsProvider,
      Provider<FlipperInitializer> flipperInitializerProvider) {
    this.trophyAnalyticsManagerProvider = trophyAnalyticsManagerProvider;
    this.genericConfigCheckProvider = genericConfigCheckProvider;
    this.bleLifecycleObserverProvider = bleLifecycleObserverProvider;
    this.locationLifecycleObserverProvider = locationLifecycleObserverProvider;
    this.awardRepositoryProvider = awardRepositoryProvider;
    this.workerFactoryProvider = workerFactoryProvider;
    this.debugInterceptorsProvider = debugInterceptorsProvider;
    this.flipperInitializerProvider = flipperInitializerProvider;
  }

  /**
   * Static factory taking the same eight providers, in the same order, as the constructor.
   */
  public static MembersInjector<TellarixApplication> create(Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider,
      Provider<BleSyncLifecycleObserver> bleLifecycleObserverProvider,
      Provider<LocationLifecycleObserver> locationLifecycleObserverProvider,
      Provider<AwardRepository> awardRepositoryProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<Set<Interceptor>> debugInterceptorsProvider,
      Provider<FlipperInitializer> flipperInitializerProvider) {
    return new TellarixApplication_MembersInjector(trophyAnalyticsManagerProvider, genericConfigCheckProvider, bleLifecycleObserverProvider, locationLifecycleObserverProvider, awardRepositoryProvider, workerFactoryProvider, debugInterceptorsProvider, flipperInitializerProvider);
  }

  @Override
  public void injectMembers(TellarixApplication instance) {
    // DoubleCheck.lazy wraps the provider so the first get() builds the instance and later calls
    // return it; creation is put off past injection until something asks for it.
    injectTrophyAnalyticsManager(instance, DoubleCheck.lazy(trophyAnalyticsManagerProvider));
    injectGenericConfigCheck(instance, DoubleCheck.lazy(genericConfigCheckProvider));
    // Non-lazy fields call get() now, so building these objects, and any failure in doing so,
    // happens during injection.
    injectBleLifecycleObserver(instance, bleLifecycleObserverProvider.get());
    injectLocationLifecycleObserver(instance, locationLifecycleObserverProvider.get());
    injectAwardRepository(instance, awardRepositoryProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectDebugInterceptors(instance, debugInterceptorsProvider.get());
    injectFlipperInitializer(instance, flipperInitializerProvider.get());
  }

  /**
   * Writes straight to the field: Kotlin exposes a lateinit property's backing field with the
   * setter's visibility, which here is public.
   */
  public static void injectTrophyAnalyticsManager(TellarixApplication instance, Lazy<TrophyAnalyticsManager> trophyAnalyticsManager) {
    instance.trophyAnalyticsManager = trophyAnalyticsManager;
  }

  public static void injectGenericConfigCheck(TellarixApplication instance, Lazy<GenericConfigCheck> genericConfigCheck) {
    instance.genericConfigCheck = genericConfigCheck;
  }

  /**
   * Assigning replaces any earlier value; nothing checks whether the field was already set.
   */
  public static void injectBleLifecycleObserver(TellarixApplication instance, BleSyncLifecycleObserver bleLifecycleObserver) {
    instance.bleLifecycleObserver = bleLifecycleObserver;
  }

  public static void injectLocationLifecycleObserver(TellarixApplication instance, LocationLifecycleObserver locationLifecycleObserver) {
    instance.locationLifecycleObserver = locationLifecycleObserver;
  }

  public static void injectAwardRepository(TellarixApplication instance, AwardRepository awardRepository) {
    instance.awardRepository = awardRepository;
  }

  /**
   * This value is what the application's workManagerConfiguration getter hands to WorkManager.
   */
  public static void injectWorkerFactory(TellarixApplication instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectDebugInterceptors(TellarixApplication instance, Set<Interceptor> debugInterceptors) {
    instance.debugInterceptors = debugInterceptors;
  }

  public static void injectFlipperInitializer(TellarixApplication instance, FlipperInitializer flipperInitializer) {
    instance.flipperInitializer = flipperInitializer;
  }
}

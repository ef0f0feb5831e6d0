/*
 * Builds AddUpdateHCSipsUseCase instances from nine Dagger providers. create wraps the providers.
 * get pulls one value from each provider on every call and passes them to newInstance, which calls
 * the constructor directly. The argument order is fixed by the constructor's parameter list, so
 * adding, removing or reordering a dependency means changing the fields, create, get and
 * newInstance together. Whether two use cases share a dependency depends only on what each
 * provider returns, not on anything in this class.
 */
package velnora.com.tellarix.hidrateandroid.fragments;

import android.content.Context;

import com.tellarix.networking.managers.TellarixServiceManager;
import com.tellarix.persistence.BottleRepository;
import com.tellarix.persistence.CurrentUserProvider;
import com.tellarix.persistence.DayRepository;
import com.tellarix.persistence.LiquidRepository;
import com.tellarix.persistence.SipRepository;
import com.tellarix.persistence.UserSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import velnora.com.tellarix.hidrateandroid.utils.WearableManager;

public final class AddUpdateHCSipsUseCase_Factory implements Factory<AddUpdateHCSipsUseCase> {
  /**
   * Each field keeps a provider rather than a value, so no dependency is resolved until get runs.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<DayRepository> dayRepositoryProvider;

  private final Provider<SipRepository> sipRepositoryProvider;

  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<LiquidRepository> liquidRepositoryProvider;

  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  private final Provider<CurrentUserProvider> userProvider;

  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<WearableManager> wearableManagerProvider;

  /**
   * Private, so instances come only through create.
   */
  private AddUpdateHCSipsUseCase_Factory(Provider<Context> applicationContextProvider,
      Provider<DayRepository> dayRepositoryProvider,
      Provider<SipRepository> sipRepositoryProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<LiquidRepository> liquidRepositoryProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<CurrentUserProvider> userProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<WearableManager> wearableManagerProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.dayRepositoryProvider = dayRepositoryProvider;
    this.sipRepositoryProvider = sipRepositoryProvider;
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.liquidRepositoryProvider = liquidRepositoryProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.userProvider = userProvider;
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
    this.wearableManagerProvider = wearableManagerProvider;
  }

  /**
   * Resolves all nine providers in declaration order each time it is called, so no use case is
   * cached here; each call builds a separate instance.
   */
  @Override
  public AddUpdateHCSipsUseCase get() {
    // All nine get calls finish before the constructor starts, so a provider that throws ends the
    // call before any use case is built.
    return newInstance(applicationContextProvider.get(), dayRepositoryProvider.get(), sipRepositoryProvider.get(), bottleRepositoryProvider.get(), liquidRepositoryProvider.get(), userSettingsRepositoryProvider.get(), userProvider.get(), tellarixServiceManagerProvider.get(), wearableManagerProvider.get());
  }

  /**
   * Stores the providers without invoking any of them, so building this factory triggers no
   * dependency work.
   */
  public static AddUpdateHCSipsUseCase_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<DayRepository> dayRepositoryProvider,
      Provider<SipRepository> sipRepositoryProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<LiquidRepository> liquidRepositoryProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<CurrentUserProvider> userProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<WearableManager> wearableManagerProvider) {
    return new AddUpdateHCSipsUseCase_Factory(applicationContextProvider, dayRepositoryProvider, sipRepositoryProvider, bottleRepositoryProvider, liquidRepositoryProvider, userSettingsRepositoryProvider, userProvider, tellarixServiceManagerProvider, wearableManagerProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the use case directly; each argument
   * goes unchanged to the constructor in the same order, and none is checked for null here.
   */
  public static AddUpdateHCSipsUseCase newInstance(Context applicationContext,
      DayRepository dayRepository, SipRepository sipRepository, BottleRepository bottleRepository,
      LiquidRepository liquidRepository, UserSettingsRepository userSettingsRepository,
      CurrentUserProvider user, TellarixServiceManager tellarixServiceManager,
      WearableManager wearableManager) {
    return new AddUpdateHCSipsUseCase(applicationContext, dayRepository, sipRepository, bottleRepository, liquidRepository, userSettingsRepository, user, tellarixServiceManager, wearableManager);
  }
}

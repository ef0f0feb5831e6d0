/*
 * Supplies AddUpdateSipUseCase instances to Dagger from eleven providers covering the application
 * Context, five repositories, the User, two service managers and two fitness helpers. The
 * constructor or create() only stores the providers; get() resolves every one of them and hands
 * the values to newInstance, which invokes the use case constructor in the same parameter order.
 * Each get() therefore yields a distinct use case object, while whether its dependencies are
 * shared or new depends on how each provider is bound.
 */
package velnora.com.tellarix.hidrateandroid.fragments;

import android.content.Context;

import com.tellarix.networking.managers.FitBitServiceManager;
import com.tellarix.networking.managers.TellarixServiceManager;
import com.tellarix.persistence.BottleRepository;
import com.tellarix.persistence.DayRepository;
import com.tellarix.persistence.LiquidRepository;
import com.tellarix.persistence.SipRepository;
import com.tellarix.persistence.UserSettingsRepository;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.utils.fitness.FitbitUtils;
import velnora.com.tellarix.hidrateandroid.utils.fitness.GoogleFitHelper;

import javax.inject.Provider;

public final class AddUpdateSipUseCase_Factory implements Factory<AddUpdateSipUseCase> {
  /**
   * A null provider is stored without a check and only fails, with a NullPointerException, once
   * get() dereferences it.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<DayRepository> dayRepositoryProvider;

  private final Provider<SipRepository> sipRepositoryProvider;

  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<LiquidRepository> liquidRepositoryProvider;

  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  /**
   * The User is resolved through its provider on every get(), so a use case built later sees
   * whatever User the provider yields at that moment rather than one captured when the factory was
   * made.
   */
  private final Provider<User> userProvider;

  private final Provider<FitBitServiceManager> fitBitServiceManagerProvider;

  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<FitbitUtils> fitbitUtilsProvider;

  private final Provider<GoogleFitHelper> googleFitHelperProvider;

  /**
   * Parameter order here must match create() and the field assignments; all eleven types differ,
   * so a swapped argument fails to compile rather than wiring the wrong dependency.
   */
  public AddUpdateSipUseCase_Factory(Provider<Context> applicationContextProvider,
      Provider<DayRepository> dayRepositoryProvider,
      Provider<SipRepository> sipRepositoryProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<LiquidRepository> liquidRepositoryProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<User> userProvider, Provider<FitBitServiceManager> fitBitServiceManagerProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<FitbitUtils> fitbitUtilsProvider, Provider<GoogleFitHelper> googleFitHelperProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.dayRepositoryProvider = dayRepositoryProvider;
    this.sipRepositoryProvider = sipRepositoryProvider;
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.liquidRepositoryProvider = liquidRepositoryProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.userProvider = userProvider;
    this.fitBitServiceManagerProvider = fitBitServiceManagerProvider;
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
    this.fitbitUtilsProvider = fitbitUtilsProvider;
    this.googleFitHelperProvider = googleFitHelperProvider;
  }

  @Override
  public AddUpdateSipUseCase get() {
    // The eleven get() calls run left to right, Context first and GoogleFitHelper last, so any
    // provider with side effects is triggered in that order; if one throws, the later ones are
    // never asked and no use case is made.
    return newInstance(applicationContextProvider.get(), dayRepositoryProvider.get(), sipRepositoryProvider.get(), bottleRepositoryProvider.get(), liquidRepositoryProvider.get(), userSettingsRepositoryProvider.get(), userProvider.get(), fitBitServiceManagerProvider.get(), tellarixServiceManagerProvider.get(), fitbitUtilsProvider.get(), googleFitHelperProvider.get());
  }

  /**
   * Static alternative to the constructor that returns a new factory each call; it does not
   * resolve any provider either.
   */
  public static AddUpdateSipUseCase_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<DayRepository> dayRepositoryProvider, Provider<SipRepository> sipRepositoryProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<LiquidRepository> liquidRepositoryProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider, Provider<User> userProvider,
      Provider<FitBitServiceManager> fitBitServiceManagerProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<FitbitUtils> fitbitUtilsProvider, Provider<GoogleFitHelper> googleFitHelperProvider) {
    return new AddUpdateSipUseCase_Factory(applicationContextProvider, dayRepositoryProvider, sipRepositoryProvider, bottleRepositoryProvider, liquidRepositoryProvider, userSettingsRepositoryProvider, userProvider, fitBitServiceManagerProvider, tellarixServiceManagerProvider, fitbitUtilsProvider, googleFitHelperProvider);
  }

  /**
   * Lets callers build the use case directly from ready values, bypassing the providers; get()
   * routes through here so both paths share one constructor call.
   */
  public static AddUpdateSipUseCase newInstance(Context applicationContext,
      DayRepository dayRepository, SipRepository sipRepository,
      BottleRepository bottleRepository, LiquidRepository liquidRepository,
      UserSettingsRepository userSettingsRepository, User user,
      FitBitServiceManager fitBitServiceManager, TellarixServiceManager tellarixServiceManager,
      FitbitUtils fitbitUtils, GoogleFitHelper googleFitHelper) {
    return new AddUpdateSipUseCase(applicationContext, dayRepository, sipRepository, bottleRepository, liquidRepository, userSettingsRepository, user, fitBitServiceManager, tellarixServiceManager, fitbitUtils, googleFitHelper);
  }
}

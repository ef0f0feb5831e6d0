/*
 * Produces AddUpdateSipsUseCase objects for Dagger, taking the same eleven dependency providers in
 * the same order as AddUpdateSipUseCase_Factory: the application Context, day, sip, bottle, liquid
 * and user settings repositories, the User, the Fitbit and Tellarix service managers, and the
 * Fitbit and Google Fit helpers. Construction or create() only keeps the providers; get() resolves
 * them all and forwards the values to newInstance, which calls the AddUpdateSipsUseCase
 * constructor. Each get() makes a new use case object.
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

public final class AddUpdateSipsUseCase_Factory implements Factory<AddUpdateSipsUseCase> {
  /**
   * Fields are final and set once in the constructor, so the factory's wiring cannot change after
   * it is built.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<DayRepository> dayRepositoryProvider;

  private final Provider<SipRepository> sipRepositoryProvider;

  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<LiquidRepository> liquidRepositoryProvider;

  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  /**
   * Read afresh on each get(), so the User handed to a new use case is whatever the provider
   * returns at that time.
   */
  private final Provider<User> userProvider;

  private final Provider<FitBitServiceManager> fitBitServiceManagerProvider;

  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<FitbitUtils> fitbitUtilsProvider;

  private final Provider<GoogleFitHelper> googleFitHelperProvider;

  /**
   * Argument order mirrors create() and newInstance; since the eleven parameter types are
   * distinct, mixing two up is a compile error, not a silent mis-wiring.
   */
  public AddUpdateSipsUseCase_Factory(Provider<Context> applicationContextProvider,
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
  public AddUpdateSipsUseCase get() {
    // Java evaluates these eleven calls left to right, so the Context provider is consulted first
    // and GoogleFitHelper last; an exception from any provider stops the rest and no use case is
    // returned.
    return newInstance(applicationContextProvider.get(), dayRepositoryProvider.get(), sipRepositoryProvider.get(), bottleRepositoryProvider.get(), liquidRepositoryProvider.get(), userSettingsRepositoryProvider.get(), userProvider.get(), fitBitServiceManagerProvider.get(), tellarixServiceManagerProvider.get(), fitbitUtilsProvider.get(), googleFitHelperProvider.get());
  }

  /**
   * Returns a new factory on every call and, like the constructor, asks no provider for a value,
   * so dependency resolution stays deferred to get().
   */
  public static AddUpdateSipsUseCase_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<DayRepository> dayRepositoryProvider, Provider<SipRepository> sipRepositoryProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<LiquidRepository> liquidRepositoryProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider, Provider<User> userProvider,
      Provider<FitBitServiceManager> fitBitServiceManagerProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<FitbitUtils> fitbitUtilsProvider, Provider<GoogleFitHelper> googleFitHelperProvider) {
    return new AddUpdateSipsUseCase_Factory(applicationContextProvider, dayRepositoryProvider, sipRepositoryProvider, bottleRepositoryProvider, liquidRepositoryProvider, userSettingsRepositoryProvider, userProvider, fitBitServiceManagerProvider, tellarixServiceManagerProvider, fitbitUtilsProvider, googleFitHelperProvider);
  }

  /**
   * Builds the use case from already resolved values without any provider, and is the single place
   * get() reaches the constructor.
   */
  public static AddUpdateSipsUseCase newInstance(Context applicationContext,
      DayRepository dayRepository, SipRepository sipRepository,
      BottleRepository bottleRepository, LiquidRepository liquidRepository,
      UserSettingsRepository userSettingsRepository, User user,
      FitBitServiceManager fitBitServiceManager, TellarixServiceManager tellarixServiceManager,
      FitbitUtils fitbitUtils, GoogleFitHelper googleFitHelper) {
    return new AddUpdateSipsUseCase(applicationContext, dayRepository, sipRepository, bottleRepository, liquidRepository, userSettingsRepository, user, fitBitServiceManager, tellarixServiceManager, fitbitUtils, googleFitHelper);
  }
}

/*
 * Fills six dependency fields of a ProfileComposeFragment: the day repository, the Fitbit helper,
 * the service manager, the goal use case, the integration use case and the trophy analytics
 * manager. The providers arrive through the constructor or create and are kept for the injector's
 * lifetime. injectMembers takes one value from each provider and writes it through a public static
 * setter. The setters can also be called alone when the objects are already in hand.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user;

import com.tellarix.networking.managers.TellarixServiceManager;
import com.tellarix.persistence.DayRepository;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager;
import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.models.IntegrationUseCase;
import velnora.com.tellarix.hidrateandroid.utils.fitness.FitbitUtils;

import javax.inject.Provider;

public final class ProfileComposeFragment_MembersInjector implements MembersInjector<ProfileComposeFragment> {
  private final Provider<DayRepository> dayRepositoryProvider;

  private final Provider<FitbitUtils> fitbitUtilsProvider;

  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<UpdateGoalUseCase> updateGoalUseCaseProvider;

  /**
   * This provider supplies IntegrationUseCase objects, but its value goes into the fragment field
   * named integrationModel, as injectIntegrationModel shows.
   */
  private final Provider<IntegrationUseCase> integrationModelProvider;

  private final Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider;

  public ProfileComposeFragment_MembersInjector(Provider<DayRepository> dayRepositoryProvider,
      Provider<FitbitUtils> fitbitUtilsProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<UpdateGoalUseCase> updateGoalUseCaseProvider,
      Provider<IntegrationUseCase> integrationModelProvider,
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider) {
    this.dayRepositoryProvider = dayRepositoryProvider;
    this.fitbitUtilsProvider = fitbitUtilsProvider;
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
    this.updateGoalUseCaseProvider = updateGoalUseCaseProvider;
    this.integrationModelProvider = integrationModelProvider;
    this.trophyAnalyticsManagerProvider = trophyAnalyticsManagerProvider;
  }

  public static MembersInjector<ProfileComposeFragment> create(
      Provider<DayRepository> dayRepositoryProvider, Provider<FitbitUtils> fitbitUtilsProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<UpdateGoalUseCase> updateGoalUseCaseProvider,
      Provider<IntegrationUseCase> integrationModelProvider,
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider) {
    return new ProfileComposeFragment_MembersInjector(dayRepositoryProvider, fitbitUtilsProvider, tellarixServiceManagerProvider, updateGoalUseCaseProvider, integrationModelProvider, trophyAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(ProfileComposeFragment instance) {
    // The fields are set one after another in declaration order. A provider that throws leaves the
    // earlier fields assigned and the later ones untouched.
    injectDayRepository(instance, dayRepositoryProvider.get());
    injectFitbitUtils(instance, fitbitUtilsProvider.get());
    injectTellarixServiceManager(instance, tellarixServiceManagerProvider.get());
    injectUpdateGoalUseCase(instance, updateGoalUseCaseProvider.get());
    // If IntegrationUseCase_Factory backs this provider, this line builds a new
    // IntegrationUseCase, and with it draws a User, three fitness helpers and an analytics manager
    // from their own providers.
    injectIntegrationModel(instance, integrationModelProvider.get());
    injectTrophyAnalyticsManager(instance, trophyAnalyticsManagerProvider.get());
  }

  /**
   * Each setter writes straight to a fragment field, so those fields must be visible from this
   * package and not private. None of the setters checks its argument for null.
   */
  public static void injectDayRepository(ProfileComposeFragment instance,
      DayRepository dayRepository) {
    instance.dayRepository = dayRepository;
  }

  public static void injectFitbitUtils(ProfileComposeFragment instance, FitbitUtils fitbitUtils) {
    instance.fitbitUtils = fitbitUtils;
  }

  public static void injectTellarixServiceManager(ProfileComposeFragment instance,
      TellarixServiceManager tellarixServiceManager) {
    instance.tellarixServiceManager = tellarixServiceManager;
  }

  public static void injectUpdateGoalUseCase(ProfileComposeFragment instance,
      UpdateGoalUseCase updateGoalUseCase) {
    instance.updateGoalUseCase = updateGoalUseCase;
  }

  /**
   * The setter's name follows the field name integrationModel, not the IntegrationUseCase type
   * name.
   */
  public static void injectIntegrationModel(ProfileComposeFragment instance,
      IntegrationUseCase integrationModel) {
    instance.integrationModel = integrationModel;
  }

  public static void injectTrophyAnalyticsManager(ProfileComposeFragment instance,
      TrophyAnalyticsManager trophyAnalyticsManager) {
    instance.trophyAnalyticsManager = trophyAnalyticsManager;
  }
}

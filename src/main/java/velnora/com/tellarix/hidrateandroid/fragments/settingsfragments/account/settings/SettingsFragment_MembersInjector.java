/*
 * Fills the dependency fields of an existing SettingsFragment. create stores six providers without
 * calling them; injectMembers later asks each one for a value in a fixed order and passes it to a
 * static setter that writes one field on the fragment. The static setters can also be called alone
 * to set a single field. Nothing is cached here, so each injectMembers call fetches values anew
 * unless a provider reuses its own.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings;

import com.tellarix.networking.managers.TellarixServiceManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager;
import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.models.IntegrationUseCase;
import velnora.com.tellarix.hidrateandroid.utils.HealthConnectIntegration;
import velnora.com.tellarix.hidrateandroid.utils.fitness.FitbitUtils;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  // Its value goes into the fragment's integrationModel field even though the type it yields is
  // IntegrationUseCase.
  private final Provider<IntegrationUseCase> integrationModelProvider;

  private final Provider<HealthConnectIntegration> healthConnectIntegrationProvider;

  private final Provider<FitbitUtils> fitbitUtilsProvider;

  private final Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider;

  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<UpdateGoalUseCase> updateGoalUseCaseProvider;

  // Private, so instances come only from create; the order of the six parameters must match the
  // order create passes them.
  private SettingsFragment_MembersInjector(
      Provider<IntegrationUseCase> integrationModelProvider,
      Provider<HealthConnectIntegration> healthConnectIntegrationProvider,
      Provider<FitbitUtils> fitbitUtilsProvider,
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<UpdateGoalUseCase> updateGoalUseCaseProvider) {
    this.integrationModelProvider = integrationModelProvider;
    this.healthConnectIntegrationProvider = healthConnectIntegrationProvider;
    this.fitbitUtilsProvider = fitbitUtilsProvider;
    this.trophyAnalyticsManagerProvider = trophyAnalyticsManagerProvider;
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
    this.updateGoalUseCaseProvider = updateGoalUseCaseProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<IntegrationUseCase> integrationModelProvider,
      Provider<HealthConnectIntegration> healthConnectIntegrationProvider,
      Provider<FitbitUtils> fitbitUtilsProvider,
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<UpdateGoalUseCase> updateGoalUseCaseProvider) {
    return new SettingsFragment_MembersInjector(integrationModelProvider, healthConnectIntegrationProvider, fitbitUtilsProvider, trophyAnalyticsManagerProvider, tellarixServiceManagerProvider, updateGoalUseCaseProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectIntegrationModel(instance, integrationModelProvider.get());
    injectHealthConnectIntegration(instance, healthConnectIntegrationProvider.get());
    injectFitbitUtils(instance, fitbitUtilsProvider.get());
    injectTrophyAnalyticsManager(instance, trophyAnalyticsManagerProvider.get());
    injectTellarixServiceManager(instance, tellarixServiceManagerProvider.get());
    injectUpdateGoalUseCase(instance, updateGoalUseCaseProvider.get());
  }

  // Plain field assignment with no null check, so the fragment's field must be reachable from this
  // package and a null argument simply clears it.
  public static void injectIntegrationModel(SettingsFragment instance,
      IntegrationUseCase integrationModel) {
    instance.integrationModel = integrationModel;
  }

  public static void injectHealthConnectIntegration(SettingsFragment instance,
      HealthConnectIntegration healthConnectIntegration) {
    instance.healthConnectIntegration = healthConnectIntegration;
  }

  // Sets only fitbitUtils; callers may use any setter on its own without running the others.
  public static void injectFitbitUtils(SettingsFragment instance, FitbitUtils fitbitUtils) {
    instance.fitbitUtils = fitbitUtils;
  }

  public static void injectTrophyAnalyticsManager(SettingsFragment instance,
      TrophyAnalyticsManager trophyAnalyticsManager) {
    instance.trophyAnalyticsManager = trophyAnalyticsManager;
  }

  public static void injectTellarixServiceManager(SettingsFragment instance,
      TellarixServiceManager tellarixServiceManager) {
    instance.tellarixServiceManager = tellarixServiceManager;
  }

  // Runs last in injectMembers, so updateGoalUseCase is the final field set on the fragment.
  public static void injectUpdateGoalUseCase(SettingsFragment instance,
      UpdateGoalUseCase updateGoalUseCase) {
    instance.updateGoalUseCase = updateGoalUseCase;
  }
}

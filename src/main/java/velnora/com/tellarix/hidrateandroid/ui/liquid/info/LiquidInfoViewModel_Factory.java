/*
 * Builds LiquidInfoViewModel for Dagger from two providers, one for the settings repository and
 * one for the liquid repository. get resolves both in order and passes them to newInstance. create
 * and the constructor only store the providers.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.info;

import com.tellarix.persistence.LiquidRepository;
import com.tellarix.persistence.UserSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiquidInfoViewModel_Factory implements Factory<LiquidInfoViewModel> {
  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  private final Provider<LiquidRepository> liquidRepositoryProvider;

  public LiquidInfoViewModel_Factory(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<LiquidRepository> liquidRepositoryProvider) {
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.liquidRepositoryProvider = liquidRepositoryProvider;
  }

  @Override
  public LiquidInfoViewModel get() {
    // Resolves both providers on every call and caches nothing, so each get returns a new view
    // model.
    return newInstance(userSettingsRepositoryProvider.get(), liquidRepositoryProvider.get());
  }

  public static LiquidInfoViewModel_Factory create(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<LiquidRepository> liquidRepositoryProvider) {
    return new LiquidInfoViewModel_Factory(userSettingsRepositoryProvider, liquidRepositoryProvider);
  }

  /**
   * Static so the view model can be built directly from repositories that are already resolved,
   * with no providers.
   */
  public static LiquidInfoViewModel newInstance(UserSettingsRepository userSettingsRepository,
      LiquidRepository liquidRepository) {
    return new LiquidInfoViewModel(userSettingsRepository, liquidRepository);
  }
}

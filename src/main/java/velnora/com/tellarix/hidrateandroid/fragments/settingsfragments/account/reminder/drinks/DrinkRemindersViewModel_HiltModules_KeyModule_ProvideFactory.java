/*
 * Exposes KeyModule.provide as a Dagger Factory of String. Both get and the static provide return
 * the view model's key string after a null check.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrinkRemindersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DrinkRemindersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DrinkRemindersViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This holder class creates the single shared instance the first time create reads it; one
   * instance is enough because the factory keeps no state.
   */
  private static final class InstanceHolder {
    private static final DrinkRemindersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrinkRemindersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

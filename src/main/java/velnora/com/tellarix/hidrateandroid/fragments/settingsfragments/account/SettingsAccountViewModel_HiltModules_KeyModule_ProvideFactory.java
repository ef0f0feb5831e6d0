/*
 * Dagger factory for the view model key string. It keeps no state, so create hands out one shared
 * instance, held in a nested class that is initialised on first use. provide delegates to
 * KeyModule.provide and throws if that returns null.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SettingsAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SettingsAccountViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SettingsAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingsAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

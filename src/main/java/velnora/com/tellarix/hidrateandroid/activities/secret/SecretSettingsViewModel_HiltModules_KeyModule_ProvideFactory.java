/*
 * Hands Dagger the SecretSettingsViewModel key string from KeyModule as a Factory. create returns
 * one shared instance held in a lazily loaded holder class. get and provide both call
 * KeyModule.provide, and Preconditions throws if it returns null.
 */
package velnora.com.tellarix.hidrateandroid.activities.secret;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecretSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SecretSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SecretSettingsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SecretSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SecretSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

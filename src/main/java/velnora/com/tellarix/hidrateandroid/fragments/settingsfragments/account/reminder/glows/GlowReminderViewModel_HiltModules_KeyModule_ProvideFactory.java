/*
 * Exposes GlowReminderViewModel_HiltModules.KeyModule.provide as a Dagger Factory of String. Both
 * get and the static provide return the key after a null check.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlowReminderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GlowReminderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GlowReminderViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Creates the single shared instance when create first reads it; one instance is enough because
   * the factory keeps no state.
   */
  private static final class InstanceHolder {
    private static final GlowReminderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GlowReminderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

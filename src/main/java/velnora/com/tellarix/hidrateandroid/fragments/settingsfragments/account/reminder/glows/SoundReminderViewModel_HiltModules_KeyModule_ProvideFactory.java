/*
 * Supplies the KeyModule's true flag to Dagger through one shared factory, which the holder class
 * creates lazily the first time create is called.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows;

import dagger.internal.Factory;

public final class SoundReminderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive from provide into a Boolean, as the Factory interface requires.
    return provide();
  }

  public static SoundReminderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SoundReminderViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SoundReminderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SoundReminderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

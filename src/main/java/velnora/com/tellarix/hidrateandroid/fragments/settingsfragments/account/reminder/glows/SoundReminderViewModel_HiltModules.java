/*
 * Registers SoundReminderViewModel in Hilt's view model map. BindsModule files the instance under
 * its lazy class key, and KeyModule files a boolean under the same key.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SoundReminderViewModel_HiltModules {
  private SoundReminderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SoundReminderViewModel.class)
    public abstract ViewModel binds(SoundReminderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SoundReminderViewModel.class)
    public static boolean provide() {
      // Always true; the entry marks the key as present.
      return true;
    }
  }
}

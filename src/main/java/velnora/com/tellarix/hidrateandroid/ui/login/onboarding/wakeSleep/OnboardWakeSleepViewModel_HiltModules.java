/*
 * Registers OnboardWakeSleepViewModel with Dagger multibindings. BindsModule puts it into a map of
 * ViewModel bindings under its fully qualified class name. KeyModule contributes the same name to
 * a set of strings.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OnboardWakeSleepViewModel_HiltModules {
  private OnboardWakeSleepViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this map key identical to the string returned by KeyModule.provide, or the set entry
     * and the map entry will name different classes.
     */
    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep.OnboardWakeSleepViewModel")
    public abstract ViewModel binds(OnboardWakeSleepViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep.OnboardWakeSleepViewModel";
    }
  }
}

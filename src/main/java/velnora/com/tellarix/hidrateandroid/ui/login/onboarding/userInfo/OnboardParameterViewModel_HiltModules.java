/*
 * Registers OnboardParameterViewModel with Dagger multibindings. BindsModule puts the view model
 * into a map of ViewModel bindings under its fully qualified class name. KeyModule adds the same
 * name to a set of strings.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OnboardParameterViewModel_HiltModules {
  private OnboardParameterViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The binding key here and the string returned below must match letter for letter so that both
     * entries name the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel")
    public abstract ViewModel binds(OnboardParameterViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel";
    }
  }
}

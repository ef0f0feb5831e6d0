/*
 * Registers HomeInnerViewModel with Hilt's view model multibindings. BindsModule maps the class's
 * fully qualified name to the injected instance in a ViewModel map, and KeyModule adds that same
 * name to a set of strings.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeInnerViewModel_HiltModules {
  private HomeInnerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey here and the string returned by provide must stay the same, because each names
     * this view model.
     */
    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeInnerViewModel")
    public abstract ViewModel binds(HomeInnerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeInnerViewModel";
    }
  }
}

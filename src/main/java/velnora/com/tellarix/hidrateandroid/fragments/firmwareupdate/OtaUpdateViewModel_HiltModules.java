/*
 * Registers OtaUpdateViewModel through two Dagger modules: BindsModule adds it to a ViewModel map
 * keyed by its class name, and KeyModule adds that same name to a set of strings.
 */
package velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OtaUpdateViewModel_HiltModules {
  private OtaUpdateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate.OtaUpdateViewModel")
    public abstract ViewModel binds(OtaUpdateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate.OtaUpdateViewModel";
    }
  }
}

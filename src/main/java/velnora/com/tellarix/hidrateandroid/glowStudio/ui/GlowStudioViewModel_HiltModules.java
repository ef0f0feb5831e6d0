/*
 * Registers GlowStudioViewModel in Dagger map multibindings keyed by its class through
 * LazyClassKey.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GlowStudioViewModel_HiltModules {
  private GlowStudioViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(GlowStudioViewModel.class)
    public abstract ViewModel binds(GlowStudioViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds a constant true under the same class key, marking the class as registered.
     */
    @Provides
    @IntoMap
    @LazyClassKey(GlowStudioViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

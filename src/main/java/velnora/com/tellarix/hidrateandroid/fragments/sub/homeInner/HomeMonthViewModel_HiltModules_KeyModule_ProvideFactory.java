/*
 * Supplies the string from HomeMonthViewModel_HiltModules.KeyModule.provide() as a Dagger Factory.
 * The factory holds no state, so create() hands every caller one shared instance, which is built
 * the first time InstanceHolder is loaded.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeMonthViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeMonthViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so get() and provide()
    // never yield null.
    return Preconditions.checkNotNullFromProvides(HomeMonthViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HomeMonthViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeMonthViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

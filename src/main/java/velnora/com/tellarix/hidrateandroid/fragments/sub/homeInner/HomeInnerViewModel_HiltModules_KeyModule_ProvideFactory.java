/*
 * Exposes the HomeInnerViewModel key from KeyModule as a Dagger Factory with a single shared
 * instance.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeInnerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeInnerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If provide ever returned null, this call would throw instead of letting null enter the
    // string set.
    return Preconditions.checkNotNullFromProvides(HomeInnerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Initialized lazily when create first reads INSTANCE; class loading makes this thread-safe
   * without locks.
   */
  private static final class InstanceHolder {
    private static final HomeInnerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeInnerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Supplies OnboardViewModel's key string as one shared Factory<String>; get() and provide() both
 * return KeyModule.provide()'s value and throw if it is null.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnboardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OnboardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OnboardViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class is initialized on the first create() call, which builds the single instance
   * thread-safely.
   */
  private static final class InstanceHolder {
    private static final OnboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnboardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

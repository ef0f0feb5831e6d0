/*
 * Exposes KeyModule.provide as a Dagger Factory of String. get() delegates to the static
 * provide(), which passes the key through Preconditions.checkNotNullFromProvides so a null result
 * fails at once.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnboardWakeSleepViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OnboardWakeSleepViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OnboardWakeSleepViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the single stateless factory is created only when create() first loads this
   * class, and it is reused for every call after that.
   */
  private static final class InstanceHolder {
    private static final OnboardWakeSleepViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnboardWakeSleepViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Wraps KeyModule.provide as a Dagger Factory of String. Both get() and the static provide()
 * return the view model key after passing it through Preconditions.checkNotNullFromProvides, which
 * throws if the @Provides method returned null.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnboardParameterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OnboardParameterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OnboardParameterViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building the one shared instance until create() first touches it; the
   * factory keeps no state, so a single instance serves every caller.
   */
  private static final class InstanceHolder {
    private static final OnboardParameterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnboardParameterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

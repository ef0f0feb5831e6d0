/*
 * Adapts KeyModule.provide to a Dagger Factory of String. get() and the static provide() both
 * return the SignupViewModel key after a null check, which throws if the @Provides method returned
 * null.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.signup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SignupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SignupViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The factory has no fields, so one lazily created instance, built when create() first reaches
   * this holder, serves all callers.
   */
  private static final class InstanceHolder {
    private static final SignupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

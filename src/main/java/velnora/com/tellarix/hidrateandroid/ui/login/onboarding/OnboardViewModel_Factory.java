/*
 * Builds OnboardViewModel instances, which need no dependencies; get() makes a new one per call,
 * while create() returns one shared factory.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding;

import dagger.internal.Factory;

public final class OnboardViewModel_Factory implements Factory<OnboardViewModel> {
  @Override
  public OnboardViewModel get() {
    return newInstance();
  }

  public static OnboardViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnboardViewModel newInstance() {
    return new OnboardViewModel();
  }

  /**
   * Built lazily when create() first touches this holder.
   */
  private static final class InstanceHolder {
    private static final OnboardViewModel_Factory INSTANCE = new OnboardViewModel_Factory();
  }
}

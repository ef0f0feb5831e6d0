/*
 * Supplies the key module's constant true to Dagger as a boxed Boolean through one shared factory
 * instance.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles;

import dagger.internal.Factory;

public final class UpdateBottleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the same instance every time. The holder class delays building it until create first
   * runs, and JVM class initialization makes that happen only once.
   */
  public static UpdateBottleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UpdateBottleViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final UpdateBottleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateBottleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

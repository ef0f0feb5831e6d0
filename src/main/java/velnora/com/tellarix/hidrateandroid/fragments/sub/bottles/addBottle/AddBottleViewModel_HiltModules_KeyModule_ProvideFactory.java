/*
 * Exposes KeyModule's view model name as a Dagger Factory of String. Both get and the static
 * provide return that name after a non-null check. create always hands back one shared, stateless
 * instance.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddBottleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddBottleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddBottleViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The JVM initialises this field on first access to InstanceHolder, so every create call
     * returns this same object.
     */
    private static final AddBottleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddBottleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

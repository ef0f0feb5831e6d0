/*
 * Serves the true value from SocialViewModel_HiltModules.KeyModule as a Factory; create always
 * returns one shared instance.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SocialViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SocialViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SocialViewModel_HiltModules.KeyModule.provide();
  }

  // Holder class delays building that instance until create first runs, with JVM class
  // initialization making the setup happen once.
  private static final class InstanceHolder {
    static final SocialViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SocialViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

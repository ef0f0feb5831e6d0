/*
 * Gives Dagger the SocialViewModel key string through one shared factory. Both get and provide
 * return KeyModule.provide's result after a null check.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SocialViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SocialViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Stateless, so the same instance is returned on every call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module returns null instead of letting null into the set.
    return Preconditions.checkNotNullFromProvides(SocialViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class delays building INSTANCE until create first runs, and the JVM constructs it once.
   */
  private static final class InstanceHolder {
    private static final SocialViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SocialViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

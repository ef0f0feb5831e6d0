/*
 * Supplies the AllFriendsViewModel key string to Dagger through one shared factory object. Both
 * get and the static provide return KeyModule.provide's value after a not-null check.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AllFriendsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AllFriendsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so every call returns the same instance.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, so a null key never reaches the set.
    return Preconditions.checkNotNullFromProvides(AllFriendsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is not built until create first touches this holder class, and JVM class
   * initialization runs that construction only once.
   */
  private static final class InstanceHolder {
    private static final AllFriendsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AllFriendsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Dagger factory for FriendViewModel's key string. It holds no state, so create returns one
 * instance that is built lazily on first use. provide forwards to KeyModule.provide and throws if
 * the value is null.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FriendViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FriendViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FriendViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FriendViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FriendViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

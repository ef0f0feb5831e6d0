/*
 * Exposes the UserMessageViewModel key string from KeyModule as a Factory. One stateless instance
 * is shared by every caller.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserMessageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserMessageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class defers creating INSTANCE until create() first loads InstanceHolder. The
    // class loader's initialization lock makes that creation happen once, even across threads.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so get() never hands out
    // a null key.
    return Preconditions.checkNotNullFromProvides(UserMessageViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UserMessageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserMessageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Dagger factory for FriendViewModel, which takes no dependencies. A single shared factory
 * instance is returned by create, yet each get() still builds a new view model.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend;

import dagger.internal.Factory;

public final class FriendViewModel_Factory implements Factory<FriendViewModel> {
  @Override
  public FriendViewModel get() {
    return newInstance();
  }

  public static FriendViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FriendViewModel newInstance() {
    return new FriendViewModel();
  }

  private static final class InstanceHolder {
    private static final FriendViewModel_Factory INSTANCE = new FriendViewModel_Factory();
  }
}

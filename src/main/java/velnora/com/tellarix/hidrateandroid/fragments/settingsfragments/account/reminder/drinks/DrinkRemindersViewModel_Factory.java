/*
 * Builds DrinkRemindersViewModel instances for Dagger, taking a User from the stored provider each
 * time get is called.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.parse.User;

import javax.inject.Provider;

public final class DrinkRemindersViewModel_Factory implements Factory<DrinkRemindersViewModel> {
  private final Provider<User> userProvider;

  public DrinkRemindersViewModel_Factory(Provider<User> userProvider) {
    this.userProvider = userProvider;
  }

  @Override
  public DrinkRemindersViewModel get() {
    // The provider is asked for a User on every call, so whether calls share one User depends on
    // that provider's scope.
    return newInstance(userProvider.get());
  }

  public static DrinkRemindersViewModel_Factory create(Provider<User> userProvider) {
    return new DrinkRemindersViewModel_Factory(userProvider);
  }

  public static DrinkRemindersViewModel newInstance(User user) {
    return new DrinkRemindersViewModel(user);
  }
}

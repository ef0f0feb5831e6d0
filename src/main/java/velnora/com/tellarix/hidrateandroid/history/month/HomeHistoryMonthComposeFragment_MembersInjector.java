/*
 * Fills the genericConfigCheck field of a HomeHistoryMonthComposeFragment that already exists.
 * injectMembers asks the stored provider for a GenericConfigCheck. It then delegates to the static
 * injectGenericConfigCheck, which does the assignment.
 */
package velnora.com.tellarix.hidrateandroid.history.month;

import dagger.MembersInjector;

import velnora.com.tellarix.GenericConfigCheck;

import javax.inject.Provider;

public final class HomeHistoryMonthComposeFragment_MembersInjector implements MembersInjector<HomeHistoryMonthComposeFragment> {
  private final Provider<GenericConfigCheck> genericConfigCheckProvider;

  public HomeHistoryMonthComposeFragment_MembersInjector(
      Provider<GenericConfigCheck> genericConfigCheckProvider) {
    this.genericConfigCheckProvider = genericConfigCheckProvider;
  }

  public static MembersInjector<HomeHistoryMonthComposeFragment> create(
      Provider<GenericConfigCheck> genericConfigCheckProvider) {
    return new HomeHistoryMonthComposeFragment_MembersInjector(genericConfigCheckProvider);
  }

  @Override
  public void injectMembers(HomeHistoryMonthComposeFragment instance) {
    // The provider is read on every injection, so injecting the same fragment twice may assign a
    // different object, depending on the provider's scoping.
    injectGenericConfigCheck(instance, genericConfigCheckProvider.get());
  }

  public static void injectGenericConfigCheck(HomeHistoryMonthComposeFragment instance,
      GenericConfigCheck genericConfigCheck) {
    // The field is written directly, so genericConfigCheck must stay non-private and reachable
    // from this package.
    instance.genericConfigCheck = genericConfigCheck;
  }
}

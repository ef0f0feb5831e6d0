/*
 * Fills an NFCBottleStatusCell's genericConfigCheck field through Dagger: injectMembers takes one
 * instance from the Provider per call and passes it to the static setter, which assigns the field
 * directly, so that field must be visible to this package.
 */
package velnora.com.tellarix.hidrateandroid.views;

import dagger.MembersInjector;

import velnora.com.tellarix.GenericConfigCheck;

import javax.inject.Provider;

public final class NFCBottleStatusCell_MembersInjector implements MembersInjector<NFCBottleStatusCell> {
  private final Provider<GenericConfigCheck> genericConfigCheckProvider;

  public NFCBottleStatusCell_MembersInjector(
      Provider<GenericConfigCheck> genericConfigCheckProvider) {
    this.genericConfigCheckProvider = genericConfigCheckProvider;
  }

  public static MembersInjector<NFCBottleStatusCell> create(
      Provider<GenericConfigCheck> genericConfigCheckProvider) {
    return new NFCBottleStatusCell_MembersInjector(genericConfigCheckProvider);
  }

  @Override
  public void injectMembers(NFCBottleStatusCell instance) {
    injectGenericConfigCheck(instance, genericConfigCheckProvider.get());
  }

  public static void injectGenericConfigCheck(NFCBottleStatusCell instance,
      GenericConfigCheck genericConfigCheck) {
    instance.genericConfigCheck = genericConfigCheck;
  }
}

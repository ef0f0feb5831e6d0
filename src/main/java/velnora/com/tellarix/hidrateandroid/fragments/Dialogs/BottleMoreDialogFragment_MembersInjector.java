/*
 * Assigns BottleMoreDialogFragment's injected GenericConfigCheck field. It asks the held Provider
 * for a value at each injectMembers call, so whether instances are shared depends on the binding's
 * scope. Dagger implements the MembersInjector interface with this class, and the static helper
 * lets other code set the field without creating an injector.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs;

import dagger.MembersInjector;

import velnora.com.tellarix.GenericConfigCheck;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BottleMoreDialogFragment_MembersInjector implements MembersInjector<BottleMoreDialogFragment> {
  private final Provider<GenericConfigCheck> genericConfigCheckProvider;

  public BottleMoreDialogFragment_MembersInjector(
      Provider<GenericConfigCheck> genericConfigCheckProvider) {
    this.genericConfigCheckProvider = genericConfigCheckProvider;
  }

  public static MembersInjector<BottleMoreDialogFragment> create(
      Provider<GenericConfigCheck> genericConfigCheckProvider) {
    return new BottleMoreDialogFragment_MembersInjector(genericConfigCheckProvider);
  }

  @Override
  public void injectMembers(BottleMoreDialogFragment instance) {
    // Calls the provider once per injection, then delegates the assignment to the static helper.
    injectGenericConfigCheck(instance, genericConfigCheckProvider.get());
  }

  // Writes the package-private field directly, which is why this class lives in the fragment's
  // package.
  public static void injectGenericConfigCheck(BottleMoreDialogFragment instance,
      GenericConfigCheck genericConfigCheck) {
    instance.genericConfigCheck = genericConfigCheck;
  }
}

/*
 * Fills the fragment's wearableManager field from a provider: create wraps the provider in an
 * injector, and injectMembers fetches one WearableManager from it and passes it to
 * injectWearableManager for assignment.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail;

import dagger.MembersInjector;
import dagger.internal.Provider;

import velnora.com.tellarix.hidrateandroid.utils.WearableManager;

public final class DrinkLogViewAllFragment_MembersInjector implements MembersInjector<DrinkLogViewAllFragment> {
  private final Provider<WearableManager> wearableManagerProvider;

  private DrinkLogViewAllFragment_MembersInjector(Provider<WearableManager> wearableManagerProvider) {
    this.wearableManagerProvider = wearableManagerProvider;
  }

  @Override
  public void injectMembers(DrinkLogViewAllFragment instance) {
    // get() runs on every injection, so each fragment receives whatever instance the provider
    // returns then.
    injectWearableManager(instance, wearableManagerProvider.get());
  }

  public static MembersInjector<DrinkLogViewAllFragment> create(
      Provider<WearableManager> wearableManagerProvider) {
    return new DrinkLogViewAllFragment_MembersInjector(wearableManagerProvider);
  }

  public static void injectWearableManager(DrinkLogViewAllFragment instance,
      WearableManager wearableManager) {
    // Direct assignment needs the fragment's wearableManager field to be visible within this
    // package.
    instance.wearableManager = wearableManager;
  }
}

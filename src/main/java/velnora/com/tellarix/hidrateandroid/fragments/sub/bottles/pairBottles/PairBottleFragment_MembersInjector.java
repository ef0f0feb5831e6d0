/*
 * Fills the bleSyncManager field of a PairBottleFragment from a Provider. The injectMembers
 * instance method sets it from the stored provider, and the static injectBleSyncManager sets it
 * from a value the caller passes in.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.ble.BleSyncManager;

import javax.inject.Provider;

public final class PairBottleFragment_MembersInjector implements MembersInjector<PairBottleFragment> {
  private final Provider<BleSyncManager> bleSyncManagerProvider;

  public PairBottleFragment_MembersInjector(Provider<BleSyncManager> bleSyncManagerProvider) {
    this.bleSyncManagerProvider = bleSyncManagerProvider;
  }

  public static MembersInjector<PairBottleFragment> create(
      Provider<BleSyncManager> bleSyncManagerProvider) {
    return new PairBottleFragment_MembersInjector(bleSyncManagerProvider);
  }

  @Override
  public void injectMembers(PairBottleFragment instance) {
    // Calls get() each time a fragment is injected, so whether fragments share one BleSyncManager
    // depends on how the provider is scoped.
    injectBleSyncManager(instance, bleSyncManagerProvider.get());
  }

  public static void injectBleSyncManager(PairBottleFragment instance,
      BleSyncManager bleSyncManager) {
    // Assigns the field directly, so the field must be visible from this package; the value is
    // stored as given, with no null check.
    instance.bleSyncManager = bleSyncManager;
  }
}

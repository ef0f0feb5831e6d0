/*
 * Injects the BleSyncManager field of a CalibrateStartFragment as a Dagger MembersInjector, asking
 * its stored provider for a value each time injectMembers runs.
 */
package velnora.com.tellarix.hidrateandroid.fragments.calibrate;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.ble.BleSyncManager;

import javax.inject.Provider;

public final class CalibrateStartFragment_MembersInjector implements MembersInjector<CalibrateStartFragment> {
  private final Provider<BleSyncManager> bleSyncManagerProvider;

  public CalibrateStartFragment_MembersInjector(
      Provider<BleSyncManager> bleSyncManagerProvider) {
    this.bleSyncManagerProvider = bleSyncManagerProvider;
  }

  public static MembersInjector<CalibrateStartFragment> create(
      Provider<BleSyncManager> bleSyncManagerProvider) {
    return new CalibrateStartFragment_MembersInjector(bleSyncManagerProvider);
  }

  @Override
  public void injectMembers(CalibrateStartFragment instance) {
    // The value is fetched at injection time, not when this injector is built.
    injectBleSyncManager(instance, bleSyncManagerProvider.get());
  }

  /**
   * Direct field assignment with no null check, also callable on its own.
   */
  public static void injectBleSyncManager(CalibrateStartFragment instance,
      BleSyncManager bleSyncManager) {
    instance.bleSyncManager = bleSyncManager;
  }
}

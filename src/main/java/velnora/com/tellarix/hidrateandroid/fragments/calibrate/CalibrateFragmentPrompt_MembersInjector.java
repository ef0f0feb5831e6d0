/*
 * Sets the fragment's @Inject BleSyncManager field for Dagger. Each injectMembers call takes one
 * value from the stored Provider and passes it to the static setter. The setter writes the
 * package-private field directly, so this class must share the fragment's package.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Calibrate;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import velnora.com.tellarix.hidrateandroid.ble.BleSyncManager;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CalibrateFragmentPrompt_MembersInjector implements MembersInjector<CalibrateFragmentPrompt> {
  // get() is called once per injection. Whether a shared or a new sync manager comes back depends
  // on the binding's scope.
  private final Provider<BleSyncManager> bleSyncManagerProvider;

  public CalibrateFragmentPrompt_MembersInjector(Provider<BleSyncManager> bleSyncManagerProvider) {
    this.bleSyncManagerProvider = bleSyncManagerProvider;
  }

  public static MembersInjector<CalibrateFragmentPrompt> create(
      Provider<BleSyncManager> bleSyncManagerProvider) {
    return new CalibrateFragmentPrompt_MembersInjector(bleSyncManagerProvider);
  }

  @Override
  public void injectMembers(CalibrateFragmentPrompt instance) {
    injectBleSyncManager(instance, bleSyncManagerProvider.get());
  }

  // The annotation names the exact field written below, so the string and the field must stay in
  // step.
  @InjectedFieldSignature("velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentPrompt.bleSyncManager")
  public static void injectBleSyncManager(CalibrateFragmentPrompt instance,
      BleSyncManager bleSyncManager) {
    instance.bleSyncManager = bleSyncManager;
  }
}

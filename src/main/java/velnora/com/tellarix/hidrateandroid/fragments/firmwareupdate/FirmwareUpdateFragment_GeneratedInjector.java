/*
 * Declares the single method through which a FirmwareUpdateFragment receives its injection.
 */
package velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate;

public interface FirmwareUpdateFragment_GeneratedInjector {
  void injectFirmwareUpdateFragment(FirmwareUpdateFragment firmwareUpdateFragment);
}

/*
 * Declares the one method a component exposes to inject an OtaUpdateFragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate;

public interface OtaUpdateFragment_GeneratedInjector {
  void injectOtaUpdateFragment(OtaUpdateFragment otaUpdateFragment);
}

/*
 * Declares the one hook through which an acknowledgements fragment receives injection.
 */
package velnora.com.tellarix.hidrateandroid.ui.acknowledgements;

public interface AcknowledgementsFragment_GeneratedInjector {
  void injectAcknowledgementsFragment(AcknowledgementsFragment acknowledgementsFragment);
}

/*
 * Declares the one method a component uses to inject BottlesDetailsFragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails;

public interface BottlesDetailsFragment_GeneratedInjector {
  void injectBottlesDetailsFragment(BottlesDetailsFragment bottlesDetailsFragment);
}

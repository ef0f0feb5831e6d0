/*
 * Declares the one method a component uses to inject BottlesFragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails;

public interface BottlesFragment_GeneratedInjector {
  void injectBottlesFragment(BottlesFragment bottlesFragment);
}

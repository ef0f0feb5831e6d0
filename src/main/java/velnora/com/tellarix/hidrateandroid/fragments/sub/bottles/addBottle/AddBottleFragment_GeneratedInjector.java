/*
 * Declares the one method a component uses to inject AddBottleFragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle;

public interface AddBottleFragment_GeneratedInjector {
  void injectAddBottleFragment(AddBottleFragment addBottleFragment);
}

/*
 * Declares the hook through which a PairBottleFragment receives its injected members.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles;

public interface PairBottleFragment_GeneratedInjector {
  void injectPairBottleFragment(PairBottleFragment pairBottleFragment);
}

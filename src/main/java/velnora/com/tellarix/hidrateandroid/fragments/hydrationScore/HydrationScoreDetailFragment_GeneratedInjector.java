/*
 * Declares the hook a component uses to inject a HydrationScoreDetailFragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.hydrationScore;

public interface HydrationScoreDetailFragment_GeneratedInjector {
  void injectHydrationScoreDetailFragment(HydrationScoreDetailFragment hydrationScoreDetailFragment);
}

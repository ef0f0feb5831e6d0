/*
 * Declares the one method a component uses to inject dependencies into a TrophyDetailsFragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails;

public interface TrophyDetailsFragment_GeneratedInjector {
  void injectTrophyDetailsFragment(TrophyDetailsFragment trophyDetailsFragment);
}

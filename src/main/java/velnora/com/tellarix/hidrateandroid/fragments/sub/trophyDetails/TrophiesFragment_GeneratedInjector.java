/*
 * Declares the single method through which a Dagger component injects a TrophiesFragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails;

public interface TrophiesFragment_GeneratedInjector {
  void injectTrophiesFragment(TrophiesFragment trophiesFragment);
}

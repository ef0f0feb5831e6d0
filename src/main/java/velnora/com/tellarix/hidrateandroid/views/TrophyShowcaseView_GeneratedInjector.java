/*
 * Declares the single hook through which a TrophyShowcaseView has its dependencies injected.
 */
package velnora.com.tellarix.hidrateandroid.views;

public interface TrophyShowcaseView_GeneratedInjector {
  void injectTrophyShowcaseView(TrophyShowcaseView trophyShowcaseView);
}

/*
 * Declares the hook through which a component injects a SocialRewardsFragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub;

public interface SocialRewardsFragment_GeneratedInjector {
  void injectSocialRewardsFragment(SocialRewardsFragment socialRewardsFragment);
}

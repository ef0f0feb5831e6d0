/*
 * Declares the one method a component uses to inject dependencies into a SocialFragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root;

public interface SocialFragment_GeneratedInjector {
  void injectSocialFragment(SocialFragment socialFragment);
}

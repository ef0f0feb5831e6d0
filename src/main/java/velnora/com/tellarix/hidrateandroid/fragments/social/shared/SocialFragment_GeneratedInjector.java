/*
 * Declares the method Hilt's component implements to inject SocialFragment's fields.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.shared;

public interface SocialFragment_GeneratedInjector {
  void injectSocialFragment(SocialFragment socialFragment);
}

/*
 * Declares the hook through which a component injects a ProfileBottlesFragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub;

public interface ProfileBottlesFragment_GeneratedInjector {
  void injectProfileBottlesFragment(ProfileBottlesFragment profileBottlesFragment);
}

/*
 * Declares the single hook through which a component injects a HomeFragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}

/*
 * Declares the hook through which a HomeInnerFragment receives its injected members.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner;

public interface HomeInnerFragment_GeneratedInjector {
  void injectHomeInnerFragment(HomeInnerFragment homeInnerFragment);
}

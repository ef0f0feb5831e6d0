/*
 * Interface through which the DI component injects SplashPageFragment's fields.
 */
package velnora.com.tellarix.hidrateandroid.fragments.splashpage;

public interface SplashPageFragment_GeneratedInjector {
  void injectSplashPageFragment(SplashPageFragment splashPageFragment);
}

/*
 * Interface through which the DI component injects SplashPageContentFragment's fields.
 */
package velnora.com.tellarix.hidrateandroid.fragments.splashpage;

public interface SplashPageContentFragment_GeneratedInjector {
  void injectSplashPageContentFragment(SplashPageContentFragment splashPageContentFragment);
}

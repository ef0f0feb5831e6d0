/*
 * Declares the method a component uses to inject TapBottleBestPracticesFragment dependencies.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addTapBottle;

public interface TapBottleBestPracticesFragment_GeneratedInjector {
  void injectTapBottleBestPracticesFragment(
      TapBottleBestPracticesFragment tapBottleBestPracticesFragment);
}

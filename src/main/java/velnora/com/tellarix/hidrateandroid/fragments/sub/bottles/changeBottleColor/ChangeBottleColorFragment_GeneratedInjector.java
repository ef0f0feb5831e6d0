/*
 * Declares the method Hilt's component implements to field-inject a ChangeBottleColorFragment
 * instance.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.changeBottleColor;

public interface ChangeBottleColorFragment_GeneratedInjector {
  void injectChangeBottleColorFragment(ChangeBottleColorFragment changeBottleColorFragment);
}

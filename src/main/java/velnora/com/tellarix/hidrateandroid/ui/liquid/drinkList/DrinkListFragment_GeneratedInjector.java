/*
 * Declares the hook Hilt uses to inject a DrinkListFragment's dependencies.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList;

public interface DrinkListFragment_GeneratedInjector {
  void injectDrinkListFragment(DrinkListFragment drinkListFragment);
}

/*
 * Declares the single hook through which DrinkLogViewAllFragment receives its injected members.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail;

public interface DrinkLogViewAllFragment_GeneratedInjector {
  void injectDrinkLogViewAllFragment(DrinkLogViewAllFragment drinkLogViewAllFragment);
}

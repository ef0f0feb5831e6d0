/*
 * Declares a single method for injecting dependencies into a passed DrinkLogWidgetReceiver.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog;

public interface DrinkLogWidgetReceiver_GeneratedInjector {
  void injectDrinkLogWidgetReceiver(DrinkLogWidgetReceiver drinkLogWidgetReceiver);
}

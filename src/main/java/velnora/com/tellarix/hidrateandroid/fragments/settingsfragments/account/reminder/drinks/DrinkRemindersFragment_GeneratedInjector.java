/*
 * Declares the one method that fills injected members of a DrinkRemindersFragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks;

public interface DrinkRemindersFragment_GeneratedInjector {
  void injectDrinkRemindersFragment(DrinkRemindersFragment drinkRemindersFragment);
}

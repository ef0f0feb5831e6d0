/*
 * Gives the key module the DrinkRemindersViewModel class name as a lazy map key, with a field that
 * keeps the type referenced.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks;

public final class DrinkRemindersViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DrinkRemindersViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersViewModel";
}

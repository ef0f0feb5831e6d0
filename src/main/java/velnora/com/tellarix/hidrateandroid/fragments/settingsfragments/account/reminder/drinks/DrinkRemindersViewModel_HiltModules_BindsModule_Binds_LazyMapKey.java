/*
 * Holds DrinkRemindersViewModel's class name as a lazy map key string, plus a static field typed
 * to that class.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks;

public final class DrinkRemindersViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DrinkRemindersViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersViewModel";
}

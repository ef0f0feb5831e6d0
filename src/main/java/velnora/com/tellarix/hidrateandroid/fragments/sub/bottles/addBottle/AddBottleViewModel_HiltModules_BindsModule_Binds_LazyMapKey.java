/*
 * Holds the fully qualified AddBottleViewModel class name as the string key for its BindsModule
 * map entry; the string must match the class's real name for the lookup to succeed.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle;

/**
 * This class should only be referenced by generated code! This class provides a key to
 * generated @ViewModel code.
 */
public final class AddBottleViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleViewModel";

  /**
   * This class should only be referenced by generated code! This class ensures we don't lose
   * Proguard rules for @HiltViewModel constructor injected ViewModels.
   */
  static AddBottleViewModel keepFieldType;
}

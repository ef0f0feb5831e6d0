/*
 * Holds the fully qualified ChangeBottleColorViewModel class name as the string key for the
 * KeyModule map entry, matching the key that BindsModule uses.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.changeBottleColor;

/**
 * This class should only be referenced by generated code! This class provides a key to
 * generated @ViewModel code.
 */
public final class ChangeBottleColorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.changeBottleColor.ChangeBottleColorViewModel";

  /**
   * This class should only be referenced by generated code! This class ensures we don't lose
   * Proguard rules for @HiltViewModel constructor injected ViewModels.
   */
  static ChangeBottleColorViewModel keepFieldType;
}

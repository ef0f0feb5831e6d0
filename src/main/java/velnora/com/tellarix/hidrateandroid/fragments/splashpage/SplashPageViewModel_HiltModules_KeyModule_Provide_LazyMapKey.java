/*
 * Holds the fully qualified SplashPageViewModel class name as the string key for its KeyModule map
 * entry, the same key the BindsModule entry uses.
 */
package velnora.com.tellarix.hidrateandroid.fragments.splashpage;

/**
 * This class should only be referenced by generated code! This class provides a key to
 * generated @ViewModel code.
 */
public final class SplashPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageViewModel";

  /**
   * This class should only be referenced by generated code! This class ensures we don't lose
   * Proguard rules for @HiltViewModel constructor injected ViewModels.
   */
  static SplashPageViewModel keepFieldType;
}

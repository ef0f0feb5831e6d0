package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails;

/**
 * This class should only be referenced by generated code! This class provides a key to
 * generated @ViewModel code.
 */
public final class BottlesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel";

  /**
   * This class should only be referenced by generated code! This class ensures we don't lose
   * Proguard rules for @HiltViewModel constructor injected ViewModels.
   */
  static BottlesViewModel keepFieldType;
}

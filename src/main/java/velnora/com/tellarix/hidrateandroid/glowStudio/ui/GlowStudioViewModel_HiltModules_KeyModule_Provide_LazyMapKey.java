/*
 * Holds the class name string used as the lazy map key for the key-module entry.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui;

public final class GlowStudioViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.glowStudio.ui.GlowStudioViewModel";

  static GlowStudioViewModel keepFieldType;
}

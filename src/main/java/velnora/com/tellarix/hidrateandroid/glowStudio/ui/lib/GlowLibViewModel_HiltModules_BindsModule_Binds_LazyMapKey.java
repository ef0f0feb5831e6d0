/*
 * Holds the class name string used as the lazy map key for the binds entry.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib;

public final class GlowLibViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib.GlowLibViewModel";

  static GlowLibViewModel keepFieldType;
}

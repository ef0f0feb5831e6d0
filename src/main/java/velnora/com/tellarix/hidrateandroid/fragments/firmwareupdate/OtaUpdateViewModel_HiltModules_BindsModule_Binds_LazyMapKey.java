/*
 * Names OtaUpdateViewModel by its full class name as a string map key, beside a field declared
 * with that type.
 */
package velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate;

public final class OtaUpdateViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static OtaUpdateViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate.OtaUpdateViewModel";
}

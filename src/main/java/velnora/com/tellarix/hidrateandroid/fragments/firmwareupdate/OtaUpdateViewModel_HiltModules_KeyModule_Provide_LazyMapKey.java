/*
 * Same OtaUpdateViewModel string key and typed field as the binds counterpart; the string must
 * equal the class's full name.
 */
package velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate;

public final class OtaUpdateViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OtaUpdateViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate.OtaUpdateViewModel";
}

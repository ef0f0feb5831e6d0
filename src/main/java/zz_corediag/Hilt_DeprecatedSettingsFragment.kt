package velnora.com.tellarix.hidrateandroid.fragments
// TEMPORARY diagnostic shim of the core helper (kapt writes the real one); not in any build list
abstract class Hilt_DeprecatedSettingsFragment : androidx.fragment.app.Fragment()

package velnora.com.tellarix.hidrateandroid.fragments.AddBottleFragments
// TEMPORARY diagnostic shim of the core helper (kapt writes the real one); not in any build list
abstract class Hilt_AddBottleFragmentSelectBottleVersion : androidx.fragment.app.Fragment()

package velnora.com.tellarix.hidrateandroid.fragments.sub
// TEMPORARY diagnostic shim of the core helper (kapt writes the real one); not in any build list
abstract class Hilt_ProfileBottlesFragment : androidx.fragment.app.Fragment()

package velnora.com.tellarix.hidrateandroid.fragments.hydrationScore
// TEMPORARY diagnostic shim of the core helper (kapt writes the real one); not in any build list
abstract class Hilt_HydrationScoreDetailFragment : androidx.fragment.app.Fragment()

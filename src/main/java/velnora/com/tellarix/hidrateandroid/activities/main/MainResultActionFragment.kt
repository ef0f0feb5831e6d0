/*
 * Defines a closed set of parcelable actions: data classes carry a bottle, a flag or a serial
 * number, while objects carry no data. @Parcelize generates the Parcelable code, so each subclass
 * can be stored in a Bundle; an exhaustive when must cover all seven subclasses.
 */
package velnora.com.tellarix.hidrateandroid.activities.main

import android.os.Parcelable

import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle

import kotlinx.parcelize.Parcelize

/**
 * Allows communication between fragments and MainActivity as to where to browse to.
 */
sealed class MainResultActionFragment : Parcelable {

    @Parcelize
    data class BottleSelection(val tellarixBottle: TellarixBottle, val update: Boolean) : MainResultActionFragment()

    @Parcelize
    object AddBluetoothBottle : MainResultActionFragment()

    @Parcelize
    object HomeScreen : MainResultActionFragment()

    @Parcelize
    data class BestPractices(val serialNUmber: String) : MainResultActionFragment()

    @Parcelize
    object PopBackStack : MainResultActionFragment()

    @Parcelize
    data class TapToTrackSizeSelection(val tellarixBottle: TellarixBottle) : MainResultActionFragment()

    @Parcelize
    object AddTapToTrackBottle : MainResultActionFragment()
}

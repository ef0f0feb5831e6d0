/*
 * Sorts bottle models by connection: every model except NFC and UNKNOWN counts as Bluetooth, and
 * only NFC counts as an NFC bottle.
 */
@file:JvmName("BottleKindKt")

package velnora.com.tellarix.hidrateandroid.parse

import com.tellarix.exhaustive

val BottleKind.isBluetoothBottle: Boolean get() = when(this) {
    BottleKind.PROTHICC, BottleKind.PRO, BottleKind.STEELFAT, BottleKind.STEEL2, BottleKind.STEEL,
    BottleKind.V4, BottleKind.V3, BottleKind.V2, BottleKind.V1 -> true
    BottleKind.NFC, BottleKind.UNKNOWN -> false
}.exhaustive
val BottleKind.isNfcBottle: Boolean get() = this == BottleKind.NFC

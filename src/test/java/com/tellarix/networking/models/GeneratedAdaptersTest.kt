/*
 * Checks that a plain Moshi, built with no added factories, resolves LiquidBody to its generated
 * adapter wrapped with nullSafe. It also checks that the adapter writes and reads infoDate
 * unchanged, and that it rejects input without a usable infoDate.
 */
package com.tellarix.networking.models

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.tellarix.networking.models.liquid.LiquidBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The committed Moshi adapters are what Moshi picks for the @JsonClass models. */
@RunWith(RobolectricTestRunner::class)
class GeneratedAdaptersTest {
    private val adapter = Moshi.Builder().build().adapter(LiquidBody::class.java)

    @Test
    fun roundTripsThroughTheCommittedAdapter() {
        // The adapter's name pins the lookup itself, so a different adapter for LiquidBody fails
        // here even if the round trip below still passes.
        assertEquals("GeneratedJsonAdapter(LiquidBody).nullSafe()", adapter.toString())
        val json = adapter.toJson(LiquidBody("2026-12-17"))
        // The JSON key is exactly infoDate, with no other members, so a rename or an added field
        // breaks this string match.
        assertEquals("{\"infoDate\":\"2026-12-17\"}", json)
        assertEquals(LiquidBody("2026-12-17"), adapter.fromJson(json))
    }

    @Test
    fun aMissingOrNullRequiredFieldIsRejected() {
        // The field is required and non-null: an absent key and an explicit null each raise
        // JsonDataException instead of giving a LiquidBody without a date.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("{}") }
        assertThrows(JsonDataException::class.java) { adapter.fromJson("{\"infoDate\":null}") }
    }
}

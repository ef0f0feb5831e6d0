/*
 * Holds one bottle record that a Moshi-generated adapter decodes from server JSON, and turns it
 * into a TellarixBottle. The conversion cuts numeric fields down to integers and maps optional
 * nested objects to nullable ids, strings or a date. It also re-serializes the nested settings
 * object to a JSON string, falling back to "{}" when the settings are absent or serialization
 * throws.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils
import velnora.com.tellarix.hidrateandroid.utils.Strings

import java.util.Date

/**
 * Each field reads the JSON key named in its annotation; a non-null field makes decoding fail when
 * its key is missing or null.
 */
@JsonClass(generateAdapter = true)
data class BottleResponseData (
    @Json(name = "objectId") val objectId: String,
    @Json(name = "name") val name: String,
    @Json(name = "user") val user: ParsePointerObject,
    @Json(name = "lastSynced") val lastSynced: ParseDateObject?,
    @Json(name = "location") val location: ParseGeopointObject?,
    @Json(name = "batteryLevel") val batteryLevel: Float,
    @Json(name = "shouldUpdate") val shouldUpdate: Boolean,
    @Json(name = "serialNumber") val serialNumber: String?,
    @Json(name = "firmwareBootloaderVersion") val firmwareBootloaderVersion: Float,
    @Json(name = "firmwareMinorVersion") val firmwareMinorVersion: Float,
    @Json(name = "capacity") val capacity: Float,
    @Json(name = "createdAt") val createdAt: String,
    @Json(name = "updatedAt") val updatedAt: String,
    @Json(name = "bottleSettings") val bottleSettings: BROBottleSettings?,
    @Json(name = "liquidTypeInfo") val liquidTypeInfo: ParsePointerObject? )
{
    fun toTellarixBottle(): TellarixBottle
    {
        // A missing serial number becomes an empty string rather than null.
        val serial = if (serialNumber != null) serialNumber else ""
        // toInt truncates toward zero, so 87.9 becomes 87; the firmware versions below follow the
        // same rule.
        val battLevel: Int = this.batteryLevel.toInt()

        val sync: Date? = this.lastSynced?.let{
           DateTimeUtils.parseParseDateString(it.iso)
        }

        val userObjId = this.user.objectId
        val liquidTypeId = this.liquidTypeInfo?.objectId

        val firmwareBootloaderVersion: Int =  this.firmwareBootloaderVersion.toInt()
        val firmwareMinorVersion: Int = this.firmwareMinorVersion.toInt()

        // Latitude and longitude are both null when there is no location; otherwise each is
        // converted to a string on its own.
        val lat = this.location?.let {
            Strings.toString(it.latitude)
        };

        val lon = this.location?.let{
            Strings.toString(it.longitude)
        }

        val bottleSettingsJson = this.bottleSettings?.let { this.getBottleSettingsJson(it) } ?: "{}"

        val tellarixBottle = TellarixBottle(serial,
            this.objectId,
            battLevel,
            sync,
            this.name,
            userObjId,
            liquidTypeId,
            shouldUpdate,
            firmwareBootloaderVersion,
            firmwareMinorVersion,
            lat,
            lon,
            false,
            false,
            bottleSettingsJson)


        // Capacity is stored as a whole-number string, so 621.5 becomes "621".
        tellarixBottle.bottleSize = capacity.toInt().toString();

        return tellarixBottle
    }

    private fun getBottleSettingsJson(bottleSettings: BROBottleSettings): String
    {
        val default = "{}"
        // A fresh Moshi instance and adapter are built on every call.
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(BROBottleSettings::class.java)
        var json = default
       // If toJson throws, json keeps its "{}" default, so the caller always gets a string.
       try {
           json = jsonAdapter.toJson(bottleSettings)
       }
       catch (e: Exception)
       {
           // serialization failure falls back to an empty JSON object
       }

        return json ?: default
    }
}

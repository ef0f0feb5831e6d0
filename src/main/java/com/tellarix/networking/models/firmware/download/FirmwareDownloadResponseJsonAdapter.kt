/*
 * Converts FirmwareDownloadResponse to and from JSON, handing the nested "result" object to the
 * adapter Moshi supplies for FirmwareDownloadResult. Reading matches each key against a prebuilt
 * options table and skips unknown keys. It fails if "result" is null or absent. Writing emits only
 * that one key.
 */
package com.tellarix.networking.models.firmware.download

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FirmwareDownloadResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<FirmwareDownloadResponse>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("result")
    private val firmwareDownloadResultAdapter: JsonAdapter<FirmwareDownloadResult> =
            moshi.adapter(FirmwareDownloadResult::class.java, emptySet(), "result")

    override fun toString(): String =
            buildString(46) { append("GeneratedJsonAdapter(FirmwareDownloadResponse)") }

    override fun fromJson(reader: JsonReader): FirmwareDownloadResponse {
        var result: FirmwareDownloadResult? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the options index of the next key, or -1 if the key is not
            // listed; for example {"x":1,"result":{...}} hits -1 and then 0.
            when (reader.selectName(options)) {
                0 -> result = firmwareDownloadResultAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("result", "result", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If result is still null here, the key never appeared, so missingProperty is thrown
        // rather than unexpectedNull.
        return FirmwareDownloadResponse(
                result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FirmwareDownloadResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        firmwareDownloadResultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}

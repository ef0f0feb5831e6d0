/*
 * Converts FirmwareDownloadFile to and from JSON, using one String adapter for both the "data" and
 * "name" fields. Reading skips unknown keys and rejects a null for either field as soon as it is
 * read. It rejects a missing field after the object closes. Writing rejects a null file and emits
 * "data" before "name".
 */
package com.tellarix.networking.models.firmware.download

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FirmwareDownloadFileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FirmwareDownloadFile>() {
    /**
     * selectName maps "data" to 0 and "name" to 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "data")

    override fun toString(): String = "GeneratedJsonAdapter(FirmwareDownloadFile)"

    override fun fromJson(reader: JsonReader): FirmwareDownloadFile {
        var data: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors for this field report the property as data_ and the JSON key as data.
                0 -> data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                        "data", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"data":"x"} alone, name stays null and this throws missingProperty for name.
        return FirmwareDownloadFile(
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FirmwareDownloadFile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        stringAdapter.toJson(writer, value_.data)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}

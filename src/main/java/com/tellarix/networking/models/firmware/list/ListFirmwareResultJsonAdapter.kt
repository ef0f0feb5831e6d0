/*
 * Reads and writes ListFirmwareResult as a JSON object with three keys, using one Int adapter for
 * both version fields and a String adapter for fileId. Decoding collects each key into a nullable
 * local, skips unknown keys, and builds the object only after the closing brace. It fails with a
 * JsonDataException when a key is absent or holds null. Encoding always writes all three keys in a
 * fixed order.
 */
package com.tellarix.networking.models.firmware.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ListFirmwareResultJsonAdapter(moshi: Moshi) :
        JsonAdapter<ListFirmwareResult>() {
    /**
     * Index order matters: selectName returns 0, 1 or 2 to match the when branches below, and -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bootloaderVersion", "fileId",
            "minorVersion")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "bootloaderVersion")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "fileId")

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("ListFirmwareResult").append(')') }

    override fun fromJson(reader: JsonReader): ListFirmwareResult {
        // Null here means the key has not been seen yet, and a repeated key overwrites the earlier
        // value.
        var bootloaderVersion: Int? = null
        var fileId: String? = null
        var minorVersion: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails at once and names the path, rather than being
                    // treated as missing.
                    bootloaderVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "bootloaderVersion", "bootloaderVersion", reader)
                }
                1 -> {
                    fileId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileId",
                            "fileId", reader)
                }
                2 -> {
                    minorVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "minorVersion", "minorVersion", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"fileId":"a","minorVersion":3} fails here on bootloaderVersion, because
        // that field has no default.
        return ListFirmwareResult(
                bootloaderVersion = bootloaderVersion ?: throw Util.missingProperty(
                        "bootloaderVersion", "bootloaderVersion", reader),
                fileId = fileId ?: throw Util.missingProperty("fileId", "fileId", reader),
                minorVersion = minorVersion ?: throw Util.missingProperty("minorVersion",
                        "minorVersion", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ListFirmwareResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bootloaderVersion")
        intAdapter.toJson(writer, value_.bootloaderVersion)
        writer.name("fileId")
        stringAdapter.toJson(writer, value_.fileId)
        writer.name("minorVersion")
        intAdapter.toJson(writer, value_.minorVersion)
        writer.endObject()
    }
}

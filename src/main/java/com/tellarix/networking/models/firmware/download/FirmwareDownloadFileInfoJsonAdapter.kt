/*
 * Converts FirmwareDownloadFileInfo to and from JSON, with one Int adapter shared by both version
 * fields and one String adapter for fileId. Reading accepts keys in any order and collects each
 * into a nullable local. It builds the object only after endObject, so a missing key surfaces as a
 * missingProperty error at the end. An explicit null fails at the moment it is read. Writing emits
 * all three keys in a fixed order.
 */
package com.tellarix.networking.models.firmware.download

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FirmwareDownloadFileInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FirmwareDownloadFileInfo>() {
    /**
     * The index order here must match the when branches: 0 is bootloaderVersion, 1 is fileId and 2
     * is minorVersion.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("bootloaderVersion", "fileId", "minorVersion")

    /**
     * Shared by bootloaderVersion and minorVersion, although it is requested under the
     * bootloaderVersion name.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "bootloaderVersion")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "fileId")

    override fun toString(): String = "GeneratedJsonAdapter(FirmwareDownloadFileInfo)"

    override fun fromJson(reader: JsonReader): FirmwareDownloadFileInfo {
        var bootloaderVersion: Int? = null
        var fileId: String? = null
        var minorVersion: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"fileId":"a","minorVersion":2} the loop ends with bootloaderVersion still null,
            // so construction throws missingProperty for it.
            when (reader.selectName(options)) {
                0 -> bootloaderVersion = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bootloaderVersion", "bootloaderVersion",
                                reader)
                1 -> fileId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileId",
                        "fileId", reader)
                2 -> minorVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minorVersion",
                        "minorVersion", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FirmwareDownloadFileInfo(
            bootloaderVersion = bootloaderVersion ?: throw Util.missingProperty("bootloaderVersion", "bootloaderVersion", reader),
            fileId = fileId ?: throw Util.missingProperty("fileId", "fileId", reader),
            minorVersion = minorVersion ?: throw Util.missingProperty("minorVersion", "minorVersion",
                    reader)
        )
    }

    /**
     * The output order is bootloaderVersion, fileId, minorVersion, whatever the key order of the
     * input was.
     */
    override fun toJson(writer: JsonWriter, value_: FirmwareDownloadFileInfo?) {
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

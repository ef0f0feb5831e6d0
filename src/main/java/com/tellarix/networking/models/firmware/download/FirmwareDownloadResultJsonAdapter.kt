/*
 * Reads and writes FirmwareDownloadResult as a JSON object with the keys "file" and "fileInfo",
 * handing each value to the adapter Moshi provides for its type. fromJson fills two nullable
 * locals in whatever order the keys arrive, then builds the result only if both were seen. toJson
 * always writes "file" before "fileInfo".
 */
package com.tellarix.networking.models.firmware.download

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FirmwareDownloadResultJsonAdapter(
        moshi: Moshi
) : JsonAdapter<FirmwareDownloadResult>() {

    /**
     * Positions in this list set the indices used in the when below: "file" is 0 and "fileInfo" is
     * 1, so reordering the list means changing the branches too.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("file", "fileInfo")
    private val firmwareDownloadFileAdapter: JsonAdapter<FirmwareDownloadFile> =
            moshi.adapter(FirmwareDownloadFile::class.java, emptySet(), "firmwareDownloadFile")
    private val firmwareDownloadFileInfoAdapter: JsonAdapter<FirmwareDownloadFileInfo> =
            moshi.adapter(FirmwareDownloadFileInfo::class.java, emptySet(), "fileInfo")

    override fun toString(): String =
            buildString(44) { append("GeneratedJsonAdapter(FirmwareDownloadResult)") }

    override fun fromJson(reader: JsonReader): FirmwareDownloadResult {
        var firmwareDownloadFile: FirmwareDownloadFile? = null
        var fileInfo: FirmwareDownloadFileInfo? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either key throws at once, while a repeated key just
                // overwrites the earlier value.
                0 -> firmwareDownloadFile = firmwareDownloadFileAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("firmwareDownloadFile", "file", reader)

                1 -> fileInfo = firmwareDownloadFileInfoAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("fileInfo", "fileInfo", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Keys can arrive in any order, for example fileInfo before file. A missing key is
        // reported with both its Kotlin property name and its JSON key.
        return FirmwareDownloadResult(
                firmwareDownloadFile = firmwareDownloadFile ?: throw Util.missingProperty("firmwareDownloadFile", "file", reader),
                fileInfo = fileInfo ?: throw Util.missingProperty("fileInfo", "fileInfo", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FirmwareDownloadResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("file")
        firmwareDownloadFileAdapter.toJson(writer, value_.firmwareDownloadFile)
        writer.name("fileInfo")
        firmwareDownloadFileInfoAdapter.toJson(writer, value_.fileInfo)
        writer.endObject()
    }
}

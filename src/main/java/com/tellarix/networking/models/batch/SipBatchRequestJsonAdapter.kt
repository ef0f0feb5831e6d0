/*
 * Reads and writes SipBatchRequest as a JSON object with the keys "method", "path" and "body".
 * Reading gathers the values in a key loop. It then calls the primary constructor if body
 * appeared, or a reflective constructor that applies body's default if it did not. Writing emits
 * all three keys in order.
 */
package com.tellarix.networking.models.batch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import velnora.com.tellarix.hidrateandroid.api.models.SipRequestObject

import java.lang.reflect.Constructor

class SipBatchRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SipBatchRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("method", "path", "body")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "method")

  private val nullableSipRequestObjectAdapter: JsonAdapter<SipRequestObject?> =
      moshi.adapter(SipRequestObject::class.java, emptySet(), "body")

  @Volatile
  private var constructorRef: Constructor<SipBatchRequest>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SipBatchRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): SipBatchRequest {
    var method: String? = null
    var path: String? = null

    var body: SipRequestObject? = null

    // Each set bit marks a defaulted parameter that was not supplied. Bit 2 (0x4) stands for body,
    // and all bits start set.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> method = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("method", "method", reader)
        1 -> path = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("path", "path", reader)
        2 -> {
          body = nullableSipRequestObjectAdapter.fromJson(reader)
          // Clearing bit 2 records that body was present, even when its JSON value was null.
          _mask0 = _mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFB is -1 with only bit 2 cleared, so this branch runs only when body was seen. An
    // omitted body leaves the mask at -1 and goes to the else branch.
    if (_mask0 == 0xFFFFFFFB.toInt()) {
      return SipBatchRequest(
          method = method ?: throw Util.missingProperty("method", "method", reader),
          path = path ?: throw Util.missingProperty("path", "path", reader),
          body = body
      )
    } else {
      // The constructor is looked up once and cached in the volatile field, so later reads reuse
      // it.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SipBatchRequest> =
          this.constructorRef ?:
              SipBatchRequest::class.java.getDeclaredConstructor(String::class.java,
              String::class.java,
              SipRequestObject::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passing the mask makes the constructor use the default for each parameter whose bit is
      // still set. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          method ?: throw Util.missingProperty("method", "method", reader),
          path ?: throw Util.missingProperty("path", "path", reader),
          body,
          _mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SipBatchRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("method")
    stringAdapter.toJson(writer, value_.method)
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.name("body")
    nullableSipRequestObjectAdapter.toJson(writer, value_.body)
    writer.endObject()
  }
}

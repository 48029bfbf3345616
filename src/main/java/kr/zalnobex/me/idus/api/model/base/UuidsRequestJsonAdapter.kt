/*
 * Reads and writes UuidsRequest as a JSON object whose single key product_uuid_list holds an array
 * of strings. The set adapter is looked up for the parameterized type Set<String>. fromJson
 * requires the key to be present with a non-null array, throwing otherwise, and toJson always
 * writes that one key.
 */
package kr.zalnobex.me.idus.api.model.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter
import un.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class UuidsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UuidsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("product_uuid_list")

  /**
   * Duplicate strings in the JSON array end up as a single set entry.
   */
  private val stringSetAdapter: JsonAdapter<Set<String>> = moshi.adapter(Types.newParameterizedType(
      Set::class.java, String::class.java), emptySet(), "productsUuid")

  override fun fromJson(reader: JsonReader): UuidsRequest {
    var productsUuid: Set<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is product_uuid_list; any other name gives -1, and its value is skipped whole,
      // nested arrays or objects included.
      when (reader.selectName(options)) {
        0 -> productsUuid = stringSetAdapter.fromJson(reader) ?: throw unexpectedNull("productsUuid",
            "product_uuid_list", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws here, while {"product_uuid_list":[]} is accepted and yields an empty
    // set.
    return UuidsRequest(
        productsUuid = productsUuid ?: throw missingProperty("productsUuid", "product_uuid_list",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UuidsRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_uuid_list")
    stringSetAdapter.toJson(writer, value.productsUuid)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("UuidsRequest").append(')')
  }
}

/*
 * Converts the generic Item wrapper to and from JSON, with the element type supplied at runtime in
 * a one-entry types array. The item value goes through an adapter Moshi resolves for that type,
 * while the four inherited error fields share one string adapter. fromJson records in a bitmask
 * which error fields appeared and assigns only those after constructing Item. toJson writes all
 * five names in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import json.JsonWriter
import jsonutil.Util

class ItemJsonAdapter<ELEMENT>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<Item<ELEMENT>>() {
  /**
   * Runs before the property initializers below, so a wrong count fails here instead of at
   * types[0].
   */
  init {
    if (types.size != 1) {
      throw IllegalArgumentException("TypeVariable mismatch: " +
          "Expecting 1 type for generic type variables [ELEMENT], " + "but received ${types.size}")
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("item",
      "status",
      "type",
      "message",
      "code")
  private val itemAdapter: JsonAdapter<ELEMENT?> = moshi.adapter(types[0], emptySet(), "item")
  /**
   * Despite its name, this adapter reads and writes all four inherited error strings.
   */
  private val strStatusAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "strStatus")

  /**
   * Example: for Item<Int>, {"item":5,"code":"E1"} gives item 5 and sets only bit 3, so strCode
   * becomes "E1" while the other error fields keep their base-class values.
   */
  override fun fromJson(reader: JsonReader): Item<ELEMENT> {
    reader.beginObject()
    var item: ELEMENT? = null
    var strStatus: String? = null
    var errorType: String? = null
    var message: String? = null
    var strCode: String? = null
    // Bit n is set once the n-th inherited error field has been read.
    var isNonnull: Int = 0
    loop@ while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> item = itemAdapter.fromJson(reader)
        1 -> { strStatus = strStatusAdapter.fromJson(reader)
          isNonnull = isNonnull or (1 shl 0)}
        2 -> { errorType = strStatusAdapter.fromJson(reader)
          isNonnull = isNonnull or (1 shl 1)}
        3 -> { message = strStatusAdapter.fromJson(reader)
          isNonnull = isNonnull or (1 shl 2)}
        4 -> { strCode = strStatusAdapter.fromJson(reader)
          isNonnull = isNonnull or (1 shl 3)}
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }}}
    reader.endObject()
    // If "item" never appears, the returned Item has a null item.
    return Item<ELEMENT>(
      item = item
    ).apply {
      if (isNonnull and (1 shl 0) != 0) {
        this.strStatus = strStatus
      }
      if (isNonnull and(1 shl 1) != 0) {
        this.errorType = errorType
      }
      if (isNonnull and(1 shl 2) != 0) {
        this.message = message
      }
      if (isNonnull and(1 shl 3) != 0) {
        this.strCode = strCode
      }
    }
  }

  /**
   * A null Item throws, so nullable uses need nullSafe; a null item is still passed to itemAdapter
   * under its name.
   */
  override fun toJson(writer: JsonWriter, value: Item<ELEMENT>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item")
    itemAdapter.toJson(writer, value.item)
    writer.name("status")
    strStatusAdapter.toJson(writer, value.strStatus)
    writer.name("type")
    strStatusAdapter.toJson(writer, value.errorType)
    writer.name("message")
    strStatusAdapter.toJson(writer, value.message)
    writer.name("code")
    strStatusAdapter.toJson(writer, value.strCode)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Item)"
}

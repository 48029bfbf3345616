/*
 * Converts an Option to and from a JSON object by hand. fromJson reads keys in any order into
 * nullable locals, skips unknown keys, and builds the Option only after the object closes. toJson
 * writes all five keys in a fixed order. Both directions share one string, one long and one int
 * adapter, all taken from the Moshi instance at construction.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.option.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Option>() {
  /**
   * The key order here sets the indices that selectName returns, from 0 for option_uuid to 4 for
   * option_index, so the when branches in fromJson must follow this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("option_uuid",
      "option_title", "option_name", "option_price", "option_index")

  /**
   * Shared by the uuid, title and name fields; the last argument only labels the field in Moshi
   * error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "optionUuid")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "optionPrice")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "optionIndex")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Option").append(')') }

  /**
   * Each field starts as null, so a value that is still null after the loop means its key never
   * appeared.
   */
  override fun fromJson(reader: JsonReader): Option {
    var optionUuid: String? = null
    var optionTitle: String? = null
    var optionName: String? = null
    var optionPrice: Long? = null
    var optionIndex: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key that is not in options.
      when (reader.selectName(this.options)) {
        // A key that is present with a JSON null fails here with unexpectedNull, which is separate
        // from the missingProperty error for an absent key. If a key is repeated, the later value
        // overwrites the earlier one.
        0 -> optionUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionUuid",
            "option_uuid", reader)
        1 -> optionTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionTitle",
            "option_title", reader)
        2 -> optionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionName",
            "option_name", reader)
        3 -> optionPrice = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionPrice",
            "option_price", reader)
        4 -> optionIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionIndex",
            "option_index", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value of the unknown key is discarded too, which leaves the reader on the next
          // name.
          reader.skipValue()
        }
      }
    }
    // The object is closed before any field is checked, so a missing field is reported only after
    // every key has been read.
    reader.endObject()
    // For example, {"option_uuid":"a","option_title":"t","option_name":"n","option_price":1000}
    // has no option_index, so this throws missingProperty for optionIndex.
    return Option(
        optionUuid = optionUuid ?: throw Util.missingProperty("optionUuid", "option_uuid", reader),
        optionTitle = optionTitle ?: throw Util.missingProperty("optionTitle", "option_title",
            reader),
        optionName = optionName ?: throw Util.missingProperty("optionName", "option_name", reader),
        optionPrice = optionPrice ?: throw Util.missingProperty("optionPrice", "option_price",
            reader),
        optionIndex = optionIndex ?: throw Util.missingProperty("optionIndex", "option_index",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Option?) {
    // A null Option is rejected with an exception instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every call writes all five keys, in the same order as the options list.
    writer.beginObject()
    writer.name("option_uuid")
    stringAdapter.toJson(writer, value.optionUuid)
    writer.name("option_title")
    stringAdapter.toJson(writer, value.optionTitle)
    writer.name("option_name")
    stringAdapter.toJson(writer, value.optionName)
    writer.name("option_price")
    longAdapter.toJson(writer, value.optionPrice)
    writer.name("option_index")
    intAdapter.toJson(writer, value.optionIndex)
    writer.endObject()
  }
}

/*
 * Converts SelvaZaItem to and from a JSON object, using one nullable String adapter for all four
 * keys. fromJson walks the object's names, fills local variables by the index selectName returns,
 * and builds the item only after the object closes. toJson writes the four keys back in a fixed
 * order.
 */
package kr.zalnobex.me.idus.api.model.gift.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes SelvaZaItem by its JSON keys, with every field allowed to be null.
 */
class SelvaZaItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SelvaZaItem>() {
  /**
   * The position of each name here is its branch number in fromJson, so reordering this list
   * without the branches would put values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "image_url",
      "landing_scheme")

  /**
   * One adapter serves all four fields, even though its lookup is labelled "id".
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): SelvaZaItem {
    var id: String? = null
    var label: String? = null
    var imageUrl: String? = null
    var scheme: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again, so the last occurrence wins, and a key that never appears
      // leaves its field null.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> label = nullableStringAdapter.fromJson(reader)
        2 -> imageUrl = nullableStringAdapter.fromJson(reader)
        3 -> scheme = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SelvaZaItem(
        id = id,
        label = label,
        imageUrl = imageUrl,
        scheme = scheme
    )
  }

  override fun toJson(writer: JsonWriter, value: SelvaZaItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value.label)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.name("landing_scheme")
    nullableStringAdapter.toJson(writer, value.scheme)
    writer.endObject()
  }

  /**
   * The capacity 36 is the length of "GeneratedJsonAdapter(SelvaZaItem)".
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SelvaZaItem").append(')')
    }
}

/*
 * Converts SelvaZaResponse to and from JSON. It reads the type string itself and hands the title
 * and items arrays to list adapters obtained from the Moshi passed to the constructor. fromJson
 * fills locals by key index and builds the response after the closing brace, so absent keys stay
 * null. toJson writes the names type, title and items in that order.
 */
package kr.zalnobex.me.idus.api.model.gift.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString

/**
 * Reads and writes SelvaZaResponse, delegating the lists to element adapters from the same
 * Moshi.
 */
class SelvaZaResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SelvaZaResponse>() {
  /**
   * Indices 0 to 2 must line up with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "items")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * Types.newParameterizedType builds the List<DecoratedString> type, and the adapter is resolved
   * here at construction, so the Moshi must already be able to supply one for DecoratedString.
   */
  private val nullableListOfDecoratedStringAdapter: JsonAdapter<List<DecoratedString>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java),
      emptySet(), "title")

  /**
   * Each list element is parsed as a SelvaZaItem through Moshi.
   */
  private val nullableListOfSelvaZaItemAdapter: JsonAdapter<List<SelvaZaItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SelvaZaItem::class.java),
      emptySet(), "items")

  override fun fromJson(reader: JsonReader): SelvaZaResponse {
    var type: String? = null
    var title: List<DecoratedString>? = null
    var items: List<SelvaZaItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice is parsed twice and the later value replaces the earlier one, while an
      // unrecognised key such as "extra": {...} is skipped together with its whole value.
      when (reader.selectName(options)) {
        0 -> type = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableListOfDecoratedStringAdapter.fromJson(reader)
        2 -> items = nullableListOfSelvaZaItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SelvaZaResponse(
        type = type,
        title = title,
        items = items
    )
  }

  override fun toJson(writer: JsonWriter, value: SelvaZaResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("title")
    nullableListOfDecoratedStringAdapter.toJson(writer, value.title)
    writer.name("items")
    nullableListOfSelvaZaItemAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  /**
   * The capacity 40 is the length of "GeneratedJsonAdapter(SelvaZaResponse)".
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SelvaZaResponse").append(')')
    }
}

/*
 * Reads and writes DorveZoHistory as a flat JSON object with five string-valued keys. A single
 * nullable String adapter serves every field. As a result, fromJson only has to map the index from
 * selectName to the right local. toJson writes the five keys in the same order as the Options
 * table.
 */
package kr.zalnobex.me.idus.api.model.giftcard.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DorveZoHistoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DorveZoHistory>() {
  /**
   * The index order here, 0 to 4, must match the branches in fromJson.
   */
  private val options: Options = Options.of("id", "date", "description", "state", "gift_card_point")

  /**
   * This one adapter is reused for all five fields; its name argument is just the first of them.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun fromJson(reader: JsonReader): DorveZoHistory {
    // Each local starts at null, so a key absent from the input yields a null property.
    var id: String? = null
    var date: String? = null
    var description: String? = null
    var state: String? = null
    var dorveZo: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key gives -1 and is skipped. A repeated key overwrites the earlier value, so
      // the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> date = stringAdapter.fromJson(reader)
        2 -> description = stringAdapter.fromJson(reader)
        3 -> state = stringAdapter.fromJson(reader)
        // gift_card_point is the only key whose name differs from its Kotlin property; it is
        // stored in dorveZo.
        4 -> dorveZo = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DorveZoHistory(
        id = id,
        date = date,
        description = description,
        state = state,
        dorveZo = dorveZo
    )
  }

  public override fun toJson(writer: JsonWriter, value: DorveZoHistory?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields are passed to the string adapter as well, so the key name is always written and
    // the writer decides whether a null value is emitted.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("date")
    stringAdapter.toJson(writer, value.date)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("state")
    stringAdapter.toJson(writer, value.state)
    writer.name("gift_card_point")
    stringAdapter.toJson(writer, value.dorveZo)
    writer.endObject()
  }

  /**
   * 42 matches the length of "GeneratedJsonAdapter(DorveZoHistory)".
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DorveZoHistory").append(')') }
}

/*
 * Converts HomeDralaZaResponse to and from a JSON object, using one delegate adapter per field
 * type taken from the Moshi instance at construction. Reading walks the object's keys, matches
 * each against a fixed name table and stores its value in a local, then builds the response once
 * the object closes. Writing emits all five keys in the same order as the table.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader

class HomeDralaZaResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeDralaZaResponse>() {

  /**
   * selectName returns a key's position in this list, so the order here must match the branch
   * numbers in fromJson; for example "unit_header" is index 2 and lands in unitHeader.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "description",
      "unit_header",
      "type",
      "item")

  /**
   * The same String adapter serves title, description and type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val unitHeaderAdapter: JsonAdapter<UnitHeader?> = moshi.adapter(UnitHeader::class.java,
      emptySet(), "unitHeader")

  /**
   * The element type comes from the parameterized List type, so each element is decoded by the
   * DralaZaItem adapter.
   */
  private val dralaZaItemListAdapter: JsonAdapter<List<DralaZaItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DralaZaItem::class.java), emptySet(), "items")

  override fun fromJson(reader: JsonReader): HomeDralaZaResponse {
    reader.beginObject()
    var title: String? = null
    var description: String? = null
    var type: String? = null
    var items: List<DralaZaItem>? = null
    var unitHeader: UnitHeader? = null
    // A key that appears twice overwrites the earlier value, and a key that never appears leaves
    // its field null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        1 -> description = stringAdapter.fromJson(reader)
        2 -> unitHeader = unitHeaderAdapter.fromJson(reader)
        3 -> type = stringAdapter.fromJson(reader)
        4 -> items = dralaZaItemListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HomeDralaZaResponse(
        title = title,
        description = description,
        type = type,
        items = items,
        unitHeader = unitHeader)
  }

  override fun toJson(writer: JsonWriter, value_: HomeDralaZaResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A name is written for every field, null or not, and then its delegate writes the value.
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)

    writer.name("description")
    stringAdapter.toJson(writer, value_.description)

    writer.name("unit_header")
    unitHeaderAdapter.toJson(writer, value_.unitHeader)

    writer.name("type")
    stringAdapter.toJson(writer, value_.type)

    writer.name("item")
    dralaZaItemListAdapter.toJson(writer, value_.items)

    writer.endObject()
  }

  /**
   * 46 is only the builder's starting capacity; the text
   * "GeneratedJsonAdapter(HomeDralaZaResponse)" is 41 characters.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("HomeDralaZaResponse").append(')')
  }
}

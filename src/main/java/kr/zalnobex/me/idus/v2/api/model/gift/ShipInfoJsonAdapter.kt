/*
 * Converts ShipInfo to and from a JSON object of five optional keys. The four string keys share
 * one String adapter. The state key goes to the adapter that the Moshi instance supplies for
 * ShipStatus, so that adapter decides how an unrecognised state value is handled. fromJson fills
 * locals in one pass over the object and builds ShipInfo at the end. toJson writes the five keys
 * in declaration order.
 */
package kr.zalnobex.me.idus.v2.api.model.gift

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.v2.giftbox.enums.ShipStatus

class ShipInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ShipInfo>() {
  /**
   * Positions 0 to 4 are the when branch numbers in fromJson; inserting a name shifts every later
   * index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "name",
      "number",
      "state",
      "state_label",
      "url"
                                                                )

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(),
      "name"
  )
  /**
   * The "state" argument only labels this lookup in Moshi's diagnostics if no ShipStatus adapter
   * can be found.
   */
  private val shipStatusAdapter: JsonAdapter<ShipStatus?> = moshi.adapter(
      ShipStatus::class.java,
      emptySet(),
      "state"
  )

  override fun fromJson(reader: JsonReader): ShipInfo? {
    var name: String? = null
    var number: String? = null
    var state: ShipStatus? = null
    var stateLabel: String? = null
    var url: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader)
        1 -> number = stringAdapter.fromJson(reader)
        2 -> state = shipStatusAdapter.fromJson(reader)
        3 -> stateLabel = stringAdapter.fromJson(reader)
        4 -> url = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShipInfo(
        name = name,
        number = number,
        state = state,
        stateLabel = stateLabel,
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value: ShipInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("number")
    stringAdapter.toJson(writer, value.number)
    writer.name("state")
    shipStatusAdapter.toJson(writer, value.state)
    writer.name("state_label")
    stringAdapter.toJson(writer, value.stateLabel)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  /**
   * Capacity 30 = 21 + 8 + 1 characters.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ShipInfo").append(')') }
}

/*
 * Maps Location to and from a JSON object with the keys x, y, address and road_address.
 * Coordinates go through a boxed Double adapter so they can be null. Both address keys are
 * delegated to the same Address adapter obtained from moshi. Unknown keys are skipped and missing
 * ones stay null, and toJson writes all four keys in a fixed order.
 */
package kr.jalveren.clazz.offline.client.api.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {
  private val options: JsonReader.Options = JsonReader.Options.of("x", "y", "address", "road_address")

  /**
   * javaObjectType requests java.lang.Double rather than the primitive type, which lets a JSON
   * null decode to null.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "x")

  private val addressAdapter: JsonAdapter<Address?> = moshi.adapter(Address::class.java,
      emptySet(), "address")

  override fun fromJson(reader: JsonReader): Location {
    var x: Double? = null
    var y: Double? = null
    var address: Address? = null
    var roadAddress: Address? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> x = doubleAdapter.fromJson(reader)
        1 -> y = doubleAdapter.fromJson(reader)
        // addressAdapter parses the whole nested object, leaving the reader just after it for the
        // next name.
        2 -> address = addressAdapter.fromJson(reader)
        3 -> roadAddress = addressAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Location(
        x = x,
        y = y,
        address = address,
        roadAddress = roadAddress
    )
  }

  override fun toJson(writer: JsonWriter, value: Location?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("x")
    doubleAdapter.toJson(writer, value.x)
    writer.name("y")
    doubleAdapter.toJson(writer, value.y)
    writer.name("address")
    addressAdapter.toJson(writer, value.address)
    writer.name("road_address")
    addressAdapter.toJson(writer, value.roadAddress)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Location").append(')') }
}

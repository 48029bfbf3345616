/*
 * Converts Location to and from a JSON object with the keys latitude, longitude and address. It
 * passes the numbers to a Double adapter and the list to a List<String> adapter, both taken from
 * the given Moshi. Reading matches each key by its index in options and skips unknown keys. It
 * throws on an explicit null value and on any key still missing once the object ends. Writing
 * emits the three keys in a fixed order and rejects a null Location.
 */
package kr.jalveren.iduscommon.v2.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kr.jalveren.iduscommon.v2.util.LocationUtil.Location

class LocationUtil_LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude",
      "address")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "latitude")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "address")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LocationUtil.Location").append(')') }

  public override fun fromJson(reader: JsonReader): Location {
    var latitude: Double? = null
    var longitude: Double? = null
    var address: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options (0 latitude, 1 longitude, 2 address), or
      // -1 for a name not listed.
      when (reader.selectName(options)) {
        0 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
            "latitude", reader)
        1 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
            "longitude", reader)
        2 -> address = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
            "address", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the last value read wins; a key that never appeared throws here
    // instead of building a Location.
    return Location(
        latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
        address = address ?: throw Util.missingProperty("address", "address", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Location?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.name("address")
    listOfStringAdapter.toJson(writer, value_.address)
    writer.endObject()
  }
}

/*
 * Reads and writes Address as a JSON object with four string keys, all nullable. fromJson matches
 * each name against options and routes the value to one local by index, skipping unknown keys. It
 * then builds the Address from whatever it found. toJson writes the four keys in a fixed order.
 */
package kr.jalveren.clazz.offline.client.api.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AddressJsonAdapter(moshi: Moshi) : JsonAdapter<Address>() {
  /**
   * The order here sets the indexes 0 to 3 that the when branches in fromJson map to fields, so
   * the two must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("region_1depth_name",
      "region_2depth_name", "region_3depth_name", "road_name")

  /**
   * One nullable string adapter serves all four properties.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "region1depthName")

  /**
   * A key missing from the input leaves its field null, and a key given twice keeps its last
   * value.
   */
  override fun fromJson(reader: JsonReader): Address {
    var region1depthName: String? = null
    var region2depthName: String? = null
    var region3depthName: String? = null
    var roadName: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> region1depthName = stringAdapter.fromJson(reader)
        1 -> region2depthName = stringAdapter.fromJson(reader)
        2 -> region3depthName = stringAdapter.fromJson(reader)
        3 -> roadName = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Address(
        region1depthName = region1depthName,
        region2depthName = region2depthName,
        region3depthName = region3depthName,
        roadName = roadName
    )
  }

  override fun toJson(writer: JsonWriter, value: Address?) {
    if (value == null) {
      // Only a null top-level Address is refused here; null fields are handed to stringAdapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("region_1depth_name")
    stringAdapter.toJson(writer, value.region1depthName)
    writer.name("region_2depth_name")
    stringAdapter.toJson(writer, value.region2depthName)
    writer.name("region_3depth_name")
    stringAdapter.toJson(writer, value.region3depthName)
    writer.name("road_name")
    stringAdapter.toJson(writer, value.roadName)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Address").append(')') }
}

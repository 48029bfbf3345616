/*
 * Reads and writes PointDashBoard as a flat JSON object of three numbers, with no inherited error
 * fields and no default-argument handling. Keys not present parse as null and are passed straight
 * to the constructor. toJson writes the three keys in the same order as options.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.sideMenu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter

internal class PointDashBoardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PointDashBoard>() {

  val options = JsonReader.Options.of(
      "point_available",
      "point_tobe_add",
      "point_tobe_expire"
  )

  /**
   * Float::class.javaObjectType requests the boxed Float adapter, which accepts JSON null; this
   * one adapter serves all three properties.
   */
  val floatAdapter = moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(),
      "pointAvailable")

  override fun fromJson(reader: JsonReader): PointDashBoard {
    var pointAvailable: Float? = null
    var pointTobeAdd: Float? = null
    var pointTobeExpire: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pointAvailable = floatAdapter.fromJson(reader)
        1 -> pointTobeAdd = floatAdapter.fromJson(reader)
        2 -> pointTobeExpire = floatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PointDashBoard(
        pointAvailable = pointAvailable,
        pointTobeAdd = pointTobeAdd,
        pointTobeExpire = pointTobeExpire
    )
  }

  override fun toJson(writer: JsonWriter, value: PointDashBoard?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("point_available")
    floatAdapter.toJson(writer, value.pointAvailable)
    writer.name("point_tobe_add")
    floatAdapter.toJson(writer, value.pointTobeAdd)
    writer.name("point_tobe_expire")
    floatAdapter.toJson(writer, value.pointTobeExpire)
    writer.endObject()
  }

  /**
   * 36 is the finished length: 21 for the prefix, 14 for the name and 1 for the bracket.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PointDashBoard").append(')')
  }
}

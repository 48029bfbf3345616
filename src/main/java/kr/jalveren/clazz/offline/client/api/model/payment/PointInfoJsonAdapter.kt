/*
 * Reads and writes PointInfo as a one-key JSON object through Moshi's Int adapter. Unknown keys
 * are skipped, and parsing throws if the integer is null or absent.
 */
package kr.jalveren.clazz.offline.client.api.model.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PointInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PointInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("idus_use_point")

  private val usePointAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "usePoint")

  public override fun fromJson(reader: JsonReader): PointInfo {
    var usePoint: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> usePoint = usePointAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usePoint",
            "idus_use_point", reader)
        -1 -> {
          // selectName leaves an unmatched name unconsumed, so skipping the name and then its
          // value keeps the reader in position. For example, an object with the point key set to
          // 300 plus an extra key yields usePoint 300.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws here through Util.missingProperty; a JSON null has already thrown
    // inside the loop.
    return PointInfo(
        usePoint = usePoint ?: throw Util.missingProperty("usePoint", "idus_use_point", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PointInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idus_use_point")
    usePointAdapter.toJson(writer, value_.usePoint)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(PointInfo)"
}

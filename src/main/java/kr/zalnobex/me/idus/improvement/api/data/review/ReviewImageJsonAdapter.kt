/*
 * Reads and writes ReviewImage as a JSON object with keys picFileUuid, picPath and picType, all
 * through one non-null String adapter. fromJson keeps the last value seen for each key and skips
 * unknown keys. It builds the object only after the closing brace, so missing required keys are
 * reported at that point.
 */
package kr.zalnobex.me.idus.improvement.api.data.review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshiinternal.Util

class ReviewImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReviewImage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("picFileUuid", "picPath",
      "picType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "picFileUuid")

  override fun fromJson(reader: JsonReader): ReviewImage {
    var picFileUuid: String? = null
    var picPath: String? = null
    var picType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> picFileUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("picFileUuid",
            "picFileUuid", reader)
        1 -> picPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("picPath",
            "picPath", reader)
        // A JSON null for picType throws here instead of becoming "URL"; only an absent key gets
        // the default.
        2 -> picType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("picType",
            "picType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys are checked here, after endObject. picType repeats the "URL" default from
    // ReviewImage, so changing one without the other makes an absent picType read differently here
    // than through the constructor.
    return ReviewImage(
        picFileUuid = picFileUuid ?: throw Util.missingProperty("picFileUuid", "picFileUuid",
            reader),
        picPath = picPath ?: throw Util.missingProperty("picPath", "picPath", reader),
        picType = picType ?: "URL"
    )
  }

  /**
   * Throws on a null value rather than writing JSON null; every field, picType included, is
   * written.
   */
  override fun toJson(writer: JsonWriter, value: ReviewImage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("picFileUuid")
    stringAdapter.toJson(writer, value.picFileUuid)
    writer.name("picPath")
    stringAdapter.toJson(writer, value.picPath)
    writer.name("picType")
    stringAdapter.toJson(writer, value.picType)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ReviewImage)"
}

/*
 * Converts ImageUploadInfo to and from a JSON object with Moshi. fromJson matches each name
 * against a fixed options table, fills local nullable slots, and builds the object at the end. A
 * field that is absent falls back to the data class default, while an explicit null for a non-null
 * field throws. toJson always writes all five fields in the same order.
 */
package kr.jalveren.iduscommon.data.image

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.m_2
import com.squareup.moshi.internal.Util

class ImageUploadInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ImageUploadInfo>() {

  /**
   * The order here sets the indices 0 to 4 used in fromJson's when, so the two must change
   * together.
   */
  private val options = JsonReader.Options.of(
    "url", "picType", "picFileUuid", "width", "height"
  )

  /**
   * picPath and picFileUuid share this adapter, which allows null. picType uses the non-null one
   * below.
   */
  private val nullStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "picPath")
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "picType")

  @Suppress("PrivatePropertyName")
  private val int_adapter = moshi.adapter<Int>(Int::class.java, emptySet(), "width")

  override fun fromJson(reader: JsonReader): ImageUploadInfo {
    var picPath: String? = null
    var picType: String? = null
    var picFileUuid: String? = null
    var width: Int? = null
    var height: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> picPath = nullStringAdapter.fromJson(reader)
        1 -> picType = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("picType", "picType", reader)
        2 -> picFileUuid = nullStringAdapter.fromJson(reader)
        3 -> width = int_adapter.fromJson(reader)
          ?: throw Util.unexpectedNull("width", "width", reader)
        4 -> height = int_adapter.fromJson(reader)
          ?: throw Util.unexpectedNull("height", "height", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown fields are skipped so that extra server fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The elvis defaults repeat the data class defaults; for example, an object with only "url"
    // gives picType "URL" and width and height of -1.
    return ImageUploadInfo(
      picPath,
      picType ?: "URL",
      picFileUuid,
      width ?: -1,
      height ?: -1
    )
  }

  override fun toJson(writer: m_2, value: ImageUploadInfo?) {
    // Callers that pass null must wrap the adapter in nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullStringAdapter.toJson(writer, value.picPath)
    writer.name("picType")
    stringAdapter.toJson(writer, value.picType)
    writer.name("picFileUuid")
    nullStringAdapter.toJson(writer, value.picFileUuid)
    writer.name("width")
    int_adapter.toJson(writer, value.width)
    writer.name("height")
    int_adapter.toJson(writer, value.height)
    writer.endObject()
  }

  override fun toString(): String {
    // 37 is the exact length of "GeneratedJsonAdapter(ImageUploadInfo)": 21 characters, plus 15,
    // plus 1.
    return buildString(37) {
      append("GeneratedJsonAdapter(")
      append("ImageUploadInfo")
      append(')')
    }
  }
}

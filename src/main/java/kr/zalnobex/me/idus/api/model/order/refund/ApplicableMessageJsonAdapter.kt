/*
 * Reads and writes ApplicableMessage as a JSON object with "title" and "description" keys, both
 * through one shared nullable String adapter from Moshi. Unknown keys are skipped on read, and
 * toJson writes both keys on every call.
 */
package kr.zalnobex.me.idus.api.model.order.refund

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import un.l_2

class ApplicableMessageJsonAdapter(
    moshi: Moshi
  ) : JsonAdapter<ApplicableMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * A missing key leaves its property null, the same as an explicit JSON null, and a repeated key
   * keeps its last value.
   */
  override fun fromJson(reader: JsonReader): ApplicableMessage {
    var title: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApplicableMessage(
        title = title,
        description = description
    )
  }

  /**
   * A null message throws, but a message with null fields still writes both keys.
   */
  override fun toJson(writer: l_2, value_: ApplicableMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  /**
   * 39 is the exact result length: 21 + 17 + 1 characters.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ApplicableMessage").append(')')
  }
}

/*
 * Maps AnniversaryPagination to and from a JSON object with four string keys, all handled by one
 * shared String adapter. fromJson skips unknown keys and leaves missing ones null; toJson writes
 * the keys in options order.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class AnniversaryPaginationJsonAdapter(moshi: Moshi) : JsonAdapter<AnniversaryPagination>() {

  /**
   * Each key's position in this list is its branch number in fromJson, so any change here must
   * renumber the when.
   */
  val options: JsonReader.Options = JsonReader.Options.of("next", "last_date", "start_date",
      "end_date")

  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "next")

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("AnniversaryPagination").append(')')
  }

  /**
   * Dates pass through as strings and no format is checked, so any text or null is accepted.
   */
  override fun fromJson(reader: JsonReader): AnniversaryPagination {
    var next: String? = null
    var lastDate: String? = null
    var startDate: String? = null
    var endDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> next = stringAdapter.fromJson(reader)
        1 -> lastDate = stringAdapter.fromJson(reader)
        2 -> startDate = stringAdapter.fromJson(reader)
        3 -> endDate = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return AnniversaryPagination(
        next = next,
        lastDate = lastDate,
        startDate = startDate,
        endDate = endDate
    )
  }

  /**
   * Each name is written before its value, because JsonWriter attaches a value to the most recent
   * name.
   */
  override fun toJson(writer: JsonWriter, value_: AnniversaryPagination?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next")
    stringAdapter.toJson(writer, value_.next)
    writer.name("last_date")
    stringAdapter.toJson(writer, value_.lastDate)
    writer.name("start_date")
    stringAdapter.toJson(writer, value_.startDate)
    writer.name("end_date")
    stringAdapter.toJson(writer, value_.endDate)
    writer.endObject()
  }
}

package kr.zalnobex.me.idus.api.model.anniversary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

/**
 * Four keys map to indices 0 to 3; a new field needs a matching option and branch.
 */
class AnniversaryPaginationJsonAdapter(moshi: Moshi) : JsonAdapter<AnniversaryPagination>() {

  val options: JsonReader.Options = JsonReader.Options.of("next", "last_date", "start_date",
      "end_date")

  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "next")

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("AnniversaryPagination").append(')')
  }

  /**
   * An empty object yields a pagination with every field null rather than a null pagination.
   */
  override fun fromJson(reader: JsonReader): AnniversaryPagination {
    var next: String? = null
    var lastDate: String? = null
    var startDate: String? = null
    var endDate: String? = null
    reader.m()
    while (reader.r()) {
      when (reader.O(options)) {
        -1 -> {
          // Skipping the unknown value keeps later keys readable.
          reader.R()
          reader.S()
        }
        0 -> next = stringAdapter.fromJson(reader)
        1 -> lastDate = stringAdapter.fromJson(reader)
        2 -> startDate = stringAdapter.fromJson(reader)
        3 -> endDate = stringAdapter.fromJson(reader)
      }
    }
    reader.p()
    return AnniversaryPagination(
        next = next,
        lastDate = lastDate,
        startDate = startDate,
        endDate = endDate
    )
  }

  /**
   * Output key order follows this method, not the constructor.
   */
  override fun e(writer: l_2, value_: AnniversaryPagination?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.m()
    writer.r("next")
    stringAdapter.e(writer, value_.next)
    writer.r("last_date")
    stringAdapter.e(writer, value_.lastDate)
    writer.r("start_date")
    stringAdapter.e(writer, value_.startDate)
    writer.r("end_date")
    stringAdapter.e(writer, value_.endDate)
    writer.p()
  }
}

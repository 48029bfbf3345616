/*
 * Converts PointHistory to and from JSON, covering its four own properties and four inherited
 * fields from AbstractError. Some of those fields have JSON keys that differ from their property
 * names: status goes to strStatus, type to errorType and code to strCode. fromJson collects every
 * value into locals, builds the object from the four constructor values, then sets each inherited
 * field only if its key was read. toJson writes all eight keys in options order, reading the
 * inherited fields back under their JSON names.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.sideMenu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import moshi.JsonWriter
import moshi.Types

internal class PointHistoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PointHistory>() {

  /**
   * The singular JSON key filter fills the filters property, and indexes 4 to 7 are the inherited
   * error fields.
   */
  val options = JsonReader.Options.of(
      "filter",
      "items",
      "period_message",
      "pagination_cursor",
      "status",
      "type",
      "message",
      "code"
  )

  /**
   * List adapters are built with Types.newParameterizedType so Moshi resolves element adapters for
   * PointTypeFilter and PointItem instead of a raw List.
   */
  val filtersAdapter = moshi.adapter<List<PointTypeFilter>?>(Types.newParameterizedType(List::class.java,
      PointTypeFilter::class.java), emptySet(), "filters")

  val itemsAdapter = moshi.adapter<List<PointItem>?>(Types.newParameterizedType(List::class.java,
      PointItem::class.java), emptySet(), "items")

  /**
   * This one String adapter is shared by period_message and all four inherited string fields.
   */
  val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "periodMessage")

  val cursorAdapter = moshi.adapter<PaginationCursor?>(PaginationCursor::class.java, emptySet(),
      "paginationCursor")

  override fun fromJson(reader: JsonReader): PointHistory {
    var filters: List<PointTypeFilter>? = null
    var items: List<PointItem>? = null
    var periodMessage: String? = null
    var paginationCursor: PaginationCursor? = null
    var status: String? = null
    // Each Set flag tells an absent key from an explicit null, so only keys present in the input
    // overwrite the inherited values.
    var statusSet = false
    var type: String? = null
    var typeSet = false
    var message: String? = null
    var messageSet = false
    var code: String? = null
    var codeSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> filters = filtersAdapter.fromJson(reader)
        1 -> items = itemsAdapter.fromJson(reader)
        2 -> periodMessage = stringAdapter.fromJson(reader)
        3 -> paginationCursor = cursorAdapter.fromJson(reader)
        4 -> {
          status = stringAdapter.fromJson(reader)
          statusSet = true
        }
        5 -> {
          type = stringAdapter.fromJson(reader)
          typeSet = true
        }
        6 -> {
          message = stringAdapter.fromJson(reader)
          messageSet = true
        }
        7 -> {
          code = stringAdapter.fromJson(reader)
          codeSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = PointHistory(
        filters = filters,
        items = items,
        periodMessage = periodMessage,
        paginationCursor = paginationCursor
    )
    if (statusSet) {
      result.strStatus = status
    }
    if (typeSet) {
      result.errorType = type
    }
    if (messageSet) {
      result.message = message
    }
    if (codeSet) {
      result.strCode = code
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: PointHistory?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filter")
    filtersAdapter.toJson(writer, value.filters)
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.name("period_message")
    stringAdapter.toJson(writer, value.periodMessage)
    writer.name("pagination_cursor")
    cursorAdapter.toJson(writer, value.paginationCursor)
    writer.name("status")
    stringAdapter.toJson(writer, value.strStatus)
    writer.name("type")
    stringAdapter.toJson(writer, value.errorType)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("code")
    stringAdapter.toJson(writer, value.strCode)
    writer.endObject()
  }

  /**
   * 34 is the finished length: 21 for the prefix, 12 for the name and 1 for the bracket.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PointHistory").append(')')
  }
}

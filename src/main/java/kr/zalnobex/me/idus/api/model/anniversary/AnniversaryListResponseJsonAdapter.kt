/*
 * Converts AnniversaryListResponse to and from a JSON object. The constructor takes only items and
 * pagination_cursor, so fromJson reads the four inherited error keys into locals and assigns them
 * onto the built object afterwards. toJson reads those keys back from the same properties. Unknown
 * keys are skipped.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class AnniversaryListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AnniversaryListResponse>() {

  /**
   * Indexes 0–1 are constructor fields and 2–5 are inherited ones; the when branches in fromJson
   * depend on this order.
   */
  val options: JsonReader.Options = JsonReader.Options.of("items", "pagination_cursor",
      "status", "type", "message", "code")

  /**
   * The element type is built with Types so Moshi produces a list adapter for AnniversaryItem
   * elements rather than for a raw List.
   */
  val itemListAdapter: JsonAdapter<List<AnniversaryItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AnniversaryItem::class.java), emptySet(), "items")

  val paginationAdapter: JsonAdapter<AnniversaryPagination?> =
      moshi.adapter(AnniversaryPagination::class.java, emptySet(), "pagination")

  /**
   * Shared by the status, type, message and code keys.
   */
  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "strStatus")

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("AnniversaryListResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): AnniversaryListResponse {
    var items: List<AnniversaryItem>? = null
    var pagination: AnniversaryPagination? = null
    var strStatus: String? = null
    var strType: String? = null
    var strMessage: String? = null
    var strCode: String? = null
    // These flags separate a key that was absent from one sent as JSON null. Both cases leave the
    // local null, but only the flag records that the key was seen.
    var strStatus_set = false
    var strType_set = false
    var strMessage_set = false
    var strCode_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> items = itemListAdapter.fromJson(reader)
        1 -> pagination = paginationAdapter.fromJson(reader)
        2 -> {
          strStatus = stringAdapter.fromJson(reader)
          strStatus_set = true
        }
        3 -> {
          strType = stringAdapter.fromJson(reader)
          strType_set = true
        }
        4 -> {
          strMessage = stringAdapter.fromJson(reader)
          strMessage_set = true
        }
        5 -> {
          strCode = stringAdapter.fromJson(reader)
          strCode_set = true
        }
      }
    }
    reader.endObject()
    val result = AnniversaryListResponse(
        items = items,
        pagination = pagination
    )
    // Inherited fields keep their defaults unless the key was present.
    if (strStatus_set) {
      // For example, {"status":null} sets strStatus to null, while omitting status leaves whatever
      // value AbstractError gave it.
      result.strStatus = strStatus
    }
    if (strType_set) {
      // The JSON key type maps to errorType, not to a property named type.
      result.errorType = strType
    }
    if (strMessage_set) {
      result.message = strMessage
    }
    if (strCode_set) {
      result.strCode = strCode
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: AnniversaryListResponse?) {
    if (value_ == null) {
      throw
          NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemListAdapter.toJson(writer, value_.items)
    writer.name("pagination_cursor")
    paginationAdapter.toJson(writer, value_.pagination)
    writer.name("status")
    stringAdapter.toJson(writer, value_.strStatus)
    writer.name("type")
    stringAdapter.toJson(writer, value_.errorType)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("code")
    stringAdapter.toJson(writer, value_.strCode)
    writer.endObject()
  }
}

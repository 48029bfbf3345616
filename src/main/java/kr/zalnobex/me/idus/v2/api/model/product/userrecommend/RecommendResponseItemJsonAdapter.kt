/*
 * Converts RecommendResponseItem to and from a JSON object that holds the payload under item,
 * beside the keys code, errorType, message and status. Only item goes through the constructor. The
 * other four are properties assigned after construction, and fromJson assigns each one only when
 * its key was seen, which a _set flag tracks. toJson writes all five keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.product.userrecommend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import rf.JsonWriter

class RecommendResponseItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendResponseItem>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "item",
          "code",
          "errorType",
          "message",
          "status")

  private val itemAdapter: JsonAdapter<BottomSheetRecommendResponse?> =
      moshi.adapter(BottomSheetRecommendResponse::class.java, emptySet(), "item")

  /**
   * One boxed Int adapter serves both code and status, so JSON null reads as null for either.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "code")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorType")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): RecommendResponseItem {
    reader.beginObject()

    var item: BottomSheetRecommendResponse? = null
    var code: Int? = null
    var errorType: String? = null
    var message: String? = null
    var status: Int? = null
    // The _set flags tell a key sent as null apart from a key never sent, since both leave the
    // local variable at null.
    var code_set = false
    var errorType_set = false
    var message_set = false
    var status_set = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> item = itemAdapter.fromJson(reader)
        1 -> {
          code = integerAdapter.fromJson(reader)
          code_set = true
        }
        2 -> {
          errorType = stringAdapter.fromJson(reader)
          errorType_set = true
        }
        3 -> {
          message = stringAdapter.fromJson(reader)
          message_set = true
        }
        4 -> {
          status = integerAdapter.fromJson(reader)
          status_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = RecommendResponseItem(
        item = item)
    // Absent keys leave the value the object already had after construction. For example,
    // {"item":{},"code":null} sets code to null but never touches status.
    if (code_set) {
      result.code = code
    }
    if (errorType_set) {
      result.errorType = errorType
    }
    if (message_set) {
      result.message = message
    }
    if (status_set) {
      result.status = status
    }
    return result
  }

  override fun toJson(writer: JsonWriter,
      value_: RecommendResponseItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item")
    itemAdapter.toJson(writer, value_.item)
    writer.name("code")
    integerAdapter.toJson(writer, value_.code)
    writer.name("errorType")
    stringAdapter.toJson(writer, value_.errorType)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("status")
    integerAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * Capacity 43 matches the text: 21 + 21 + 1 characters.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RecommendResponseItem").append(')')
    }
}

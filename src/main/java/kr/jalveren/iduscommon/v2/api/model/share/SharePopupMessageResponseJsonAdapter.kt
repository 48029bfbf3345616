/*
 * Decodes and encodes SharePopupMessageResponse, whose JSON mixes the popup payload under item
 * with the inherited fields code, type, message and status. fromJson reads every key into locals
 * and records which error keys appeared. It builds the response from item alone, then copies only
 * those seen values onto the inherited properties. toJson writes all five keys every time and
 * reads the error values from the inherited properties.
 */
package kr.jalveren.iduscommon.v2.api.model.share

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SharePopupMessageResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SharePopupMessageResponse>() {
  /**
   * The JSON key type is stored in the errorType property. Indexes 1 to 4 are the inherited
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("item", "code", "type",
        "message", "status")

  private val itemAdapter: JsonAdapter<AffiliatePopupMessage?> = moshi.adapter(AffiliatePopupMessage::class.java, emptySet(),"item")

  /**
   * javaObjectType gives the boxed Integer adapter, so code and status can hold null.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),  "errorType")

  override fun fromJson(reader: JsonReader): SharePopupMessageResponse {
    var item: AffiliatePopupMessage? = null
    var code: Int? = null
    var errorType: String? = null
    var message: String? = null
    var status: Int? = null
    // Each flag tells a key given as null apart from a key left out. For {"code":null}, codeSet
    // becomes true and code is written as null. A missing code key keeps whatever value
    // AbstractError starts with.
    var codeSet = false
    var errorTypeSet = false
    var messageSet = false
    var statusSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> item = itemAdapter.fromJson(reader)
        1 -> {
          code = integerAdapter.fromJson(reader)
          codeSet = true
        }
        2 -> {
          errorType = stringAdapter.fromJson(reader)
          errorTypeSet = true
        }
        3 -> {
          message = stringAdapter.fromJson(reader)
          messageSet = true
        }
        4 -> {
          status = integerAdapter.fromJson(reader)
          statusSet = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor takes only item, so the error fields can be applied only after the object
    // exists.
    val result = SharePopupMessageResponse(item)
    // Inherited error fields are only overwritten when present in the JSON.
    if (codeSet) {
      result.code = code
    }
    if (errorTypeSet) {
      result.errorType = errorType
    }
    if (messageSet) {
      result.message = message
    }
    if (statusSet) {
      result.status = status
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: SharePopupMessageResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item")
    itemAdapter.toJson(writer, value_.item)
    writer.name("code")
    integerAdapter.toJson(writer, value_.code)
    writer.name("type")
    stringAdapter.toJson(writer, value_.errorType)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("status")
    integerAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String =
    buildString(47) {
      append("GeneratedJsonAdapter(").append("SharePopupMessageResponse").append(')')
    }
}

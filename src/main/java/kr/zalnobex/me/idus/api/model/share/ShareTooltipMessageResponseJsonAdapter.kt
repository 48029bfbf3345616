/*
 * Turns a JSON object into a ShareTooltipMessageResponse and back. Reading collects the item and
 * four status strings in one pass and builds the object from item alone. It then copies into the
 * inherited AbstractError properties only the strings whose keys actually appeared. Writing emits
 * all five keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.share

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import kr.jalveren.iduscommon.v2.api.model.share.AffiliateShareTooltipMessage

class ShareTooltipMessageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShareTooltipMessageResponse>() {
  /**
   * selectName returns the position of the name in this list, so the when branches 0 to 4 must
   * stay in the same order as these names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("item",
      "status",
      "type",
      "message",
      "code")

  private val itemAdapter: JsonAdapter<AffiliateShareTooltipMessage?> =
      moshi.adapter(AffiliateShareTooltipMessage::class.java, emptySet(), "item")

  /**
   * A single nullable String adapter serves status, type, message and code alike.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "strStatus")

  override fun fromJson(reader: JsonReader): ShareTooltipMessageResponse {
    var item: AffiliateShareTooltipMessage? = null
    var status: String? = null
    var type: String? = null
    var message: String? = null
    var code: String? = null
    // These flags tell an absent key apart from an explicit JSON null. With "status": null the
    // property is overwritten with null, while a missing key leaves whatever value the
    // AbstractError constructor gave it.
    var statusSet = false
    var typeSet = false
    var messageSet = false
    var codeSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> item = itemAdapter.fromJson(reader)
        1 -> {
          status = stringAdapter.fromJson(reader)
          statusSet = true
        }
        2 -> {
          type = stringAdapter.fromJson(reader)
          typeSet = true
        }
        3 -> {
          message = stringAdapter.fromJson(reader)
          messageSet = true
        }
        4 -> {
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
    val result = ShareTooltipMessageResponse(
        item = item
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

  override fun toJson(writer: JsonWriter, value_: ShareTooltipMessageResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item")
    itemAdapter.toJson(writer, value_.item)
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

  /**
   * The capacity 49 is the exact length of GeneratedJsonAdapter(ShareTooltipMessageResponse): 21 +
   * 27 + 1.
   */
  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("ShareTooltipMessageResponse").append(')')
  }
}

/*
 * Moshi adapter that reads and writes an OfferBannerResponse as a JSON object with keys title,
 * banners, status, type, message and code. The JSON key banners maps to the items property. title
 * and items go into the constructor, while status, type, message and code are assigned after
 * construction. Those four are assigned only when their key appeared in the input. Unknown keys
 * are skipped.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import kr.zalnobex.me.idus.api.model.event.UserEvent

class OfferBannerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OfferBannerResponse>() {
  /**
   * Each name's position here is the index that selectName returns, so the when branches 0 to 5
   * depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "banners", "status", "type", "message", "code")
  
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
  private val listOfUserEventAdapter: JsonAdapter<List<UserEvent>> = moshi.adapter(Types.newParameterizedType(List::class.java, UserEvent::class.java), emptySet(), "items")
  
  
  override fun fromJson(reader: JsonReader): OfferBannerResponse {
    reader.beginObject()
    var title: String? = null
    var banners: List<UserEvent>? = null
    var status: String? = null
    var type: String? = null
    var message: String? = null
    var code: String? = null
    // These flags tell an absent key apart from a key present with a null value, since both leave
    // the matching local at null.
    var statusSet: Boolean = false
    var typeSet: Boolean = false
    var messageSet: Boolean = false
    var codeSet: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // title and banners need no flag because they go straight into the constructor, as null
        // when their key is missing.
        0 -> title = stringAdapter.fromJson(reader)
        1 -> banners = listOfUserEventAdapter.fromJson(reader)
        2 -> {
          status = stringAdapter.fromJson(reader)
          statusSet = true
        }
        3 -> {
          type = stringAdapter.fromJson(reader)
          typeSet = true
        }
        4 -> {
          message = stringAdapter.fromJson(reader)
          messageSet = true
        }
        5 -> {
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
    val result = OfferBannerResponse(
        title = title,
        items = banners
    )
    // With {"status":null}, status becomes null; with no status key, result keeps whatever status
    // it was constructed with.
    if (statusSet) {
      result.status = status
    }
    if (typeSet) {
      result.type = type
    }
    if (messageSet) {
      result.message = message
    }
    if (codeSet) {
      result.code = code
    }
    return result
  }
  
  override fun toJson(writer: JsonWriter, value_: OfferBannerResponse?) {
    if (value_ == null) {
      // A null value is rejected here rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    // The items property is written under the key banners, matching what fromJson reads back.
    writer.name("banners")
    listOfUserEventAdapter.toJson(writer, value_.items)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
  
  override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(OfferBannerResponse)") }
}

/*
 * Reads and writes OfferBannerResponse JSON, covering its own title and banners plus the code,
 * errorType, message and status keys of the AbstractError parent. fromJson passes title and
 * banners to the constructor. It then copies each inherited field only if its key appeared, so
 * inherited values stay as initialised when keys are missing. toJson always emits all six names in
 * the same order as the options list.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.event.UserEvent

@Suppress("DEPRECATION", "unused")
class OfferBannerResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OfferBannerResponse>() {
  /**
   * Indices 0 to 5 returned by selectName map to these names in order; 2 to 5 are the inherited
   * error fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "banners",
      "code",
      "errorType",
      "message",
      "status")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * The list type is built with Types.newParameterizedType so Moshi resolves an adapter for a List
   * of UserEvent rather than a raw list.
   */
  private val userEventListAdapter: JsonAdapter<List<UserEvent>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserEvent::class.java), emptySet(),
          "items")

  /**
   * Shared by code and status, both boxed and nullable as declared.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "code")

  override fun fromJson(reader: JsonReader): OfferBannerResponse {
    reader.beginObject()
    var title: String? = null
    var items: List<UserEvent>? = null
    var code: Int? = null
    var errorType: String? = null
    var message: String? = null
    var status: Int? = null
    // Only the four inherited fields carry flags, because title and banners are constructor
    // arguments and a missing key simply passes null.
    var isSetcode: Boolean = false
    var isSeterrorType: Boolean = false
    var isSetmessage: Boolean = false
    var isSetstatus: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        1 -> items = userEventListAdapter.fromJson(reader)
        2 -> {
          code = integerAdapter.fromJson(reader)
          isSetcode = true
        }
        3 -> {
          errorType = stringAdapter.fromJson(reader)
          isSeterrorType = true
        }
        4 -> {
          message = stringAdapter.fromJson(reader)
          isSetmessage = true
        }
        5 -> {
          status = integerAdapter.fromJson(reader)
          isSetstatus = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The local named items feeds the banners parameter.
    val result = OfferBannerResponse(
        title = title,
        banners = items
    )
    if (isSetcode) {
      result.code = code
    }
    if (isSeterrorType) {
      result.errorType = errorType
    }
    if (isSetmessage) {
      result.message = message
    }
    if (isSetstatus) {
      result.status = status
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: OfferBannerResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("banners")
    userEventListAdapter.toJson(writer, value.banners)
    writer.name("code")
    integerAdapter.toJson(writer, value.code)
    writer.name("errorType")
    stringAdapter.toJson(writer, value.errorType)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("status")
    integerAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("OfferBannerResponse").append(')')
  }
}

/*
 * Moshi adapter for ZalnoTraMainBannerResponse, whose JSON mixes the class's own keys with code,
 * errorType, message and status inherited from AbstractError. fromJson reads all seven keys into
 * locals and constructs the object from the three constructor values. It then assigns the
 * inherited properties afterwards, because they are not constructor parameters. toJson writes all
 * seven keys, the inherited ones included.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ZalnoTraMainBannerResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZalnoTraMainBannerResponse>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("title",
      "type",
      "items",
      "code",
      "errorType",
      "message",
      "status")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Each array element is decoded by Moshi's adapter for Banner, which for this generated class is
   * BannerJsonAdapter.
   */
  private val bannerListAdapter: JsonAdapter<List<Banner>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Banner::class.java), emptySet(),
      "items")

  /**
   * Shared by code and status, both boxed Int values, so either can be null.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "code")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ZalnoTraMainBannerResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): ZalnoTraMainBannerResponse {
    reader.beginObject()
    var title: String? = null
    var type: String? = null
    var items: List<Banner>? = null
    var code: Int? = null
    var codeIsSet = false
    var errorType: String? = null
    var errorTypeIsSet = false
    var message: String? = null
    var messageIsSet = false
    var status: Int? = null
    var statusIsSet = false
    while (reader.hasNext()) {
      // Indices 0 to 2 feed the constructor and 3 to 6 feed the inherited properties, in options
      // order.
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        1 -> type = stringAdapter.fromJson(reader)
        2 -> items = bannerListAdapter.fromJson(reader)
        3 -> {
          code = integerAdapter.fromJson(reader)
          codeIsSet = true
        }
        4 -> {
          errorType = stringAdapter.fromJson(reader)
          errorTypeIsSet = true
        }
        5 -> {
          message = stringAdapter.fromJson(reader)
          messageIsSet = true
        }
        6 -> {
          status = integerAdapter.fromJson(reader)
          statusIsSet = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = ZalnoTraMainBannerResponse(
        title = title,
        type = type,
        items = items
    )
    // Inherited properties are overwritten only when their key was present. An absent code keeps
    // whatever AbstractError gave it on construction, while an explicit JSON null still replaces
    // it with null.
    if (codeIsSet) {
      result.code = code
    }
    if (errorTypeIsSet) {
      result.errorType = errorType
    }
    if (messageIsSet) {
      result.message = message
    }
    if (statusIsSet) {
      result.status = status
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: ZalnoTraMainBannerResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("items")
    bannerListAdapter.toJson(writer, value.items)
    // The inherited properties are written as well, so a round trip keeps them. Whether null
    // values appear depends on the writer's serializeNulls setting.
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
}

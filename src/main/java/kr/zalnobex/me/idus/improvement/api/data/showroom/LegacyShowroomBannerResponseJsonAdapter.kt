/*
 * Decodes a response object whose "items" key holds a LegacyShowroomBannerList. Its "error",
 * "message" and "state" keys fill properties inherited from AbstractLegacyError. items goes
 * through the constructor, while the other three are assigned after construction.
 */
package kr.zalnobex.me.idus.improvement.api.data.showroom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyErrorItem

class LegacyShowroomBannerResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LegacyShowroomBannerResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items", "error",
      "message", "state")

  private val listAdapter: JsonAdapter<LegacyShowroomBannerList?> =
      moshi.adapter(LegacyShowroomBannerList::class.java, emptySet(), "items")

  private val errorAdapter: JsonAdapter<LegacyErrorItem?> = moshi.adapter(LegacyErrorItem::class.java,
      emptySet(), "error")

  /**
   * Serves both "message" and "state", since both are strings.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun fromJson(reader: JsonReader): LegacyShowroomBannerResponse {
    reader.beginObject()
    var items: LegacyShowroomBannerList? = null
    var error: LegacyErrorItem? = null
    var message: String? = null
    var state: String? = null
    // These flags record whether a key appeared at all, because a JSON null and an absent key both
    // leave the local variable null.
    var error_set: Boolean = false
    var message_set: Boolean = false
    var state_set: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          items = listAdapter.fromJson(reader)
        }
        1 -> {
          error = errorAdapter.fromJson(reader)
          error_set = true
        }
        2 -> {
          message = stringAdapter.fromJson(reader)
          message_set = true
        }
        3 -> {
          state = stringAdapter.fromJson(reader)
          state_set = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only items is a constructor argument. The inherited fields are set afterwards, and only for
    // keys that were present, so an absent key keeps whatever value the base class starts with.
    // For example, {"items":null,"message":null} sets message to null but leaves error and state
    // untouched.
    val result = LegacyShowroomBannerResponse(
      items = items
    )
    if (error_set) {
      result.error = error
    }
    if (message_set) {
      result.message = message
    }
    if (state_set) {
      result.state = state
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: LegacyShowroomBannerResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all four keys in a fixed order, reading the inherited fields from the value.
    writer.beginObject()
    writer.name("items")
    listAdapter.toJson(writer, value.items)
    writer.name("error")
    errorAdapter.toJson(writer, value.error)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("state")
    stringAdapter.toJson(writer, value.state)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("LegacyShowroomBannerResponse").append(')')
  }
}

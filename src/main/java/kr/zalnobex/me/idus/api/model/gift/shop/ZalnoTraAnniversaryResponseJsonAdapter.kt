/*
 * Maps ZalnoTraAnniversaryResponse to and from JSON, covering its three constructor fields and
 * four properties inherited from AbstractError. fromJson gathers all seven values, constructs the
 * object from title, label and items, and then assigns the inherited properties only for keys that
 * appeared. toJson writes all seven keys in a fixed order, and one string adapter serves every
 * string key.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryItem
import un.l_2
import com.squareup.moshi.Types

class ZalnoTraAnniversaryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZalnoTraAnniversaryResponse>() {
  /**
   * Indexes 0 to 2 are constructor fields and 3 to 6 are the inherited status, type, message and
   * code; the when cases rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "label", "items",
      "status", "type", "message", "code")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Built from a parameterized List type so that Moshi returns a list adapter that decodes each
   * element as AnniversaryItem.
   */
  private val itemsAdapter: JsonAdapter<List<AnniversaryItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AnniversaryItem::class.java),
      emptySet(), "items")

  override fun fromJson(reader: JsonReader): ZalnoTraAnniversaryResponse {
    var title: String? = null
    var label: String? = null
    var items: List<AnniversaryItem>? = null
    var status: String? = null
    var exceptionMessage: String? = null
    var isSuccess: String? = null
    var code: String? = null
    // These flags record whether each inherited key was read, because a null local cannot tell an
    // absent key from an explicit JSON null.
    var statusSet: Int = 0
    var typeSet: Int = 0
    var messageSet: Int = 0
    var codeSet: Int = 0

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        1 -> label = stringAdapter.fromJson(reader)
        2 -> items = itemsAdapter.fromJson(reader)
        3 -> {
          status = stringAdapter.fromJson(reader)
          statusSet = 1
        }

        4 -> {
          exceptionMessage = stringAdapter.fromJson(reader)
          typeSet = 1
        }

        5 -> {
          isSuccess = stringAdapter.fromJson(reader)
          messageSet = 1
        }

        6 -> {
          code = stringAdapter.fromJson(reader)
          codeSet = 1
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = ZalnoTraAnniversaryResponse(
        title = title,
        label = label,
        items = items
    )
    // An absent key leaves the property with whatever value it got at construction, while an
    // explicit null still overwrites it. For input holding only "code":"E1", only strCode changes.
    if (statusSet != 0) {
      result.strStatus = status
    }

    if (typeSet != 0) {
      result.errorType = exceptionMessage
    }

    if (messageSet != 0) {
      result.message = isSuccess
    }

    if (codeSet != 0) {
      result.strCode = code
    }

    return result
  }

  override fun toJson(writer: l_2, value: ZalnoTraAnniversaryResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    // The inherited properties are written even when they were never set from JSON, so the output
    // always has all seven keys.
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
   * The capacity 49 is 21 prefix characters, 27 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(")
    append("ZalnoTraAnniversaryResponse")
    append(')')
  }
}

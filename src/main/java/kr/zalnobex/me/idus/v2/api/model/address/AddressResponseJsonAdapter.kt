/*
 * Converts AddressResponse to and from JSON, covering its own items, total and current fields plus
 * the code, errorType, message and status fields it inherits from AbstractError. Reading walks the
 * object once and matches each key to an index in the options table. The constructor takes the
 * object's own fields, and the inherited ones are assigned on the built object afterwards. Writing
 * emits all seven keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.address.AddressInfo

class AddressResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddressResponse>() {
  /**
   * Indexes 0 to 6 here must line up with the when branches in fromJson; the last four names are
   * the inherited error fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items", "total", "current",
      "code", "errorType", "message", "status")
  private val listOfAddressInfoAdapter: JsonAdapter<List<AddressInfo>?> =
      moshi.adapter<List<AddressInfo>>(Types.newParameterizedType(List::class.java,
      AddressInfo::class.java), emptySet(), "items")

  /**
   * Int::class.javaObjectType asks for the boxed Integer adapter so that null is allowed; this one
   * adapter serves total, current, code and status.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int>(Int::class.javaObjectType,
      emptySet(), "total")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String>(String::class.java, emptySet(), "errorType")

  public override fun fromJson(reader: JsonReader): AddressResponse {
    reader.beginObject()
    var _items: List<AddressInfo>? = null
    var total: Int? = null
    var current: Int? = null
    var code: Int? = null
    var errorType: String? = null
    var message: String? = null
    var status: Int? = null
    // The _set flags record whether a key appeared at all, as opposed to appearing with a null
    // value.
    var code_set: Boolean = false
    var errorType_set: Boolean = false
    var message_set: Boolean = false
    var status_set: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _items = listOfAddressInfoAdapter.fromJson(reader)
        1 -> total = nullableIntAdapter.fromJson(reader)
        2 -> current = nullableIntAdapter.fromJson(reader)
        3 -> {
          code = nullableIntAdapter.fromJson(reader)
          code_set = true
        }
        4 -> {
          errorType = nullableStringAdapter.fromJson(reader)
          errorType_set = true
        }
        5 -> {
          message = nullableStringAdapter.fromJson(reader)
          message_set = true
        }
        6 -> {
          status = nullableIntAdapter.fromJson(reader)
          status_set = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: AddressResponse = AddressResponse(
        items = _items,
        total = total,
        current = current
    )
    // Inherited fields are assigned only when their key was present, so an absent key keeps
    // whatever value AbstractError starts with, while an explicit null overwrites it with null.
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

  public override fun toJson(writer: JsonWriter, value: AddressResponse?) {
    requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("items")
    listOfAddressInfoAdapter.toJson(writer, value.items)
    writer.name("total")
    nullableIntAdapter.toJson(writer, value.total)
    writer.name("current")
    nullableIntAdapter.toJson(writer, value.current)
    writer.name("code")
    nullableIntAdapter.toJson(writer, value.code)
    writer.name("errorType")
    nullableStringAdapter.toJson(writer, value.errorType)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  /**
   * 37 characters: a 21-character prefix, 15 for AddressResponse and the closing parenthesis.
   */
  public override fun toString(): String = buildString(capacity = 37) {
    append("GeneratedJsonAdapter(").append("AddressResponse").append(')')
  }
}

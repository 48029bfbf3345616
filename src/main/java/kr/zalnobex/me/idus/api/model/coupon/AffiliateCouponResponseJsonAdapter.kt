/*
 * Maps AffiliateCouponResponse to and from JSON while typed as the base AbstractError. It reads
 * "item" plus the "status", "type", "message" and "code" keys that belong to the inherited part.
 * Only item goes through the constructor. The other four values are assigned to the built object
 * afterwards, each paired with a flag that records whether its key appeared. toJson casts its
 * input back to AffiliateCouponResponse and writes all five keys.
 */
package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

/**
 * Declared for AbstractError, so fromJson returns the base type and toJson accepts any
 * AbstractError. Only an AffiliateCouponResponse passes the cast in toJson; another subtype throws
 * ClassCastException.
 */
class AffiliateCouponResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AbstractError>() {

  private val options: JsonReader.Options = JsonReader.Options.of("item", "status", "type", "message", "code")

  private val itemAdapter: JsonAdapter<AffiliateCouponInfo?> =
      moshi.adapter(AffiliateCouponInfo::class.java, emptySet(), "item")

  /**
   * One String adapter serves all four inherited keys.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "strStatus")

  override fun fromJson(reader: JsonReader): AbstractError {
    reader.beginObject()
    var item: AffiliateCouponInfo? = null
    var strStatus: String? = null
    // Each flag tells a missing key apart from one holding JSON null. For example, {"message":
    // null} sets setMessage and assigns null, while input without "message" leaves whatever
    // AbstractError starts it with.
    var setStrStatus: Boolean = false
    var errorType: String? = null
    var setErrorType: Boolean = false
    var message: String? = null
    var setMessage: Boolean = false
    var strCode: String? = null
    var setStrCode: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> item = itemAdapter.fromJson(reader)
        1 -> {
          strStatus = stringAdapter.fromJson(reader)
          setStrStatus = true
        }
        2 -> {
          errorType = stringAdapter.fromJson(reader)
          setErrorType = true
        }
        3 -> {
          message = stringAdapter.fromJson(reader)
          setMessage = true
        }
        4 -> {
          strCode = stringAdapter.fromJson(reader)
          setStrCode = true
        }
      }
    }
    reader.endObject()
    // The constructor takes only item, so the inherited fields can only be set on the instance
    // after it is built.
    val result = kr.zalnobex.me.idus.api.model.coupon.AffiliateCouponResponse(
        item = item
    )
    // Inherited error fields are only assigned when present in the JSON, keeping their defaults otherwise.
    if (setStrStatus) {
      result.strStatus = strStatus
    }
    if (setErrorType) {
      result.errorType = errorType
    }
    if (setMessage) {
      result.message = message
    }
    if (setStrCode) {
      result.strCode = strCode
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: AbstractError?) {
    // Casts value so the subclass's item can be read below. A null passes this nullable cast and
    // is rejected on the next line.
    value as kr.zalnobex.me.idus.api.model.coupon.AffiliateCouponResponse?
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item")
    itemAdapter.toJson(writer, value.item)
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

  override
  fun toString(): String = app.bridge.GenericCallbackHolder.concatWithCapacity(45,
      "GeneratedJsonAdapter(AffiliateCouponResponse)")
}

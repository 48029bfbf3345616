/*
 * Converts a CheckoutRequest to and from JSON with five snake_case keys. fromJson reads the four
 * nullable values as they come and requires "is_support", then calls the primary constructor with
 * named arguments. toJson writes all five keys in a fixed order.
 */
package kr.jalveren.clazz.online.client.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kh.JsonWriter
import com.squareup.moshi.Types
import lh.Util

class CheckoutRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ticket_id", "preps",
      "coupon_user_id", "price_point", "is_support")

  /**
   * Shared by ticket_id, coupon_user_id and price_point.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "ticketId")

  /**
   * Built for the parameterized type List<Prep>, so each element is read through Moshi's adapter
   * for Prep.
   */
  private val prepsAdapter: JsonAdapter<List<Prep>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Prep::class.java), emptySet(),
      "preps")

  private val isSupportAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isSupport")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CheckoutRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): CheckoutRequest {
    var ticketId: Int? = null
    var preps: List<Prep>? = null
    var couponUserId: Int? = null
    var pricePoint: Int? = null
    // Kept nullable so an absent "is_support" can be told apart from false. For example,
    // {"coupon_user_id":5,"price_point":100} has no is_support and fails with a missing-property
    // error, even though the two-argument Kotlin constructor would set false.
    var isSupport: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ticketId = integerAdapter.fromJson(reader)
        1 -> preps = prepsAdapter.fromJson(reader)
        2 -> couponUserId = integerAdapter.fromJson(reader)
        3 -> pricePoint = integerAdapter.fromJson(reader)
        // An explicit JSON null for "is_support" fails at once, while it is being read.
        4 -> isSupport = isSupportAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSupport",
            "is_support", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CheckoutRequest(
        ticketId = ticketId,
        preps = preps,
        couponUserId = couponUserId,
        pricePoint = pricePoint,
        isSupport = isSupport ?: throw Util.missingProperty("isSupport", "is_support", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CheckoutRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ticket_id")
    integerAdapter.toJson(writer, value_.ticketId)
    writer.name("preps")
    prepsAdapter.toJson(writer, value_.preps)
    writer.name("coupon_user_id")
    integerAdapter.toJson(writer, value_.couponUserId)
    writer.name("price_point")
    integerAdapter.toJson(writer, value_.pricePoint)
    writer.name("is_support")
    isSupportAdapter.toJson(writer, value_.isSupport)
    writer.endObject()
  }
}

/*
 * Converts checkout responses between JSON objects and CheckoutResponse instances using Moshi. The
 * constructor asks the given Moshi for one delegate adapter per field type. fromJson runs each
 * name through the options table, hands the value to its delegate, and holds results in local
 * variables until the object ends; only then does it build the instance. toJson writes all eleven
 * names in a fixed order through the same delegates. Several JSON names differ from the Kotlin
 * property names, such as "payments" for paymentMethods and "delivery_address" for address.
 */
package kr.jalveren.clazz.online.client.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import jsonutil.Util
import kr.jalveren.iduscommon.v2.api.model.checkout.PaymentMethod
import kr.jalveren.iduscommon.v2.api.model.shipping.ShippingAddress

public class CheckoutResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CheckoutResponse>() {
  /**
   * Positions in this table are the branch numbers in fromJson's when, so adding, removing or
   * reordering a name here needs the same change there. For example, "payments" is index 8 and
   * lands in paymentMethods.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_name", "user_phone",
      "delivery_address", "is_visible_delivery_info", "lecture", "products", "coupons", "point",
      "payments", "price", "notice")

  /**
   * Plain String delegate, used for both user_name and user_phone when reading and writing.
   */
  private val userNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userName")

  private val addressAdapter: JsonAdapter<ShippingAddress?> = moshi.adapter(ShippingAddress::class.java,
      emptySet(), "address")

  /**
   * javaObjectType selects the boxed Boolean type, which matches the nullable property.
   */
  private val isShowShippingAddressAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isShowShippingAddress")

  private val lectureAdapter: JsonAdapter<Clazz?> = moshi.adapter(Clazz::class.java, emptySet(), "lecture")

  private val productsAdapter: JsonAdapter<List<OrderInformation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderInformation::class.java), emptySet(),
      "products")

  private val couponsAdapter: JsonAdapter<List<Coupon>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Coupon::class.java), emptySet(), "coupons")

  private val pointAdapter: JsonAdapter<Point?> = moshi.adapter(Point::class.java, emptySet(), "point")

  private val paymentMethodsAdapter: JsonAdapter<List<PaymentMethod>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaymentMethod::class.java), emptySet(),
      "paymentMethods")

  private val priceAdapter: JsonAdapter<Price> = moshi.adapter(Price::class.java, emptySet(), "price")

  private val noticeAdapter: JsonAdapter<Notice> = moshi.adapter(Notice::class.java, emptySet(), "notice")

  /**
   * Capacity 38 is the exact length of the result: 21 characters for the prefix, 16 for the class
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CheckoutResponse").append(')') }

  /**
   * A required field that appears with a null value throws at once. A required field that never
   * appears is reported only after endObject, checked in constructor-argument order.
   */
  public override fun fromJson(reader: JsonReader): CheckoutResponse {
    reader.beginObject()
    var userName: String? = null
    var userPhone: String? = null
    var address: ShippingAddress? = null
    var isShowShippingAddress: Boolean? = null
    var lecture: Clazz? = null
    var products: List<OrderInformation>? = null
    var coupons: List<Coupon>? = null
    var point: Point? = null
    var paymentMethods: List<PaymentMethod>? = null
    var price: Price? = null
    var notice: Notice? = null
    // If a name occurs twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone would leave the value unread; skipValue discards it, including any
          // nested object or array.
          reader.skipValue()
        }
        0 -> {
          userName = userNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userName",
              "user_name", reader)
        }
        1 -> {
          userPhone = userNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userPhone",
              "user_phone", reader)
        }
        2 -> {
          // Nullable fields keep whatever the delegate returns, so an explicit null and an absent
          // key both leave address as null.
          address = addressAdapter.fromJson(reader)
        }
        3 -> {
          isShowShippingAddress = isShowShippingAddressAdapter.fromJson(reader)
        }
        4 -> {
          lecture = lectureAdapter.fromJson(reader)
        }
        5 -> {
          products = productsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products",
              "products", reader)
        }
        6 -> {
          coupons = couponsAdapter.fromJson(reader)
        }
        7 -> {
          point = pointAdapter.fromJson(reader)
        }
        8 -> {
          paymentMethods = paymentMethodsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethods",
              "payments", reader)
        }
        9 -> {
          price = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
        }
        10 -> {
          notice = noticeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notice", "notice",
              reader)
        }
      }
    }
    reader.endObject()
    // Example: an object with every required key except "notice" gets through the loop and
    // endObject, then fails here with missingProperty naming notice.
    return CheckoutResponse(
        userName = userName ?: throw Util.missingProperty("userName", "user_name", reader),
        userPhone = userPhone ?: throw Util.missingProperty("userPhone", "user_phone", reader),
        address = address,
        isShowShippingAddress = isShowShippingAddress,
        lecture = lecture,
        products = products ?: throw Util.missingProperty("products", "products", reader),
        coupons = coupons,
        point = point,
        paymentMethods = paymentMethods ?: throw Util.missingProperty("paymentMethods", "payments", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        notice = notice ?: throw Util.missingProperty("notice", "notice", reader)
    )
  }

  /**
   * Writes every property, nullable ones included, in the order of the options table. A null
   * argument is rejected here, so callers that may pass null must use nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: CheckoutResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_name")
    userNameAdapter.toJson(writer, value_.userName)
    writer.name("user_phone")
    userNameAdapter.toJson(writer, value_.userPhone)
    writer.name("delivery_address")
    addressAdapter.toJson(writer, value_.address)
    writer.name("is_visible_delivery_info")
    isShowShippingAddressAdapter.toJson(writer, value_.isShowShippingAddress)
    writer.name("lecture")
    lectureAdapter.toJson(writer, value_.lecture)
    writer.name("products")
    productsAdapter.toJson(writer, value_.products)
    writer.name("coupons")
    couponsAdapter.toJson(writer, value_.coupons)
    writer.name("point")
    pointAdapter.toJson(writer, value_.point)
    writer.name("payments")
    paymentMethodsAdapter.toJson(writer, value_.paymentMethods)
    writer.name("price")
    priceAdapter.toJson(writer, value_.price)
    writer.name("notice")
    noticeAdapter.toJson(writer, value_.notice)
    writer.endObject()
  }
}

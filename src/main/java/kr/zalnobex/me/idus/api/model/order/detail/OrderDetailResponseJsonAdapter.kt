/*
 * Converts an order-detail JSON object to and from OrderDetailResponse with Moshi's streaming
 * reader and writer. fromJson walks the object once, maps each recognized key to an index through
 * the options table and hands its value to a delegate adapter built once in the constructor. The
 * values wait in locals until endObject, then go to the OrderDetailResponse constructor in one
 * call. toJson writes the same forty keys, in the same order, through the same delegates. Only
 * uuid is mandatory: a null or absent uuid aborts parsing, while every other field may be missing
 * or null.
 */
package kr.zalnobex.me.idus.api.model.order.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.jalveren.account.api.model.Address
import kr.zalnobex.me.idus.api.model.order.OrderButton
import kr.zalnobex.me.idus.v2.api.model.order.OrderRefundAccountInfo
import kr.zalnobex.me.idus.api.model.order.ReceiptInfo
import moshi.JsonWriter
import moshi.Types
import moshiinternal.Util
import kr.zalnobex.me.idus.v2.api.model.order.detail.OrderDetailOption

public class OrderDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OrderDetailResponse>() {
  /**
   * Key order is significant: selectName returns the position of the matched key, so index 0 is
   * uuid and 39 is buttons, and the numbered branches in fromJson are tied to these positions;
   * inserting or reordering a key here shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "created", "modified",
      "o_artistuuid",
      "artist_name", "o_deliveryfee", "o_deliveryremote", "o_orderhowtopay", "o_ordermessage",
      "o_ordernumber", "o_orderoptionlist", "o_productinfo", "o_sellerdeliveryinfo",
      "o_supportinfo", "o_userdeliveryinfo", "pay_productprice", "payment_label",
      "idus_coupon_discount", "artist_coupon_discount_product", "artist_coupon_discount_shipping",
      "is_writable_review", "idus_membership", "o_lastest_history_state", "order_prepare_status",
      "is_private_payment", "is_cancellable", "is_cash_refundable", "refund_account_info",
      "history", "issale", "delivery_style", "server_time", "dplus_membership_discount",
      "bundle_discount", "desired_ship_date_label", "status_label", "status_date_label",
      "tracking_scheme", "receipt", "buttons")

  /**
   * A delegate of its own for uuid, the one String field whose null result fromJson turns into an
   * error.
   */
  private val uuidAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "uuid")

  /**
   * Shared by all the optional String fields, from created to tracking_scheme; a JSON null simply
   * yields a Kotlin null that is stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "crated")

  /**
   * The element type is passed through Types.newParameterizedType because a plain class literal
   * cannot carry List's generic argument.
   */
  private val orderOptionListAdapter: JsonAdapter<List<OrderDetailOption>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderDetailOption::class.java),
      setOf(), "orderOptionList")

  private val productInfoAdapter: JsonAdapter<OrderDetailProductResponse> =
      moshi.adapter(OrderDetailProductResponse::class.java, setOf(), "productInfo")

  /**
   * Untyped delegate shared by o_sellerdeliveryinfo and o_supportinfo, so those sections arrive as
   * the generic maps, lists and scalar values Moshi builds for an unknown shape rather than as
   * model classes.
   */
  private val objectAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, setOf(),
      "_shipmentInfo")

  private val userDeliveryInfoAdapter: JsonAdapter<Address> = moshi.adapter(Address::class.java,
      setOf(), "userDeliveryInfo")

  /**
   * Requested with javaObjectType, the boxed Integer, so the delegate's result can be null; shared
   * by the three coupon discounts, idus_membership and delivery_style.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(),
      "idusCouponDiscount")

  /**
   * Boxed Boolean shared by the four flags is_writable_review, is_private_payment, is_cancellable
   * and is_cash_refundable.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      setOf(), "isWritableReview")

  private val refundAccountInfoAdapter: JsonAdapter<OrderRefundAccountInfo> =
      moshi.adapter(OrderRefundAccountInfo::class.java, setOf(), "refundAccount")

  private val orderHistoryListAdapter: JsonAdapter<List<OrderHistory>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderHistory::class.java),
      setOf(), "orderHistory")

  /**
   * Boxed Long shared by server_time and the two discounts dplus_membership_discount and
   * bundle_discount.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, setOf(),
      "serverTime")

  private val receiptInfoAdapter: JsonAdapter<ReceiptInfo> =
      moshi.adapter(ReceiptInfo::class.java, setOf(), "receiptInfo")

  /**
   * A list of lists: buttons arrives as rows of OrderButton, so [[a, b], [c]] becomes an outer
   * list of two rows holding two and one buttons.
   */
  private val buttonsListAdapter: JsonAdapter<List<List<OrderButton>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(List::class.java, OrderButton::class.java)), setOf(), "buttons")

  /**
   * All locals start as null, so a key missing from the JSON leaves its argument null; if a key
   * appears twice, the later value overwrites the earlier one.
   */
  public override fun fromJson(reader: JsonReader): OrderDetailResponse {
    var uuid: String? = null
    var created: String? = null
    var modified: String? = null
    var artistUuid: String? = null
    var artistName: String? = null
    var deliveryFee: String? = null
    var deliveryRemote: String? = null
    var paymentMethod: String? = null
    var orderMessage: String? = null
    var orderNumber: String? = null
    var orderOptionList: List<OrderDetailOption>? = null
    var productInfo: OrderDetailProductResponse? = null
    var shipmentInfo: Any? = null
    var supportInfo: Any? = null
    var userDeliveryInfo: Address? = null
    var orderTotalPrice: String? = null
    var paymentLabel: String? = null
    var idusCouponDiscount: Int? = null
    var artistCouponProductDiscount: Int? = null
    var artistCouponShippingDiscount: Int? = null
    var isWritableReview: Boolean? = null
    var idusMembership: Int? = null
    var orderStateNumber: String? = null
    var prepareStatus: String? = null
    var isPrivatePayment: Boolean? = null
    var isCancellable: Boolean? = null
    var isCashRefundable: Boolean? = null
    var refundAccountInfo: OrderRefundAccountInfo? = null
    var orderHistory: List<OrderHistory>? = null
    var isSale: String? = null
    var deliveryStyle: Int? = null
    var serverTime: Long? = null
    var dplusMembershipDiscount: Long? = null
    var bundleDiscount: Long? = null
    var desiredShipDateLabel: String? = null
    var statusLabel: String? = null
    var deliveryCompletedLabel: String? = null
    var trackingScheme: String? = null
    var receiptInfo: ReceiptInfo? = null
    var buttons: List<List<OrderButton>>? = null
    // The next token must open an object; otherwise the reader throws before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // A matching name is consumed and its index returned; an unmatched name returns -1 and stays
      // unread, which is why the -1 branch calls skipName before skipValue.
      when (reader.selectName(options)) {
        // A uuid key present with a null value fails here at once; an absent key is caught later,
        // when the constructor is called.
        0 -> uuid = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        // The created key is read into created but handed to the constructor as crated.
        1 -> created = stringAdapter.fromJson(reader)
        2 -> modified = stringAdapter.fromJson(reader)
        3 -> artistUuid = stringAdapter.fromJson(reader)
        4 -> artistName = stringAdapter.fromJson(reader)
        5 -> deliveryFee = stringAdapter.fromJson(reader)
        6 -> deliveryRemote = stringAdapter.fromJson(reader)
        7 -> paymentMethod = stringAdapter.fromJson(reader)
        8 -> orderMessage = stringAdapter.fromJson(reader)
        9 -> orderNumber = stringAdapter.fromJson(reader)
        10 -> orderOptionList = orderOptionListAdapter.fromJson(reader)
        11 -> productInfo = productInfoAdapter.fromJson(reader)
        // Indices 12 and 13 share the untyped delegate, so their contents keep whatever shape the
        // server sent.
        12 -> shipmentInfo = objectAdapter.fromJson(reader)
        13 -> supportInfo = objectAdapter.fromJson(reader)
        14 -> userDeliveryInfo = userDeliveryInfoAdapter.fromJson(reader)
        15 -> orderTotalPrice = stringAdapter.fromJson(reader)
        16 -> paymentLabel = stringAdapter.fromJson(reader)
        17 -> idusCouponDiscount = integerAdapter.fromJson(reader)
        18 -> artistCouponProductDiscount = integerAdapter.fromJson(reader)
        19 -> artistCouponShippingDiscount = integerAdapter.fromJson(reader)
        20 -> isWritableReview = booleanAdapter.fromJson(reader)
        21 -> idusMembership = integerAdapter.fromJson(reader)
        22 -> orderStateNumber = stringAdapter.fromJson(reader)
        23 -> prepareStatus = stringAdapter.fromJson(reader)
        24 -> isPrivatePayment = booleanAdapter.fromJson(reader)
        25 -> isCancellable = booleanAdapter.fromJson(reader)
        26 -> isCashRefundable = booleanAdapter.fromJson(reader)
        27 -> refundAccountInfo = refundAccountInfoAdapter.fromJson(reader)
        28 -> orderHistory = orderHistoryListAdapter.fromJson(reader)
        29 -> isSale = stringAdapter.fromJson(reader)
        30 -> deliveryStyle = integerAdapter.fromJson(reader)
        31 -> serverTime = longAdapter.fromJson(reader)
        32 -> dplusMembershipDiscount = longAdapter.fromJson(reader)
        33 -> bundleDiscount = longAdapter.fromJson(reader)
        34 -> desiredShipDateLabel = stringAdapter.fromJson(reader)
        35 -> statusLabel = stringAdapter.fromJson(reader)
        // The status_date_label key lands in deliveryCompletedLabel, not in a field named after
        // the key.
        36 -> deliveryCompletedLabel = stringAdapter.fromJson(reader)
        37 -> trackingScheme = stringAdapter.fromJson(reader)
        38 -> receiptInfo = receiptInfoAdapter.fromJson(reader)
        39 -> buttons = buttonsListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects and arrays included, so an unknown
          // key never desynchronizes the loop.
          reader.skipValue()
        }
      }
    }
    // The response is built only after the closing brace is consumed, so a malformed object throws
    // instead of returning partial data.
    reader.endObject()
    // uuid is checked again because a document with no uuid key never reaches branch 0; here the
    // failure comes from Util.missingProperty instead of unexpectedNull. Several constructor
    // parameters are named differently from their locals, such as _orderMessage, _shipmentInfo,
    // refundAccount and _isSale.
    return OrderDetailResponse(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        crated = created,
        modified = modified,
        artistUuid = artistUuid,
        artistName = artistName,
        deliveryFee = deliveryFee,
        deliveryRemote = deliveryRemote,
        paymentMethod = paymentMethod,
        _orderMessage = orderMessage,
        orderNumber = orderNumber,
        orderOptionList = orderOptionList,
        productInfo = productInfo,
        _shipmentInfo = shipmentInfo,
        _supportInfo = supportInfo,
        userDeliveryInfo = userDeliveryInfo,
        orderTotalPrice = orderTotalPrice,
        paymentLabel = paymentLabel,
        idusCouponDiscount = idusCouponDiscount,
        artistCouponProduct = artistCouponProductDiscount,
        artistCouponShipping = artistCouponShippingDiscount,
        isWritableReview = isWritableReview,
        idusMembership = idusMembership,
        orderStateNumber = orderStateNumber,
        prepareStatus = prepareStatus,
        isPrivatePayment = isPrivatePayment,
        isCancellable = isCancellable,
        isCashRefundable = isCashRefundable,
        refundAccount = refundAccountInfo,
        orderHistory = orderHistory,
        _isSale = isSale,
        deliveryStyle = deliveryStyle,
        serverTime = serverTime,
        dplusMembershipDiscount = dplusMembershipDiscount,
        bundleDiscount = bundleDiscount,
        desiredShipDateLabel = desiredShipDateLabel,
        statusLabel = statusLabel,
        deliveryCompletedLabel = deliveryCompletedLabel,
        trackingScheme = trackingScheme,
        receiptInfo = receiptInfo,
        buttons = buttons
    )
  }

  /**
   * A null response is rejected rather than written as JSON null; callers wanting that must wrap
   * this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: OrderDetailResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, and a null property is passed to
    // its delegate instead of being skipped.
    writer.beginObject()
    writer.name("uuid")
    uuidAdapter.toJson(writer, value_.uuid)
    writer.name("created")
    stringAdapter.toJson(writer, value_.crated)
    writer.name("modified")
    stringAdapter.toJson(writer, value_.modified)
    writer.name("o_artistuuid")
    stringAdapter.toJson(writer, value_.artistUuid)
    writer.name("artist_name")
    stringAdapter.toJson(writer, value_.artistName)
    writer.name("o_deliveryfee")
    stringAdapter.toJson(writer, value_.deliveryFee)
    writer.name("o_deliveryremote")
    stringAdapter.toJson(writer, value_.deliveryRemote)
    writer.name("o_orderhowtopay")
    stringAdapter.toJson(writer, value_.paymentMethod)
    writer.name("o_ordermessage")
    stringAdapter.toJson(writer, value_._orderMessage)
    writer.name("o_ordernumber")
    stringAdapter.toJson(writer, value_.orderNumber)
    writer.name("o_orderoptionlist")
    orderOptionListAdapter.toJson(writer, value_.orderOptionList)
    writer.name("o_productinfo")
    productInfoAdapter.toJson(writer, value_.productInfo)
    writer.name("o_sellerdeliveryinfo")
    // Both untyped sections are written back from whatever value they hold, through the same
    // delegate that read them.
    objectAdapter.toJson(writer, value_._shipmentInfo)
    writer.name("o_supportinfo")
    objectAdapter.toJson(writer, value_._supportInfo)
    writer.name("o_userdeliveryinfo")
    userDeliveryInfoAdapter.toJson(writer, value_.userDeliveryInfo)
    writer.name("pay_productprice")
    stringAdapter.toJson(writer, value_.orderTotalPrice)
    writer.name("payment_label")
    stringAdapter.toJson(writer, value_.paymentLabel)
    writer.name("idus_coupon_discount")
    integerAdapter.toJson(writer, value_.idusCouponDiscount)
    writer.name("artist_coupon_discount_product")
    integerAdapter.toJson(writer, value_.artistCouponProduct)
    writer.name("artist_coupon_discount_shipping")
    integerAdapter.toJson(writer, value_.artistCouponShipping)
    writer.name("is_writable_review")
    booleanAdapter.toJson(writer, value_.isWritableReview)
    writer.name("idus_membership")
    integerAdapter.toJson(writer, value_.idusMembership)
    writer.name("o_lastest_history_state")
    stringAdapter.toJson(writer, value_.orderStateNumber)
    writer.name("order_prepare_status")
    stringAdapter.toJson(writer, value_.prepareStatus)
    writer.name("is_private_payment")
    booleanAdapter.toJson(writer, value_.isPrivatePayment)
    writer.name("is_cancellable")
    booleanAdapter.toJson(writer, value_.isCancellable)
    writer.name("is_cash_refundable")
    booleanAdapter.toJson(writer, value_.isCashRefundable)
    writer.name("refund_account_info")
    refundAccountInfoAdapter.toJson(writer, value_.refundAccount)
    writer.name("history")
    orderHistoryListAdapter.toJson(writer, value_.orderHistory)
    writer.name("issale")
    stringAdapter.toJson(writer, value_._isSale)
    writer.name("delivery_style")
    integerAdapter.toJson(writer, value_.deliveryStyle)
    writer.name("server_time")
    longAdapter.toJson(writer, value_.serverTime)
    writer.name("dplus_membership_discount")
    longAdapter.toJson(writer, value_.dplusMembershipDiscount)
    writer.name("bundle_discount")
    longAdapter.toJson(writer, value_.bundleDiscount)
    writer.name("desired_ship_date_label")
    stringAdapter.toJson(writer, value_.desiredShipDateLabel)
    writer.name("status_label")
    stringAdapter.toJson(writer, value_.statusLabel)
    writer.name("status_date_label")
    // deliveryCompletedLabel goes back out under status_date_label, the key fromJson reads at
    // index 36.
    stringAdapter.toJson(writer, value_.deliveryCompletedLabel)
    writer.name("tracking_scheme")
    stringAdapter.toJson(writer, value_.trackingScheme)
    writer.name("receipt")
    receiptInfoAdapter.toJson(writer, value_.receiptInfo)
    writer.name("buttons")
    buttonsListAdapter.toJson(writer, value_.buttons)
    writer.endObject()
  }

  /**
   * Capacity 41 is exactly the built text's length: 21 characters for the prefix with its
   * parenthesis, 19 for OrderDetailResponse and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("OrderDetailResponse").append(')') }
}

/*
 * Converts OrderDetailResponse to and from JSON with Moshi's streaming reader and writer. A name
 * table maps each JSON key to an index. fromJson dispatches on that index into one local per field
 * and builds the response once the object closes, and toJson writes the same keys in the same
 * order. The delegate adapters for each field type are resolved from the Moshi instance when this
 * adapter is constructed and are reused in both directions. Only uuid is required; every other
 * field may be absent or null.
 */
package kr.zalnobex.me.idus.v2.api.model.order.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import kr.jalveren.account.api.model.Address
import kr.zalnobex.me.idus.v2.api.model.order.OrderRefundAccountInfo

/**
 * Delegates are looked up in the constructor, so a field type with no available adapter fails when
 * this adapter is created, not on the first parse.
 */
class OrderDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OrderDetailResponse>() {

    /**
     * selectName returns a key's position in this list, and the when branches in fromJson use the
     * same positions, e.g. "history" is 28 and fills orderHistory. A new key must be added at
     * matching positions in both places and also written in toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "created", "modified", "o_artistuuid", "artist_name", "o_deliveryfee", "o_deliveryremote", "o_orderhowtopay", "o_ordermessage", "o_ordernumber", "o_orderoptionlist", "o_productinfo", "o_sellerdeliveryinfo", "o_supportinfo", "o_userdeliveryinfo", "pay_productprice", "payment_label", "idus_coupon_discount", "artist_coupon_discount_product", "artist_coupon_discount_shipping", "is_writable_review", "idus_membership", "o_lastest_history_state", "order_prepare_status", "is_private_payment", "is_cancellable", "is_cash_refundable", "refund_account_info", "history", "issale", "delivery_style", "server_time")

    /**
     * Moshi's built-in String adapter returns null for a JSON null despite this non-null type,
     * which is why the uuid branch checks its result. The last argument only names the field in
     * lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * One adapter serves all fourteen nullable String fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "crated")

    /**
     * The parameterized List<OrderDetailOption> type makes each element decode through
     * OrderDetailOption's own adapter instead of as an untyped map.
     */
    private val listOfOptionAdapter: JsonAdapter<List<OrderDetailOption>?> = moshi.adapter(Types.newParameterizedType(List::class.java, OrderDetailOption::class.java), emptySet(), "orderOptionList")

    private val productResponseAdapter: JsonAdapter<OrderDetailProductResponse?> = moshi.adapter(OrderDetailProductResponse::class.java, emptySet(), "productInfo")

    /**
     * Decodes any JSON value untyped: objects become Maps, arrays Lists and numbers Doubles. This
     * is the shape OrderDetailResponse casts _shipmentInfo and _supportInfo back from.
     */
    private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "_shipmentInfo")

    private val addressAdapter: JsonAdapter<Address?> = moshi.adapter(Address::class.java, emptySet(), "userDeliveryInfo")

    /**
     * javaObjectType requests the boxed Integer, so a JSON null maps to null instead of failing as
     * a primitive int adapter would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "idusCouponDiscount")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isWritableReview")

    private val refundAccountInfoAdapter: JsonAdapter<OrderRefundAccountInfo?> = moshi.adapter(OrderRefundAccountInfo::class.java, emptySet(), "refundAccount")

    private val listOfHistoryAdapter: JsonAdapter<List<OrderHistory>?> = moshi.adapter(Types.newParameterizedType(List::class.java, OrderHistory::class.java), emptySet(), "orderHistory")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "serverTime")

    /**
     * Every field starts as null, so a key absent from the JSON leaves it null. If a key repeats,
     * the later value overwrites the earlier one, e.g. two "uuid" entries keep the second.
     */
    override fun fromJson(reader: JsonReader): OrderDetailResponse {
        var uuid: String? = null
        var crated: String? = null
        var modified: String? = null
        var artistUuid: String? = null
        var artistName: String? = null
        var deliveryFee: String? = null
        var deliveryRemote: String? = null
        var paymentMethod: String? = null
        var _orderMessage: String? = null
        var orderNumber: String? = null
        var orderOptionList: List<OrderDetailOption>? = null
        var productInfo: OrderDetailProductResponse? = null
        var _shipmentInfo: Any? = null
        var _supportInfo: Any? = null
        var userDeliveryInfo: Address? = null
        var orderTotalPrice: String? = null
        var paymentLabel: String? = null
        var idusCouponDiscount: Int? = null
        var artistCouponProduct: Int? = null
        var artistCouponShipping: Int? = null
        var isWritableReview: Boolean? = null
        var idusMembership: Int? = null
        var orderStateNumber: String? = null
        var prepareStatus: String? = null
        var isPrivatePayment: Boolean? = null
        var isCancellable: Boolean? = null
        var isCashRefundable: Boolean? = null
        var refundAccount: OrderRefundAccountInfo? = null
        var orderHistory: List<OrderHistory>? = null
        var _isSale: String? = null
        var deliveryStyle: Int? = null
        var serverTime: Long? = null

        // This fails unless the next token opens an object, so a top-level array or null is
        // rejected before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // A matched key returns its table index and consumes the name. An unmatched key
            // returns -1 and leaves the name for skipName.
            when (reader.selectName(options)) {
                // An explicit "uuid": null throws here at once, while a missing uuid key is only
                // caught after the loop.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> crated = nullableStringAdapter.fromJson(reader)
                2 -> modified = nullableStringAdapter.fromJson(reader)
                3 -> artistUuid = nullableStringAdapter.fromJson(reader)
                4 -> artistName = nullableStringAdapter.fromJson(reader)
                5 -> deliveryFee = nullableStringAdapter.fromJson(reader)
                6 -> deliveryRemote = nullableStringAdapter.fromJson(reader)
                7 -> paymentMethod = nullableStringAdapter.fromJson(reader)
                8 -> _orderMessage = nullableStringAdapter.fromJson(reader)
                9 -> orderNumber = nullableStringAdapter.fromJson(reader)
                10 -> orderOptionList = listOfOptionAdapter.fromJson(reader)
                11 -> productInfo = productResponseAdapter.fromJson(reader)
                // Shipment info is kept in whatever shape the server sends and is only interpreted
                // when OrderDetailResponse casts it.
                12 -> _shipmentInfo = anyAdapter.fromJson(reader)
                13 -> _supportInfo = anyAdapter.fromJson(reader)
                14 -> userDeliveryInfo = addressAdapter.fromJson(reader)
                15 -> orderTotalPrice = nullableStringAdapter.fromJson(reader)
                16 -> paymentLabel = nullableStringAdapter.fromJson(reader)
                17 -> idusCouponDiscount = nullableIntAdapter.fromJson(reader)
                18 -> artistCouponProduct = nullableIntAdapter.fromJson(reader)
                19 -> artistCouponShipping = nullableIntAdapter.fromJson(reader)
                20 -> isWritableReview = nullableBooleanAdapter.fromJson(reader)
                21 -> idusMembership = nullableIntAdapter.fromJson(reader)
                22 -> orderStateNumber = nullableStringAdapter.fromJson(reader)
                23 -> prepareStatus = nullableStringAdapter.fromJson(reader)
                24 -> isPrivatePayment = nullableBooleanAdapter.fromJson(reader)
                25 -> isCancellable = nullableBooleanAdapter.fromJson(reader)
                26 -> isCashRefundable = nullableBooleanAdapter.fromJson(reader)
                27 -> refundAccount = refundAccountInfoAdapter.fromJson(reader)
                28 -> orderHistory = listOfHistoryAdapter.fromJson(reader)
                29 -> _isSale = nullableStringAdapter.fromJson(reader)
                30 -> deliveryStyle = nullableIntAdapter.fromJson(reader)
                31 -> serverTime = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next name. Without it,
                    // the next selectName would meet a value where a name is expected.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace that made hasNext false, leaving the reader just after this
        // object for any enclosing parser.
        reader.endObject()
        // Arguments are positional in constructor declaration order, so reordering the constructor
        // parameters requires reordering this list. The uuid check reports a key that never
        // appeared.
        return OrderDetailResponse(
            uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            crated,
            modified,
            artistUuid,
            artistName,
            deliveryFee,
            deliveryRemote,
            paymentMethod,
            _orderMessage,
            orderNumber,
            orderOptionList,
            productInfo,
            _shipmentInfo,
            _supportInfo,
            userDeliveryInfo,
            orderTotalPrice,
            paymentLabel,
            idusCouponDiscount,
            artistCouponProduct,
            artistCouponShipping,
            isWritableReview,
            idusMembership,
            orderStateNumber,
            prepareStatus,
            isPrivatePayment,
            isCancellable,
            isCashRefundable,
            refundAccount,
            orderHistory,
            _isSale,
            deliveryStyle,
            serverTime
        )
    }

    /**
     * Writes all 32 keys in options order from the raw constructor fields only. Derived body
     * properties such as shipmentInformation are not written and are recomputed when the JSON is
     * read back.
     */
    override fun toJson(writer: JsonWriter, value: OrderDetailResponse?) {
        if (value == null) {
            // Wrapping this adapter with nullSafe() makes the wrapper write the JSON null itself,
            // so a null never reaches this method.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        // Null fields are still handed to the writer. With Moshi's default of not serializing
        // nulls, both the pending name and the null are left out of the output.
        writer.name("created")
        nullableStringAdapter.toJson(writer, value.crated)
        writer.name("modified")
        nullableStringAdapter.toJson(writer, value.modified)
        writer.name("o_artistuuid")
        nullableStringAdapter.toJson(writer, value.artistUuid)
        writer.name("artist_name")
        nullableStringAdapter.toJson(writer, value.artistName)
        writer.name("o_deliveryfee")
        nullableStringAdapter.toJson(writer, value.deliveryFee)
        writer.name("o_deliveryremote")
        nullableStringAdapter.toJson(writer, value.deliveryRemote)
        writer.name("o_orderhowtopay")
        nullableStringAdapter.toJson(writer, value.paymentMethod)
        writer.name("o_ordermessage")
        nullableStringAdapter.toJson(writer, value._orderMessage)
        writer.name("o_ordernumber")
        nullableStringAdapter.toJson(writer, value.orderNumber)
        writer.name("o_orderoptionlist")
        listOfOptionAdapter.toJson(writer, value.orderOptionList)
        writer.name("o_productinfo")
        productResponseAdapter.toJson(writer, value.productInfo)
        writer.name("o_sellerdeliveryinfo")
        // The untyped adapter writes back the decoded Map as it is, with numbers written from the
        // Doubles they were read as, e.g. an is_direct of 1 comes out as 1.0.
        anyAdapter.toJson(writer, value._shipmentInfo)
        writer.name("o_supportinfo")
        anyAdapter.toJson(writer, value._supportInfo)
        writer.name("o_userdeliveryinfo")
        addressAdapter.toJson(writer, value.userDeliveryInfo)
        writer.name("pay_productprice")
        nullableStringAdapter.toJson(writer, value.orderTotalPrice)
        writer.name("payment_label")
        nullableStringAdapter.toJson(writer, value.paymentLabel)
        writer.name("idus_coupon_discount")
        nullableIntAdapter.toJson(writer, value.idusCouponDiscount)
        writer.name("artist_coupon_discount_product")
        nullableIntAdapter.toJson(writer, value.artistCouponProduct)
        writer.name("artist_coupon_discount_shipping")
        nullableIntAdapter.toJson(writer, value.artistCouponShipping)
        writer.name("is_writable_review")
        nullableBooleanAdapter.toJson(writer, value.isWritableReview)
        writer.name("idus_membership")
        nullableIntAdapter.toJson(writer, value.idusMembership)
        writer.name("o_lastest_history_state")
        nullableStringAdapter.toJson(writer, value.orderStateNumber)
        writer.name("order_prepare_status")
        nullableStringAdapter.toJson(writer, value.prepareStatus)
        writer.name("is_private_payment")
        nullableBooleanAdapter.toJson(writer, value.isPrivatePayment)
        writer.name("is_cancellable")
        nullableBooleanAdapter.toJson(writer, value.isCancellable)
        writer.name("is_cash_refundable")
        nullableBooleanAdapter.toJson(writer, value.isCashRefundable)
        writer.name("refund_account_info")
        refundAccountInfoAdapter.toJson(writer, value.refundAccount)
        writer.name("history")
        listOfHistoryAdapter.toJson(writer, value.orderHistory)
        writer.name("issale")
        nullableStringAdapter.toJson(writer, value._isSale)
        writer.name("delivery_style")
        nullableIntAdapter.toJson(writer, value.deliveryStyle)
        writer.name("server_time")
        nullableLongAdapter.toJson(writer, value.serverTime)
        writer.endObject()
    }

    /**
     * The buffer capacity 41 is exactly the length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 19 for "OrderDetailResponse" and 1 for ")".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("OrderDetailResponse").append(')')
    }

}

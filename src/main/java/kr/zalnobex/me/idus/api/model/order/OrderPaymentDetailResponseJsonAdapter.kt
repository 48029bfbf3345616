/*
 * Converts OrderPaymentDetailResponse to and from a JSON object with fifteen snake_case keys,
 * including lists of OrderPaymentInfo, OrderRefundInfo and OrderPaymentAddedPointInfo and one
 * nested ReceiptInfo. Child adapters are resolved from Moshi once in the constructor and reused in
 * both directions, so one String adapter and one Long adapter serve every field of their type.
 * fromJson matches each name by its index in options and gathers values in nullable locals until
 * the object closes; toJson writes the same keys in the same order. Some keys feed differently
 * named properties, such as items into paymentList and receipt into receiptInfo.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2
import com.squareup.moshi.Types

class OrderPaymentDetailResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderPaymentDetailResponse>() {

    /**
     * The index order here is the contract for the when branches in fromJson: position 0 is
     * payment_label and position 14 is receipt. Inserting or reordering a key without renumbering
     * those branches sends values into the wrong locals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "payment_label",
        "total_amount",
        "coupon_idus_discount",
        "idus_membership_discount",
        "dplus_membership_discount",
        "support_amount",
        "idus_point",
        "idus_added_point",
        "idus_used_point",
        "idus_used_gift_card_point",
        "items",
        "refund_list",
        "idus_added_point_info",
        "receipt_tid",
        "receipt",
    )

    /**
     * The trailing name is only a label for Moshi's lookup, not a filter, and this same adapter
     * also handles receipt_tid.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "paymentLabel")
    /**
     * javaObjectType asks for the boxed java.lang.Long rather than primitive long, which matches
     * the nullable Long locals. All nine numeric keys share this adapter.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "totalAmount")
    /**
     * The list type is built with Types.newParameterizedType because Kotlin generics are erased at
     * runtime, and Moshi needs the element class to pick the item adapter.
     */
    private val paymentListAdapter: JsonAdapter<List<OrderPaymentInfo>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, OrderPaymentInfo::class.java),
        emptySet(),
        "paymentList",
    )
    private val refundListAdapter: JsonAdapter<List<OrderRefundInfo>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, OrderRefundInfo::class.java),
        emptySet(),
        "refundList",
    )
    private val addedPointInfoListAdapter: JsonAdapter<List<OrderPaymentAddedPointInfo>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, OrderPaymentAddedPointInfo::class.java),
        emptySet(),
        "addedPointInfoList",
    )
    private val receiptInfoAdapter: JsonAdapter<ReceiptInfo> = moshi.adapter(ReceiptInfo::class.java, emptySet(), "receiptInfo")

    /**
     * Consumes exactly one JSON object. A key that never appears leaves its property null, and a
     * key that appears twice keeps the later value because each branch simply reassigns.
     */
    override fun fromJson(reader: JsonReader): OrderPaymentDetailResponse {
        reader.beginObject()
        var paymentLabel: String? = null
        var totalAmount: Long? = null
        var couponIdusDiscount: Long? = null
        var idusMembershipDiscount: Long? = null
        var dplusMembershipDiscount: Long? = null
        var supportAmount: Long? = null
        var idusPoint: Long? = null
        var idusAddedPoint: Long? = null
        var idusUsedPoint: Long? = null
        var idusUsedDorveZo: Long? = null
        var paymentList: List<OrderPaymentInfo>? = null
        var refundList: List<OrderRefundInfo>? = null
        var addedPointInfoList: List<OrderPaymentAddedPointInfo>? = null
        var receiptTid: String? = null
        var receiptInfo: ReceiptInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys missing from options are skipped along with their values, so they are
                    // ignored instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> paymentLabel = stringAdapter.fromJson(reader)
                1 -> totalAmount = longAdapter.fromJson(reader)
                2 -> couponIdusDiscount = longAdapter.fromJson(reader)
                3 -> idusMembershipDiscount = longAdapter.fromJson(reader)
                4 -> dplusMembershipDiscount = longAdapter.fromJson(reader)
                5 -> supportAmount = longAdapter.fromJson(reader)
                6 -> idusPoint = longAdapter.fromJson(reader)
                7 -> idusAddedPoint = longAdapter.fromJson(reader)
                8 -> idusUsedPoint = longAdapter.fromJson(reader)
                9 -> idusUsedDorveZo = longAdapter.fromJson(reader)
                10 -> paymentList = paymentListAdapter.fromJson(reader)
                11 -> refundList = refundListAdapter.fromJson(reader)
                12 -> addedPointInfoList = addedPointInfoListAdapter.fromJson(reader)
                13 -> receiptTid = stringAdapter.fromJson(reader)
                14 -> receiptInfo = receiptInfoAdapter.fromJson(reader)
            }
        }
        // endObject must come after the loop so that the reader is left past this object's closing
        // brace for the caller's next read.
        reader.endObject()
        // The JSON keys idus_added_point, idus_used_point and idus_used_gift_card_point fill
        // addedIdusPoint, usedIdusPoint and usedIdusDorveZo, so the word order differs
        // between the key and the property.
        return OrderPaymentDetailResponse(
            paymentLabel = paymentLabel,
            totalAmount = totalAmount,
            couponDiscount = couponIdusDiscount,
            membershipDiscount = idusMembershipDiscount,
            dplusMembershipDiscount = dplusMembershipDiscount,
            supportAmount = supportAmount,
            point = idusPoint,
            addedPoint = idusAddedPoint,
            usedPoint = idusUsedPoint,
            usedDorveZo = idusUsedDorveZo,
            paymentList = paymentList,
            refundList = refundList,
            addedPointInfoList = addedPointInfoList,
            receiptTid = receiptTid,
            receiptInfo = receiptInfo,
        )
    }

    /**
     * Rejects a null value with NullPointerException instead of writing JSON null. After that
     * check, every property is written under its key in options order, even when it is null, and
     * each child adapter decides the null output.
     */
    override fun toJson(writer: l_2, value_: OrderPaymentDetailResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_label")
        stringAdapter.toJson(writer, value_.paymentLabel)
        writer.name("total_amount")
        longAdapter.toJson(writer, value_.totalAmount)
        writer.name("coupon_idus_discount")
        longAdapter.toJson(writer, value_.couponDiscount)
        writer.name("idus_membership_discount")
        longAdapter.toJson(writer, value_.membershipDiscount)
        writer.name("dplus_membership_discount")
        longAdapter.toJson(writer, value_.dplusMembershipDiscount)
        writer.name("support_amount")
        longAdapter.toJson(writer, value_.supportAmount)
        writer.name("idus_point")
        longAdapter.toJson(writer, value_.point)
        writer.name("idus_added_point")
        longAdapter.toJson(writer, value_.addedPoint)
        writer.name("idus_used_point")
        longAdapter.toJson(writer, value_.usedPoint)
        // usedDorveZo is written under idus_used_gift_card_point, the same key fromJson reads at
        // index 9, so writing and then reading restores it.
        writer.name("idus_used_gift_card_point")
        longAdapter.toJson(writer, value_.usedDorveZo)
        writer.name("items")
        paymentListAdapter.toJson(writer, value_.paymentList)
        writer.name("refund_list")
        refundListAdapter.toJson(writer, value_.refundList)
        writer.name("idus_added_point_info")
        addedPointInfoListAdapter.toJson(writer, value_.addedPointInfoList)
        writer.name("receipt_tid")
        stringAdapter.toJson(writer, value_.receiptTid)
        writer.name("receipt")
        receiptInfoAdapter.toJson(writer, value_.receiptInfo)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the handled type, which appears when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(OrderPaymentDetailResponse)"
}

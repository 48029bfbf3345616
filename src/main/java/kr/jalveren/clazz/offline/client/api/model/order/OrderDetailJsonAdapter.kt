/*
 * Converts OrderDetail to and from JSON with one child adapter per property, each built once from
 * the given Moshi. fromJson matches keys against a fixed option list, holds each value in a local,
 * and marks in a bit mask whether notice_info appeared. That mask chooses between calling the
 * constructor directly and a reflective constructor, cached in constructorRef, that fills the
 * default. toJson writes all seven keys back in the same order.
 */
package kr.jalveren.clazz.offline.client.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import json.JsonWriter
import json.Types

import jsonutil.Util

import kr.jalveren.clazz.offline.client.api.model.TitleAndContents

/**
 * ADAPTER for moshi
 */
class OrderDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderDetail>() {
    /**
     * The key order fixes the indexes that selectName returns, so index 0 must stay order_info and
     * index 6 notice_info to match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order_info", "map_info",
        "reserve_info", "payment_info", "cancel_info", "refund_info", "notice_info")

    private val orderInfoAdapter: JsonAdapter<Order> = moshi.adapter(Order::class.java, emptySet(), "orderInfo")
    private val mapInfoAdapter: JsonAdapter<MapInfo> = moshi.adapter(MapInfo::class.java, emptySet(), "mapInfo")
    private val reserveInfoAdapter: JsonAdapter<ReserveInfo> = moshi.adapter(ReserveInfo::class.java, emptySet(), "reserveInfo")
    private val paymentInfoAdapter: JsonAdapter<PaymentInfo> = moshi.adapter(PaymentInfo::class.java, emptySet(), "paymentInfo")
    private val cancelInfoAdapter: JsonAdapter<TitleAndContents> = moshi.adapter(TitleAndContents::class.java, emptySet(), "cancelInfo")
    private val refundInfoAdapter: JsonAdapter<RefundInfo> = moshi.adapter(RefundInfo::class.java, emptySet(), "refundInfo")
    /**
     * A list needs a parameterized type, since List::class.java alone drops the TitleAndContents
     * element type.
     */
    private val noticeInfoAdapter: JsonAdapter<List<TitleAndContents>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TitleAndContents::class.java),
        emptySet(), "noticeInfo")

    @Volatile
    private var constructorRef: Constructor<OrderDetail>? = null

    override fun fromJson(reader: JsonReader): OrderDetail? {
        var orderInfo: Order? = null
        var mapInfo: MapInfo? = null
        var reserveInfo: ReserveInfo? = null
        var paymentInfo: PaymentInfo? = null
        var cancelInfo: TitleAndContents? = null
        var refundInfo: RefundInfo? = null
        var noticeInfo: List<TitleAndContents>? = null
        // All bits start set, and bit 0x40 stands for noticeInfo, the seventh parameter; a bit
        // still set tells the synthetic constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key gives -1, and both the key and its value are skipped so
                    // parsing continues.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null throws at once, while an absent key is caught later by
                // missingProperty when the object is built.
                0 -> orderInfo = orderInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orderInfo", "order_info", reader)
                // These sections accept both null and absence, leaving the local null.
                1 -> mapInfo = mapInfoAdapter.fromJson(reader)
                2 -> reserveInfo = reserveInfoAdapter.fromJson(reader)
                3 -> paymentInfo = paymentInfoAdapter.fromJson(reader)
                4 -> cancelInfo = cancelInfoAdapter.fromJson(reader)
                5 -> refundInfo = refundInfoAdapter.fromJson(reader)
                6 -> {
                    noticeInfo = noticeInfoAdapter.fromJson(reader)
                    // no null check; mark noticeInfo as present in mask0
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // With notice_info present, mask0 becomes -1 and 0x40.inv() = 0xFFFFFFBF, so the direct
        // path runs; without it, mask0 stays -1 and the else branch runs.
        return if  (mask0 == 0xFFFFFFBF.toInt()) { // every parameter with a default was read
            OrderDetail(
                orderInfo = orderInfo ?: throw Util.missingProperty("orderInfo", "order_info", reader),
                mapInfo = mapInfo,
                reserveInfo = reserveInfo,
                paymentInfo = paymentInfo,
                cancelInfo = cancelInfo,
                refundInfo = refundInfo,
                noticeInfo = noticeInfo
            )
        } else {
            // use the synthetic constructor so missing parameters take their defaults
            val constructor = constructorRef ?: OrderDetail::class.java.getDeclaredConstructor(
                Order::class.java,
                MapInfo::class.java,
                ReserveInfo::class.java,
                PaymentInfo::class.java,
                TitleAndContents::class.java,
                RefundInfo::class.java,
                List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // With mask0 = -1, noticeInfo takes its default null, and set bits for parameters
            // without defaults are ignored; the trailing null fills the marker parameter.
            constructor.newInstance(
                orderInfo ?: throw Util.missingProperty("orderInfo", "order_info", reader),
                mapInfo,
                reserveInfo,
                paymentInfo,
                cancelInfo,
                refundInfo,
                noticeInfo,
                mask0,
                null
            )
        }
    }

    /**
     * Yields GeneratedJsonAdapter(OrderDetail); 33 is only the builder's starting capacity.
     */
    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(")
            append("OrderDetail")
            append(')')
        }
    }

    override fun toJson(writer: JsonWriter, value_: OrderDetail?) {
        // A null OrderDetail is rejected here, not written as JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every key is written even when its value is null, and what a null child value produces
        // is left to that child adapter and the writer.
        writer.name("order_info")
        orderInfoAdapter.toJson(writer, value_.orderInfo)
        writer.name("map_info")
        mapInfoAdapter.toJson(writer, value_.mapInfo)
        writer.name("reserve_info")
        reserveInfoAdapter.toJson(writer, value_.reserveInfo)
        writer.name("payment_info")
        paymentInfoAdapter.toJson(writer, value_.paymentInfo)
        writer.name("cancel_info")
        cancelInfoAdapter.toJson(writer, value_.cancelInfo)
        writer.name("refund_info")
        refundInfoAdapter.toJson(writer, value_.refundInfo)
        writer.name("notice_info")
        noticeInfoAdapter.toJson(writer, value_.noticeInfo)
        writer.endObject()
    }
}

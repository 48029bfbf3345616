/*
 * Converts Order objects to and from JSON objects with snake_case keys. fromJson reads each value
 * into a local variable paired with a flag that records whether the key appeared. It then creates
 * an Order with its no-argument constructor and copies over only the flagged values. toJson writes
 * all fourteen keys in options order through the same delegate adapters. No field is required: any
 * missing key leaves Order's own default in place.
 */
package kr.jalveren.clazz.online.client.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import kh.JsonWriter
import com.squareup.moshi.Types

import kr.jalveren.clazz.online.client.api.enums.OrderCancelStatus
import kr.jalveren.clazz.online.client.api.enums.PurchaseOption
import kr.jalveren.iduscommon.v2.api.enums.PaymentType

/**
 * [Order]에 대한 생성된 Moshi Json 어댑터입니다.
 */
class OrderJsonAdapter(moshi: Moshi) : JsonAdapter<Order>() {

    /**
     * Each name's position is the index matched by the when branches in fromJson, so this list and
     * those branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "completed", "id", "is_link_play", "is_link_prep", "items", "lecture_id",
        "lecture_title", "play_id", "play_message", "price_payment", "status_cancel",
        "status_cancel_label", "type", "type_pg"
    )

    /**
     * One String adapter serves all four string fields: completed, lecture_title, play_message and
     * status_cancel_label.
     */
    private val completedAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "completed")

    /**
     * This boxed Integer adapter is reused for id, lecture_id and play_id, so any of them may be
     * null.
     */
    private val idAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * Also reads and writes is_link_prep.
     */
    private val isLinkPlayAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLinkPlay")

    /**
     * Built with Types.newParameterizedType so that Moshi resolves an adapter for List<OrderItem>;
     * that adapter reads and writes each element with the adapter Moshi finds for OrderItem.
     */
    private val itemsAdapter: JsonAdapter<List<OrderItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, OrderItem::class.java),
            emptySet(),
            "items"
        )

    /**
     * Uses the boxed Double type, so price_payment may be null.
     */
    private val pricePaymentAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "pricePayment")

    private val statusCancelAdapter: JsonAdapter<OrderCancelStatus> =
        moshi.adapter(OrderCancelStatus::class.java, emptySet(), "statusCancel")

    private val typeAdapter: JsonAdapter<PurchaseOption> =
        moshi.adapter(PurchaseOption::class.java, emptySet(), "type")

    private val typePgAdapter: JsonAdapter<PaymentType> =
        moshi.adapter(PaymentType::class.java, emptySet(), "typePg")


    /**
     * The Set flags tell "key absent" apart from "key present with null". Both cases leave the
     * value variable null, but only the second copies that null onto the Order.
     */
    override fun fromJson(reader: JsonReader): Order {
        var completed: String? = null
        var completedSet = false
        var id: Int? = null
        var idSet = false
        var isLinkPlay: Boolean? = null
        var isLinkPlaySet = false
        var isLinkPrep: Boolean? = null
        var isLinkPrepSet = false
        var items: List<OrderItem>? = null
        var itemsSet = false
        var lectureId: Int? = null
        var lectureIdSet = false
        var lectureTitle: String? = null
        var lectureTitleSet = false
        var playId: Int? = null
        var playIdSet = false
        var playMessage: String? = null
        var playMessageSet = false
        var pricePayment: Double? = null
        var pricePaymentSet = false
        var statusCancel: OrderCancelStatus? = null
        var statusCancelSet = false
        var statusCancelLabel: String? = null
        var statusCancelLabelSet = false
        var type: PurchaseOption? = null
        var typeSet = false
        var typePg: PaymentType? = null
        var typePgSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    completed = completedAdapter.fromJson(reader)
                    completedSet = true
                }

                1 -> {
                    // The flag is set even when the value read is null, so an explicit JSON null
                    // overrides Order's default for id.
                    id = idAdapter.fromJson(reader)
                    idSet = true
                }

                2 -> {
                    isLinkPlay = isLinkPlayAdapter.fromJson(reader)
                    isLinkPlaySet = true
                }

                3 -> {
                    isLinkPrep = isLinkPlayAdapter.fromJson(reader)
                    isLinkPrepSet = true
                }

                4 -> {
                    items = itemsAdapter.fromJson(reader)
                    itemsSet = true
                }

                5 -> {
                    // lecture_id shares the Integer adapter with id and play_id.
                    lectureId = idAdapter.fromJson(reader)
                    lectureIdSet = true
                }

                6 -> {
                    lectureTitle = completedAdapter.fromJson(reader)
                    lectureTitleSet = true
                }

                7 -> {
                    playId = idAdapter.fromJson(reader)
                    playIdSet = true
                }

                8 -> {
                    playMessage = completedAdapter.fromJson(reader)
                    playMessageSet = true
                }

                9 -> {
                    pricePayment = pricePaymentAdapter.fromJson(reader)
                    pricePaymentSet = true
                }

                10 -> {
                    statusCancel = statusCancelAdapter.fromJson(reader)
                    statusCancelSet = true
                }

                11 -> {
                    statusCancelLabel = completedAdapter.fromJson(reader)
                    statusCancelLabelSet = true
                }

                12 -> {
                    type = typeAdapter.fromJson(reader)
                    typeSet = true
                }

                13 -> {
                    typePg = typePgAdapter.fromJson(reader)
                    typePgSet = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops the unknown key's value, including any nested structure, so fields not
                    // in options do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Order is created empty first. The assignments below need its properties to be writable,
        // and any property not assigned keeps the value the constructor gave it.
        val result = Order()
        // Example: for {"id": 5, "items": null}, only idSet and itemsSet are true. result.id
        // becomes 5 and result.items becomes null, while completed, type and the rest keep
        // whatever Order() set.
        if (completedSet) {
            result.completed = completed
        }
        if (idSet) {
            result.id = id
        }
        if (isLinkPlaySet) {
            result.isLinkPlay = isLinkPlay
        }
        if (isLinkPrepSet) {
            result.isLinkPrep = isLinkPrep
        }
        if (itemsSet) {
            result.items = items
        }
        if (lectureIdSet) {
            result.lectureId = lectureId
        }
        if (lectureTitleSet) {
            result.lectureTitle = lectureTitle
        }
        if (playIdSet) {
            result.playId = playId
        }
        if (playMessageSet) {
            result.playMessage = playMessage
        }
        if (pricePaymentSet) {
            result.pricePayment = pricePayment
        }
        if (statusCancelSet) {
            result.statusCancel = statusCancel
        }
        if (statusCancelLabelSet) {
            result.statusCancelLabel = statusCancelLabel
        }
        if (typeSet) {
            result.type = type
        }
        if (typePgSet) {
            result.typePg = typePg
        }
        return result
    }

    /**
     * The value must be non-null; a caller that needs to write null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Order?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Unlike fromJson, no flags are used here: all fourteen properties are written in options
        // order, whatever their values.
        writer.beginObject()
        writer.name("completed")
        completedAdapter.toJson(writer, value_.completed)
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("is_link_play")
        isLinkPlayAdapter.toJson(writer, value_.isLinkPlay)
        writer.name("is_link_prep")
        isLinkPlayAdapter.toJson(writer, value_.isLinkPrep)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.name("lecture_id")
        idAdapter.toJson(writer, value_.lectureId)
        writer.name("lecture_title")
        completedAdapter.toJson(writer, value_.lectureTitle)
        writer.name("play_id")
        idAdapter.toJson(writer, value_.playId)
        writer.name("play_message")
        completedAdapter.toJson(writer, value_.playMessage)
        writer.name("price_payment")
        pricePaymentAdapter.toJson(writer, value_.pricePayment)
        writer.name("status_cancel")
        statusCancelAdapter.toJson(writer, value_.statusCancel)
        writer.name("status_cancel_label")
        completedAdapter.toJson(writer, value_.statusCancelLabel)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("type_pg")
        typePgAdapter.toJson(writer, value_.typePg)
        writer.endObject()
    }

    /**
     * The capacity of 27 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 5
     * for "Order" and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(27) {
            append("GeneratedJsonAdapter(").append("Order").append(')')
        }
}

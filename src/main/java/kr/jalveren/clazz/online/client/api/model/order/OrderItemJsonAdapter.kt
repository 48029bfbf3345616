/*
 * Converts OrderItem objects to and from JSON objects whose keys use snake_case names. The
 * constructor gets one delegate adapter per value type from the given Moshi instance. fromJson
 * streams the object's keys, matches each against options by index and passes its value to the
 * matching delegate, then builds the OrderItem in a single constructor call. toJson writes the
 * same nineteen keys, in the same order, through the same delegates. When reading, only id and
 * artist_uuid must be present and non-null.
 */
package kr.jalveren.clazz.online.client.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import kh.JsonWriter

import kr.jalveren.clazz.online.client.api.enums.OrderItemStatus
import kr.jalveren.clazz.offline.client.api.enums.OrderStatus
import kr.jalveren.clazz.online.client.api.enums.PurchaseOption

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * [OrderItem]에 대한 생성된 Moshi Json 어댑터입니다.
 */
class OrderItemJsonAdapter(moshi: Moshi) : JsonAdapter<OrderItem>() {

    /**
     * selectName returns a name's position in this list, so the when branches in fromJson depend
     * on this order; inserting a name here shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "artist_name", "artist_uuid", "image_url", "cancel_request_title",
        "cancel_request_message", "title", "description", "status", "status_label", "cancel",
        "exchange", "refund", "review", "review_id", "invoice_code", "invoice_company",
        "status_cancel", "type"
    )
    /**
     * Uses the primitive int type; fromJson turns a null result into an error because id is
     * required.
     */
    private val idAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * This String adapter serves every plain string field, not only artist_name: image_url,
     * cancel_request_title, cancel_request_message, title, description, status_label, invoice_code
     * and invoice_company all go through it.
     */
    private val artistNameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "artistName")

    /**
     * Differs from artistNameAdapter only in the property name passed to Moshi; fromJson rejects
     * its null result because artist_uuid is required.
     */
    private val artistUuidAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "artistUuid")

    private val statusAdapter: JsonAdapter<OrderStatus> =
        moshi.adapter(OrderStatus::class.java, emptySet(), "status")

    /**
     * One adapter serves all four button fields: cancel, exchange, refund and review.
     */
    private val buttonAdapter: JsonAdapter<OrderItemButton> =
        moshi.adapter(OrderItemButton::class.java, emptySet(), "cancel")

    /**
     * Uses the boxed Integer type, so review_id may stay null, unlike id.
     */
    private val reviewIdAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "reviewId")

    private val statusCancelAdapter: JsonAdapter<OrderItemStatus> =
        moshi.adapter(OrderItemStatus::class.java, emptySet(), "statusCancel")

    private val typeAdapter: JsonAdapter<PurchaseOption> =
        moshi.adapter(PurchaseOption::class.java, emptySet(), "type")


    /**
     * Each local starts as null and is overwritten only when its key appears. If a key appears
     * twice, the last value wins; an absent optional key stays null.
     */
    override fun fromJson(reader: JsonReader): OrderItem {
        var id: Int? = null
        var artistName: String? = null
        var artistUuid: String? = null
        var imageUrl: String? = null
        var cancelRequestTitle: String? = null
        var cancelRequestMessage: String? = null
        var title: String? = null
        var description: String? = null
        var status: OrderStatus? = null
        var statusLabel: String? = null
        var cancel: OrderItemButton? = null
        var exchange: OrderItemButton? = null
        var refund: OrderItemButton? = null
        var review: OrderItemButton? = null
        var reviewId: Int? = null
        var invoiceCode: String? = null
        var invoiceCompany: String? = null
        var statusCancel: OrderItemStatus? = null
        var type: PurchaseOption? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id fails here with unexpectedNull, which names both the property
                // and its JSON key. An absent id is caught only after the loop.
                0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> artistName = artistNameAdapter.fromJson(reader)
                2 -> artistUuid =
                    artistUuidAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "artistUuid",
                        "artist_uuid",
                        reader
                    )
                3 -> imageUrl = artistNameAdapter.fromJson(reader)
                4 -> cancelRequestTitle = artistNameAdapter.fromJson(reader)
                5 -> cancelRequestMessage = artistNameAdapter.fromJson(reader)
                6 -> title = artistNameAdapter.fromJson(reader)
                7 -> description = artistNameAdapter.fromJson(reader)
                8 -> status = statusAdapter.fromJson(reader)
                9 -> statusLabel = artistNameAdapter.fromJson(reader)
                10 -> cancel = buttonAdapter.fromJson(reader)
                11 -> exchange = buttonAdapter.fromJson(reader)
                12 -> refund = buttonAdapter.fromJson(reader)
                13 -> review = buttonAdapter.fromJson(reader)
                14 -> reviewId = reviewIdAdapter.fromJson(reader)
                15 -> invoiceCode = artistNameAdapter.fromJson(reader)
                16 -> invoiceCompany = artistNameAdapter.fromJson(reader)
                17 -> statusCancel = statusCancelAdapter.fromJson(reader)
                18 -> type = typeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue follows skipName so that the unknown key and its whole value are
                    // dropped, including any nested object or array, and the reader lands on the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; the object is built only after the whole JSON object has
        // been read.
        reader.endObject()
        // Required values are checked here. For {"artist_uuid":"a"}, the loop never sets id, so
        // missingProperty("id", "id") is thrown. Every other field is passed through as read, and
        // is null if its key was absent.
        return OrderItem(
            id = id ?: throw missingProperty("id", "id", reader),
            artistName = artistName,
            artistUuid = artistUuid
                ?: throw missingProperty("artistUuid", "artist_uuid", reader),
            imageUrl = imageUrl,
            cancelRequestTitle = cancelRequestTitle,
            cancelRequestMessage = cancelRequestMessage,
            title = title,
            description = description,
            status = status,
            statusLabel = statusLabel,
            cancel = cancel,
            exchange = exchange,
            refund = refund,
            review = review,
            reviewId = reviewId,
            invoiceCode = invoiceCode,
            invoiceCompany = invoiceCompany,
            statusCancel = statusCancel,
            type = type
        )
    }

    /**
     * The value must be non-null; a caller that needs to write null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: OrderItem?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every key is written in the same order as options, including keys whose property is
        // null, so output always lists all nineteen names.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("artist_name")
        artistNameAdapter.toJson(writer, value_.artistName)
        writer.name("artist_uuid")
        artistUuidAdapter.toJson(writer, value_.artistUuid)
        writer.name("image_url")
        artistNameAdapter.toJson(writer, value_.imageUrl)
        writer.name("cancel_request_title")
        artistNameAdapter.toJson(writer, value_.cancelRequestTitle)
        writer.name("cancel_request_message")
        artistNameAdapter.toJson(writer, value_.cancelRequestMessage)
        writer.name("title")
        artistNameAdapter.toJson(writer, value_.title)
        writer.name("description")
        artistNameAdapter.toJson(writer, value_.description)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("status_label")
        artistNameAdapter.toJson(writer, value_.statusLabel)
        writer.name("cancel")
        buttonAdapter.toJson(writer, value_.cancel)
        writer.name("exchange")
        buttonAdapter.toJson(writer, value_.exchange)
        writer.name("refund")
        buttonAdapter.toJson(writer, value_.refund)
        writer.name("review")
        buttonAdapter.toJson(writer, value_.review)
        writer.name("review_id")
        reviewIdAdapter.toJson(writer, value_.reviewId)
        writer.name("invoice_code")
        artistNameAdapter.toJson(writer, value_.invoiceCode)
        writer.name("invoice_company")
        artistNameAdapter.toJson(writer, value_.invoiceCompany)
        writer.name("status_cancel")
        statusCancelAdapter.toJson(writer, value_.statusCancel)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * The capacity of 31 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 9 for "OrderItem" and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(31) {
            append("GeneratedJsonAdapter(").append("OrderItem").append(')')
        }
}

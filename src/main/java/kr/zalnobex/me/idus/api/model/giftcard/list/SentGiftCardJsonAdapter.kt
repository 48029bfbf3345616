/*
 * Reads and writes SentGiftCard as a five-key JSON object. It mirrors the received-card adapter,
 * except that the person object comes from the key taker and is handled by a Taker adapter.
 * fromJson collects matched values in locals, skips unknown keys along with their values, and
 * constructs the result after the object closes. toJson writes the keys in options order and
 * rejects a null value.
 */
package kr.zalnobex.me.idus.api.model.giftcard.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import kr.zalnobex.me.idus.api.model.gift.Taker
import kr.zalnobex.me.idus.api.model.giftcard.common.GiftCardResponse
import kr.zalnobex.me.idus.v2.api.model.giftcard.list.SentGiftCard

/**
 * SentGiftCard 클레스의 [JsonAdapter]입니다.
 */
class SentGiftCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SentGiftCard>() {

    /**
     * Indices follow this order, so taker is branch 2 and gift_card is branch 4 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "gift_card_order_id",
            "order_number",
            "taker",
            "created",
            "gift_card"
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "orderId")

    /**
     * This adapter receives the property name sender while reading and writing the JSON key taker.
     */
    private val takerAdapter: JsonAdapter<Taker?> =
        moshi.adapter(Taker::class.java, emptySet(), "sender")

    private val giftCardResponseAdapter: JsonAdapter<GiftCardResponse?> =
        moshi.adapter(GiftCardResponse::class.java, emptySet(), "giftCard")

    override fun fromJson(reader: JsonReader): SentGiftCard {
        var orderId: String? = null
        var orderNumber: String? = null
        var taker: Taker? = null
        var created: String? = null
        var giftCard: GiftCardResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> orderId = stringAdapter.fromJson(reader)
                1 -> orderNumber = stringAdapter.fromJson(reader)
                // The local is called taker but is passed to the constructor as sender below.
                2 -> taker = takerAdapter.fromJson(reader)
                3 -> created = stringAdapter.fromJson(reader)
                4 -> giftCard = giftCardResponseAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return SentGiftCard(
            orderId = orderId,
            orderNumber = orderNumber,
            sender = taker,
            created = created,
            giftCard = giftCard
        )
    }

    /**
     * Every key name is written even when its property is null; what appears for a null then
     * depends on each field adapter.
     */
    override fun toJson(writer: JsonWriter2, value: SentGiftCard?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("gift_card_order_id")
        stringAdapter.toJson(writer, value.orderId)

        writer.name("order_number")
        stringAdapter.toJson(writer, value.orderNumber)

        writer.name("taker")
        takerAdapter.toJson(writer, value.sender)

        writer.name("created")
        stringAdapter.toJson(writer, value.created)

        writer.name("gift_card")
        giftCardResponseAdapter.toJson(writer, value.giftCard)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SentGiftCard)"
}

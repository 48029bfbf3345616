/*
 * Converts ReceivedGiftCard to and from a JSON object with five keys. The three String properties
 * share one adapter. giver and gift_card go to the adapters Moshi resolves for Giver and
 * GiftCardResponse, so their inner shape is decided there. fromJson keeps values in locals and
 * builds the object once at the end. toJson writes all five names in the same order as the options
 * list.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import kr.zalnobex.me.idus.api.model.gift.Giver
import kr.zalnobex.me.idus.api.model.giftcard.common.GiftCardResponse

import json.ObjectWriter

class ReceivedGiftCardJsonAdapter(moshi: Moshi) : JsonAdapter<ReceivedGiftCard>() {
    /**
     * The index order 0 to 4 must match the when branches below: gift_card_order_id, order_number,
     * giver, created, gift_card.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gift_card_order_id", "order_number", "giver", "created", "gift_card")
    /**
     * Shared by orderId, orderNumber and created; "orderId" is only the property name handed to
     * Moshi.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderId")
    private val giverAdapter: JsonAdapter<Giver> = moshi.adapter(Giver::class.java, emptySet(), "giver")
    private val giftCardResponseAdapter: JsonAdapter<GiftCardResponse> = moshi.adapter(GiftCardResponse::class.java, emptySet(), "giftCard")

    override fun fromJson(reader: JsonReader): ReceivedGiftCard {
        // The next token must open an object; the loop then runs until the reader reports no more
        // names.
        reader.beginObject()
        var orderId: String? = null
        var orderNumber: String? = null
        var giver: Giver? = null
        var created: String? = null
        var giftCard: GiftCardResponse? = null
        // Absent keys keep null, and a duplicate key replaces the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> orderId = stringAdapter.fromJson(reader)
                1 -> orderNumber = stringAdapter.fromJson(reader)
                2 -> giver = giverAdapter.fromJson(reader)
                3 -> created = stringAdapter.fromJson(reader)
                4 -> giftCard = giftCardResponseAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key such as an extra status field is skipped, name and value
                    // together, so later keys still parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace leaves the reader just past this object. A list adapter that
        // reads many cards in a row relies on this.
        reader.endObject()
        return ReceivedGiftCard(orderId, orderNumber, giver, created, giftCard)
    }

    override fun toJson(writer: ObjectWriter, value: ReceivedGiftCard?) {
        if (value == null) {
            // Null nested properties are passed to the delegate adapters; only a null whole object
            // fails here.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gift_card_order_id")
        stringAdapter.toJson(writer, value.orderId)
        writer.name("order_number")
        stringAdapter.toJson(writer, value.orderNumber)
        writer.name("giver")
        giverAdapter.toJson(writer, value.giver)
        writer.name("created")
        stringAdapter.toJson(writer, value.created)
        writer.name("gift_card")
        giftCardResponseAdapter.toJson(writer, value.giftCard)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 = 21 for the prefix + 16 for ReceivedGiftCard + 1 for the closing parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("ReceivedGiftCard").append(')')
        }
    }
}

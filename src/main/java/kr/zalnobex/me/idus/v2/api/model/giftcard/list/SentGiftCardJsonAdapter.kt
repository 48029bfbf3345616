/*
 * Converts SentGiftCard to and from a JSON object with five keys. orderId, orderNumber and created
 * share one String adapter. taker and gift_card go to the adapters Moshi resolves for Taker and
 * GiftCardResponse. fromJson collects values in locals and constructs once after the closing
 * brace. toJson writes the five names in the options order, delegating every value, null or not.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import kr.zalnobex.me.idus.api.model.gift.Taker
import kr.zalnobex.me.idus.api.model.giftcard.common.GiftCardResponse

import json.ObjectWriter

class SentGiftCardJsonAdapter(moshi: Moshi) : JsonAdapter<SentGiftCard>() {
    /**
     * Index order matters: 0 is gift_card_order_id, 1 is order_number, 2 is taker, 3 is created
     * and 4 is gift_card, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gift_card_order_id", "order_number", "taker", "created", "gift_card")
    /**
     * Used for all three String properties; "orderId" is only the property name given to Moshi.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderId")
    /**
     * Reads the taker key into the sender property.
     */
    private val takerAdapter: JsonAdapter<Taker?> = moshi.adapter(Taker::class.java, emptySet(), "sender")
    private val giftCardResponseAdapter: JsonAdapter<GiftCardResponse?> =
        moshi.adapter(GiftCardResponse::class.java, emptySet(), "giftCard")

    override fun fromJson(reader: JsonReader): SentGiftCard {
        // Fails unless the next token opens an object; the reader must be positioned on it.
        reader.beginObject()
        var orderId: String? = null
        var orderNumber: String? = null
        var sender: Taker? = null
        var created: String? = null
        var giftCard: GiftCardResponse? = null
        // Missing keys leave null, and a repeated key keeps the last value read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> orderId = stringAdapter.fromJson(reader)
                1 -> orderNumber = stringAdapter.fromJson(reader)
                2 -> sender = takerAdapter.fromJson(reader)
                3 -> created = stringAdapter.fromJson(reader)
                4 -> giftCard = giftCardResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched keys are dropped by skipping both the name and the whole value,
                    // even a nested object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closes this object so an enclosing list adapter can read the next element.
        reader.endObject()
        return SentGiftCard(orderId, orderNumber, sender, created, giftCard)
    }

    override fun toJson(writer: ObjectWriter, value: SentGiftCard?) {
        if (value == null) {
            // Only a null top-level value throws; nullSafe() is needed to write one.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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

    override fun toString(): String {
        // 34 = 21 for the prefix + 12 for SentGiftCard + 1 for the closing parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("SentGiftCard").append(')')
        }
    }
}

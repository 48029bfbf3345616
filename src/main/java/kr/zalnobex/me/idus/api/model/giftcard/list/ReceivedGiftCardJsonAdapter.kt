/*
 * Reads and writes ReceivedGiftCard as a JSON object with five keys. The giver and gift card
 * objects go to adapters that Moshi supplies, and one string adapter is reused for order id, order
 * number and created. fromJson fills local variables as matching keys arrive in any order, skips
 * the rest, and builds the object only after endObject. toJson emits all five keys in the order of
 * the options list.
 */
package kr.zalnobex.me.idus.api.model.giftcard.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import kr.zalnobex.me.idus.api.model.gift.Giver
import kr.zalnobex.me.idus.api.model.giftcard.common.GiftCardResponse
import kr.zalnobex.me.idus.v2.api.model.giftcard.list.ReceivedGiftCard

/**
 * ReceivedGiftCard 클레스의 [JsonAdapter]입니다.
 */
class ReceivedGiftCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReceivedGiftCard>() {

    /**
     * Index positions here, 0 for gift_card_order_id through 4 for gift_card, are what the when
     * branches in fromJson match on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "gift_card_order_id",
            "order_number",
            "giver",
            "created",
            "gift_card"
        )

    /**
     * This adapter is shared by the three string properties; the last argument is the Kotlin
     * property name, not the JSON key.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "orderId")

    private val giverAdapter: JsonAdapter<Giver?> =
        moshi.adapter(Giver::class.java, emptySet(), "giver")

    private val giftCardResponseAdapter: JsonAdapter<GiftCardResponse?> =
        moshi.adapter(GiftCardResponse::class.java, emptySet(), "giftCard")

    override fun fromJson(reader: JsonReader): ReceivedGiftCard {
        var orderId: String? = null
        var orderNumber: String? = null
        var giver: Giver? = null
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
                2 -> giver = giverAdapter.fromJson(reader)
                3 -> created = stringAdapter.fromJson(reader)
                4 -> giftCard = giftCardResponseAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return ReceivedGiftCard(
            orderId = orderId,
            orderNumber = orderNumber,
            giver = giver,
            created = created,
            giftCard = giftCard
        )
    }

    override fun toJson(writer: JsonWriter2, value: ReceivedGiftCard?) {
        // A null input fails here instead of being written as a JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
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

    override fun toString(): String = "GeneratedJsonAdapter(ReceivedGiftCard)"
}

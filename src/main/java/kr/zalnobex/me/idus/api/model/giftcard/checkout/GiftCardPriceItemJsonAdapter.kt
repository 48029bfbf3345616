/*
 * Maps GiftCardPriceItem to a JSON object with "id", "name" and "sales_amount", all of them
 * nullable. Parsing fills three locals in any key order and skips unknown keys. The JSON "name"
 * lands in label and "sales_amount" in price, and toJson writes them back under the same JSON
 * keys.
 */
package kr.zalnobex.me.idus.api.model.giftcard.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import jsonkit.JsonWriter2

/**
 * [GiftCardPriceItem]의 JSON 직렬화 및 역직렬화를 위한 어댑터입니다.
 *
 * - 가격 ID
 * - 가격 이름
 * - 판매 금액
 */
internal class GiftCardPriceItemJsonAdapter(moshi: Moshi) : JsonAdapter<GiftCardPriceItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "sales_amount")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The boxed Double class is requested so that a null sales_amount can pass through as a null
     * price.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "price")

    override fun fromJson(reader: JsonReader): GiftCardPriceItem {
        var id: String? = null
        var name: String? = null
        var salesAmount: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                // The value is held under the JSON key's name here and renamed to label only at
                // construction.
                1 -> name = stringAdapter.fromJson(reader)
                2 -> salesAmount = doubleAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key such as "currency" is consumed as both name and value and
                    // then ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GiftCardPriceItem(
            id = id,
            label = name,
            price = salesAmount
        )
    }

    override fun toJson(writer: JsonWriter2, value: GiftCardPriceItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.label)
        writer.name("sales_amount")
        doubleAdapter.toJson(writer, value.price)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("GiftCardPriceItem").append(')')
    }
}

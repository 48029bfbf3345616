/*
 * Converts between CreditCard and a five-key JSON object with Moshi's streaming reader and writer.
 * Three nested adapters are built once per instance and shared: the String one serves both
 * card_name and card_no, and the Boolean one serves both is_use and is_selected. fromJson collects
 * each recognised key into a local and builds the CreditCard at the end, so keys that are missing
 * stay null. toJson writes all five keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreditCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreditCard>() {
    /**
     * Index order here must match the when branches in fromJson: selectName returns 0 for id up to
     * 4 for is_selected, and -1 for any other name.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "card_name", "card_no",
            "is_use", "is_selected")

    /**
     * javaObjectType asks for the boxed Integer adapter, which accepts JSON null; Int::class.java
     * would give the primitive int adapter instead.
     */
    val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    val cardNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "cardName")

    val isUseAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isUse")

    override fun fromJson(reader: JsonReader): CreditCard {
        var id: Int? = null
        var cardName: String? = null
        var cardNo: String? = null
        var isUse: Boolean? = null
        var isSelected: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> cardName = cardNameAdapter.fromJson(reader)
                2 -> cardNo = cardNameAdapter.fromJson(reader)
                3 -> isUse = isUseAdapter.fromJson(reader)
                4 -> isSelected = isUseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreditCard(
                id = id,
                cardName = cardName,
                cardNo = cardNo,
                isUse = isUse,
                isSelected = isSelected
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreditCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("card_name")
        cardNameAdapter.toJson(writer, value_.cardName)
        writer.name("card_no")
        cardNameAdapter.toJson(writer, value_.cardNo)
        writer.name("is_use")
        isUseAdapter.toJson(writer, value_.isUse)
        writer.name("is_selected")
        isUseAdapter.toJson(writer, value_.isSelected)
        writer.endObject()
    }

    /**
     * Capacity 32 is the exact length: 21 characters for the prefix, 10 for the name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CreditCard").append(')')
    }
}

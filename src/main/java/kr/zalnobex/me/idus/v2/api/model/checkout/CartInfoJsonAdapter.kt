/*
 * Converts CartInfo to and from JSON by matching object keys against a fixed name list. Each value
 * goes to a String or Int adapter that is taken once from the Moshi instance. fromJson gathers
 * values into locals, skips unknown keys and builds CartInfo after the object closes. toJson
 * writes all four keys in one fixed order. The reader must sit at an object start, because
 * beginObject is called first.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CartInfoJsonAdapter(moshi: Moshi): JsonAdapter<CartInfo>() {

    /**
     * Positions here decide the when branches below: index 2 is card_name and 3 is is_use, unlike
     * the constructor order, so reordering this list means reordering the branches too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "card_no", "card_name", "is_use")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "isUse")

    override fun fromJson(reader: JsonReader): CartInfo? {
        var id: String? = null
        var cardNo: String? = null
        var name: String? = null
        var isUsable: Int? = null

        reader.beginObject()
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> cardNo = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> isUsable = integerAdapter.fromJson(reader)
                else -> {
                    // selectName returned -1, so the unknown key and its whole value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return CartInfo(
            id =  id,
            cartNumber = cardNo,
            isUse = isUsable,
            cardName = name
        )
    }

    override fun toJson(writer: JsonWriter, value: CartInfo?) {
        writer.run {
            if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            beginObject()
            name("id")
            stringAdapter.toJson(writer, value.id)
            name("card_no")
            stringAdapter.toJson(writer, value.cartNumber)
            name("card_name")
            stringAdapter.toJson(writer, value.cardName)
            name("is_use")
            integerAdapter.toJson(writer, value.isUse)
            endObject()
        }
    }

    /**
     * 30 is the exact length of the appended text.
     */
    override fun toString() = buildString(30) {
        append("GeneratedJsonAdapter(CartInfo)")
    }
}

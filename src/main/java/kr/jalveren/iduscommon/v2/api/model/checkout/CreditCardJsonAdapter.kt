/*
 * Converts CreditCard to and from a four-key JSON object, with a typed adapter per field: boxed
 * Int for id, String for both card texts, boxed Boolean for is_use. fromJson collects values into
 * locals in one pass and builds the object at the end; unknown keys are skipped, and toJson always
 * writes all four keys in list order.
 */
package kr.jalveren.iduscommon.v2.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreditCardJsonAdapter(moshi: Moshi) : JsonAdapter<CreditCard>() {
    /**
     * Indices 0 to 3 in this list must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "card_name", "card_no", "is_use")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null yields null instead of
     * failing as a primitive int would.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "cardName")

    /**
     * A quoted value such as "true" is not a JSON boolean, so it fails here even though
     * CardResponse accepts is_use as a String.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "isUse")

    override fun toString(): String = StringBuilder(32).apply {
        append("GeneratedJsonAdapter(").append("CreditCard").append(')')
    }.toString()

    override fun fromJson(reader: JsonReader): CreditCard {
        var id: Int? = null
        var cardName: String? = null
        var cardNo: String? = null
        var isUse: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                1 -> cardName = stringAdapter.fromJson(reader)
                2 -> cardNo = stringAdapter.fromJson(reader)
                3 -> isUse = booleanAdapter.fromJson(reader)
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
            isUse = isUse
        )
    }

    override fun toJson(writer: JsonWriter, value: CreditCard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("card_name")
        stringAdapter.toJson(writer, value.cardName)
        writer.name("card_no")
        stringAdapter.toJson(writer, value.cardNo)
        writer.name("is_use")
        booleanAdapter.toJson(writer, value.isUse)
        writer.endObject()
    }
}

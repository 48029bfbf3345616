/*
 * Reads and writes GiftCardMessageResponse as a JSON object whose four keys all map to nullable
 * fields. fromJson takes keys in any order and skips unknown keys. It never fails for a missing
 * key; that field stays null, and a repeated key keeps its last value. toJson writes all four keys
 * in the order of options.
 */
package kr.zalnobex.me.idus.api.model.giftcard.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2

@Suppress("unused", "DuplicatedCode")
class GiftCardMessageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GiftCardMessageResponse>() {

    /**
     * The position of each key is the index that selectName returns and that the when branches in
     * fromJson match.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "image", "amount", "message")

    /**
     * Shared by id, image and message.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * javaObjectType asks for a boxed Long, matching the nullable amount field.
     */
    val amountAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "amount")

    override fun fromJson(reader: JsonReader): GiftCardMessageResponse {
        reader.beginObject()
        var id: String? = null
        var image: String? = null
        var amount: Long? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> image = stringAdapter.fromJson(reader)
                2 -> amount = amountAdapter.fromJson(reader)
                3 -> message = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GiftCardMessageResponse(id, image, amount, message)
    }

    override fun toJson(writer: JsonWriter2, value: GiftCardMessageResponse?) {
        // A null value is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String {
        // 45 is the exact length: 21 for the prefix, 23 for the class name and 1 for the
        // parenthesis.
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("GiftCardMessageResponse").append(')')
        }
    }
}

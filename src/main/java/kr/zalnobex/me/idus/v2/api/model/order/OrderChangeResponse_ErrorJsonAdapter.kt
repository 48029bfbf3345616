/*
 * Reads and writes the error object of an order change response, mapping the keys code, message
 * and error_user_msg onto OrderChangeResponse.Error. No field has a default, so fromJson collects
 * whichever known keys appear, skips the rest, and always calls the constructor directly. toJson
 * writes the three keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.order.OrderChangeResponse

class OrderChangeResponse_ErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderChangeResponse.Error>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message",
            "error_user_msg")

    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, so a JSON null code can arrive
     * as null instead of failing as a primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): OrderChangeResponse.Error {
        var code: Int? = null
        var message: String? = null
        var errorUserMsg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the option order code, message, error_user_msg, and a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> code = nullableIntAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> errorUserMsg = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments are positional in the constructor's order message, code, errorUserMsg, which
        // differs from the option order, so check both when adding or moving a field.
        return OrderChangeResponse.Error(message, code, errorUserMsg)
    }

    override fun toJson(writer: JsonWriter, value_: OrderChangeResponse.Error?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableIntAdapter.toJson(writer, value_.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("error_user_msg")
        nullableStringAdapter.toJson(writer, value_.errorUserMsg)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("OrderChangeResponse.Error").append(')')
    }
}

/*
 * Converts OptionHandlerDeliveryFeeResponse to and from a JSON object with the single key
 * option_message, which holds a DecoratedString list. fromJson keeps only that key and skips every
 * other name and value, so the list stays null when the key is missing. toJson writes the key with
 * the list, or with null when there is none.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

class OptionHandlerDeliveryFeeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OptionHandlerDeliveryFeeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("option_message")

    /**
     * Elements are handled by whatever adapter the Moshi instance supplies for DecoratedString;
     * the parameterized List type is what makes Moshi build a list adapter around it.
     */
    private val listAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter<List<DecoratedString>?>(
        Types.newParameterizedType(List::class.java, DecoratedString::class.java),
        emptySet(), "optionMessages")

    override fun fromJson(reader: JsonReader): OptionHandlerDeliveryFeeResponse {
        var optionMessages: List<DecoratedString>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> optionMessages = listAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OptionHandlerDeliveryFeeResponse(
            optionMessages = optionMessages
        )
    }

    override fun toJson(writer: JsonWriter, value: OptionHandlerDeliveryFeeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("option_message")
        listAdapter.toJson(writer, value.optionMessages)
        writer.endObject()
    }

    /**
     * 54 is 21 prefix characters plus 32 for the class name plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("OptionHandlerDeliveryFeeResponse").append(')')
    }
}

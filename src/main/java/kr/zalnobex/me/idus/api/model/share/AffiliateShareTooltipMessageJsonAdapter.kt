/*
 * Converts AffiliateShareTooltipMessage to and from a JSON object whose only known key is message,
 * which holds a list of DecoratedString. fromJson ignores other keys, keeps the last value if
 * message repeats, and leaves the field null when the key is missing. toJson writes the message
 * key whatever its value, through the list adapter that is taken from moshi at construction.
 */
package kr.zalnobex.me.idus.api.model.share

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString

internal class AffiliateShareTooltipMessageJsonAdapter(moshi: Moshi) : JsonAdapter<AffiliateShareTooltipMessage>() {
    private val options: Options = Options.of("message")

    private val listOfDecoratedStringAdapter: JsonAdapter<List<DecoratedString>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java), emptySet(),
                    "message")

    /**
     * The capacity 50 matches the string exactly: 21 prefix characters, 28 in the class name and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("AffiliateShareTooltipMessage")
            .append(')') }

    override fun fromJson(reader: JsonReader): AffiliateShareTooltipMessage {
        var message: List<DecoratedString>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // If message appears more than once, each occurrence overwrites the local, so only
                // the last one reaches the constructor.
                0 -> message = this.listOfDecoratedStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AffiliateShareTooltipMessage(message)
    }

    override fun toJson(writer: JsonWriter2, value: AffiliateShareTooltipMessage?) {
        // A null top-level value is refused with an exception instead of being written as JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        this.listOfDecoratedStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}

/*
 * Converts ExhibitionNudgingMessageInfo to and from a JSON object that holds two nested messages
 * under "discount_message" and "imminent_message". Reading and writing both hand each nested
 * object to one shared ExhibitionNudgingMessage adapter, so this class deals only with the outer
 * braces and the two keys.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter

class ExhibitionNudgingMessageInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExhibitionNudgingMessageInfo>() {
    /**
     * The order here sets the branches in fromJson: "discount_message" selects 0 and
     * "imminent_message" selects 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "discount_message",
        "imminent_message"
    )

    /**
     * One adapter serves both fields because they share a type.
     */
    private val messageAdapter: JsonAdapter<ExhibitionNudgingMessage?> = moshi.adapter(ExhibitionNudgingMessage::class.java, emptySet(), "discountMessage")

    public override fun fromJson(reader: JsonReader): ExhibitionNudgingMessageInfo {
        var discountMessage: ExhibitionNudgingMessage? = null
        var imminentMessage: ExhibitionNudgingMessage? = null
        
        // Keys may arrive in any order. A key seen twice keeps its last value, and a missing key
        // leaves its field null.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> discountMessage = messageAdapter.fromJson(reader)
                1 -> imminentMessage = messageAdapter.fromJson(reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExhibitionNudgingMessageInfo(
            discountMessage = discountMessage,
            imminentMessage = imminentMessage,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ExhibitionNudgingMessageInfo?): Unit {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("discount_message")
        messageAdapter.toJson(writer, value_.discountMessage)
        writer.name("imminent_message")
        messageAdapter.toJson(writer, value_.imminentMessage)
        writer.endObject()
    }

    /**
     * Capacity 50 is the exact output length: 21 for "GeneratedJsonAdapter(", 28 for the class
     * name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ExhibitionNudgingMessageInfo").append(')')
    }
}

/*
 * Converts ExhibitionNudgingMessage to and from a JSON object with "prefix_label", "postfix_label"
 * and "value". fromJson walks the object key by key, keeps each recognized value in a local, and
 * builds the message once the object closes. toJson writes the three keys back in a fixed order,
 * whatever order they were read in.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter

class ExhibitionNudgingMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExhibitionNudgingMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "prefix_label",
        "postfix_label",
        "value"
    )

    /**
     * Both label fields use this adapter because they have the same type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "prefixLabel")

    /**
     * javaObjectType gives the boxed Long, so the adapter's type can hold null for an absent
     * value.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "value")

    public override fun fromJson(reader: JsonReader): ExhibitionNudgingMessage {
        var prefixLabel: String? = null
        var postfixLabel: String? = null
        var value: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> prefixLabel = stringAdapter.fromJson(reader)
                1 -> postfixLabel = stringAdapter.fromJson(reader)
                2 -> value = longAdapter.fromJson(reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        // The loop has consumed every member, so this closes the object; fields whose keys never
        // appeared stay null.
        reader.endObject()
        return ExhibitionNudgingMessage(
            prefixLabel = prefixLabel,
            postfixLabel = postfixLabel,
            value = value,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ExhibitionNudgingMessage?): Unit {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prefix_label")
        stringAdapter.toJson(writer, value_.prefixLabel)
        writer.name("postfix_label")
        stringAdapter.toJson(writer, value_.postfixLabel)
        writer.name("value")
        longAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * Capacity 46 is the exact output length: 21, plus 24 for the class name, plus 1.
     */
    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ExhibitionNudgingMessage").append(')')
    }
}

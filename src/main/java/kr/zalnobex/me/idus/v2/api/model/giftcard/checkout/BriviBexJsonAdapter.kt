/*
 * Converts BriviBex to and from a JSON object whose keys "id" and "message" are both required.
 * fromJson collects each key into a local, skips unknown keys, and builds the object only after
 * the closing brace, so an absent key is reported at that point. toJson always writes both keys in
 * the fixed order id, then message.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.m_2
import com.squareup.moshi.internal.Util

class BriviBexJsonAdapter(moshi: Moshi) : JsonAdapter<BriviBex>() {
    /**
     * The position in this list is what selectName returns, so it must match the when branches
     * below: 0 is id and 1 is message.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "message")
    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
            "cardId")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): BriviBex {
        reader.beginObject()
        var _v0: Long? = null
        var _v1: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _v0 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardId", "id", reader)
                1 -> _v1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":5,"message":"hi","x":1} gives BriviBex(5, "hi"), and x is skipped.
        // Dropping "message" makes missingProperty throw here.
        return BriviBex(_v0 ?: throw Util.missingProperty("cardId", "id", reader), _v1 ?: throw Util.missingProperty("message", "message", reader))
    }

    override fun toJson(writer: m_2, value_: BriviBex?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.cardId)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("BriviBex").append(')')
        }
}

/*
 * Converts a BriviBex to and from a JSON object whose keys "id" and "message" are both required.
 * fromJson gathers values into nullable locals and builds the object only after endObject
 * succeeds, while toJson writes both keys in a fixed order through the same field adapters.
 */
package kr.zalnobex.me.idus.api.model.giftcard.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import jsonkit.JsonWriter2
import com.squareup.moshi.internal.Util

/**
 * [BriviBex]의 JSON 직렬화 및 역직렬화를 위한 어댑터입니다.
 *
 * - 카드 ID
 * - 메시지 내용
 */
internal class BriviBexJsonAdapter(moshi: Moshi) : JsonAdapter<BriviBex>() {
    /**
     * selectName returns 0 for "id" and 1 for "message", so any change to the order of these names
     * must be matched in the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "message")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "cardId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): BriviBex {
        var cardId: Long? = null
        var message: String? = null

        reader.beginObject()
        // Keys may arrive in any order, and a repeated key overwrites its earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cardId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cardId", "id", reader)
                1 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    // selectName leaves an unknown name unconsumed, so both the name and its value
                    // must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which turns into a missingProperty
        // exception rather than a default value.
        return BriviBex(
            cardId = cardId ?: throw Util.missingProperty("cardId", "id", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter2, value: BriviBex?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.cardId)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BriviBex").append(')')
    }
}

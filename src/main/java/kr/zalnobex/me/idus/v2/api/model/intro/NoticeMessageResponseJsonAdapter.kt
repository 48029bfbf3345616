/*
 * Converts NoticeMessageResponse to and from JSON, reading the show key into state and writing it
 * back under show. Reading clears a bit in a mask for each known key it meets. It picks the plain
 * constructor only when both keys were present. Otherwise it calls a cached reflective constructor
 * that receives the mask, so missing parameters take their defaults. Writing emits show, then
 * message.
 */
package kr.zalnobex.me.idus.v2.api.model.intro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NoticeMessageResponseJsonAdapter(moshi: Moshi): JsonAdapter<NoticeMessageResponse?>() {
    override fun fromJson(reader: JsonReader): NoticeMessageResponse? {
        var state: String? = null
        var message: String? = null
        reader.beginObject()
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -0x1
        loop@while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    state = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the exact value 0xFFFFFFFC, with both bits cleared, takes the direct path. An
        // object holding just message leaves 0xFFFFFFFD and goes the reflective way.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            NoticeMessageResponse(
                state = state,
                message = message
            )
        } else {
            // The constructor is found once and kept in the volatile field, so later reads skip
            // the reflective lookup.
            val localConstructor: Constructor<NoticeMessageResponse> = this.constructorRef ?:
            NoticeMessageResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                state,
                message,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NoticeMessageResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("show")
        this.stringAdapter.toJson(writer, value.state)
        writer.name("message")
        this.stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("NoticeMessageResponse").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<NoticeMessageResponse>? = null
    /**
     * The option positions must match the when branches: show is 0 and message is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("show", "message")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "state")
}

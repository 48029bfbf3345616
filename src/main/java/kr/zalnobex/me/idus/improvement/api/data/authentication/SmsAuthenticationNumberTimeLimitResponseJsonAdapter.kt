/*
 * Moshi adapter for SmsAuthenticationNumberTimeLimitResponse, following the same pattern as the
 * other response envelopes. While reading it tracks whether each key appeared: "items" through bit
 * 0 of a default-argument mask, and the inherited fields through boolean flags. The object is
 * built from item only, and error, message and state are assigned afterwards. Writing emits items,
 * error, message and state in that order.
 */
package kr.zalnobex.me.idus.improvement.api.data.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyErrorItem

class SmsAuthenticationNumberTimeLimitResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SmsAuthenticationNumberTimeLimitResponse>() {
    /**
     * Position in this list gives the index selectName returns; unknown keys yield -1 and are
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "error", "message", "state")

    private val itemAdapter = moshi.adapter<SmsAuthenticationNumberTimeLimit?>(SmsAuthenticationNumberTimeLimit::class.java,
            emptySet(), "item")

    private val errorAdapter = moshi.adapter<LegacyErrorItem?>(LegacyErrorItem::class.java,
            emptySet(), "error")

    /**
     * Reads both the message and state strings.
     */
    private val messageAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "message")

    /**
     * Volatile cache of the reflected default-argument constructor, filled on the first response
     * that lacks "items".
     */
    @Volatile
    private var constructorRef: Constructor<SmsAuthenticationNumberTimeLimitResponse>? = null

    override fun fromJson(reader: JsonReader): SmsAuthenticationNumberTimeLimitResponse? {
        var item: SmsAuthenticationNumberTimeLimit? = null
        var error: LegacyErrorItem? = null
        var errorSet = false
        var message: String? = null
        var messageSet = false
        var state: String? = null
        var stateSet = false
        reader.beginObject()
        // Starts with every default enabled; only bit 0, for item, is ever cleared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    item = itemAdapter.fromJson(reader)
// $mask = $mask and (1 shl 0).inv()
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    error = errorAdapter.fromJson(reader)
                    errorSet = true
                }
                2 -> {
                    message = messageAdapter.fromJson(reader)
                    messageSet = true
                }
                3 -> {
                    state = messageAdapter.fromJson(reader)
                    stateSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a body with "items" yields mask -2 and the direct constructor; a body with only
        // "error" keeps -1, so the reflected constructor applies item's null default.
        val result: SmsAuthenticationNumberTimeLimitResponse = if (mask0 == -2) {
            SmsAuthenticationNumberTimeLimitResponse(item = item)
        } else {
            val localConstructor = constructorRef
            if (localConstructor == null) {
                // Looks up the synthetic constructor taking the item, the int mask and the marker,
                // then stores it for reuse.
                val constructor: Constructor<SmsAuthenticationNumberTimeLimitResponse> =
                        SmsAuthenticationNumberTimeLimitResponse::class.java.getDeclaredConstructor(
                                SmsAuthenticationNumberTimeLimit::class.java, Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
                constructor.newInstance(
                        item,
                        mask0,
                        null)
            } else {
                localConstructor.newInstance(
                        item,
                        mask0,
                        null)
            }
        }
        // Inherited fields are set only when their key appeared, and otherwise keep the values
        // they had after construction.
        return result.apply { 
            if (errorSet) this.error = error
            if (messageSet) this.message = message
            if (stateSet) this.state = state
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SmsAuthenticationNumberTimeLimitResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemAdapter.toJson(writer, value_.item)
        writer.name("error")
        errorAdapter.toJson(writer, value_.error)
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.name("state")
        messageAdapter.toJson(writer, value_.state)
        writer.endObject()
    }

    override fun toString(): String {
        // 62 is 21 prefix characters, the 40-character class name and the closing parenthesis.
        return buildString(62) {
                append("GeneratedJsonAdapter(").append("SmsAuthenticationNumberTimeLimitResponse")
                append(')')
            }
    }
}

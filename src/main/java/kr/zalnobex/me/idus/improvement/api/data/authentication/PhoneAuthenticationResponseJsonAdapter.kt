/*
 * Moshi adapter for PhoneAuthenticationResponse. fromJson reads the four known keys into locals
 * and builds the object from "items" alone. It then sets the inherited error, message and state
 * fields, since they are not constructor parameters. When "items" is missing it goes through
 * Kotlin's synthetic default-argument constructor, which is found by reflection once and cached.
 * toJson writes all four keys in a fixed order.
 */
package kr.zalnobex.me.idus.improvement.api.data.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyErrorItem

class PhoneAuthenticationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PhoneAuthenticationResponse>() {
    /**
     * Indices 0 to 3 in fromJson follow this key order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "error", "message", "state")

    private val itemAdapter = moshi.adapter<PhoneAuthentication?>(PhoneAuthentication::class.java,
            emptySet(), "item")

    private val errorAdapter = moshi.adapter<LegacyErrorItem?>(LegacyErrorItem::class.java,
            emptySet(), "error")

    /**
     * Also used for the state value, which is likewise a string.
     */
    private val messageAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<PhoneAuthenticationResponse>? = null

    override fun fromJson(reader: JsonReader): PhoneAuthenticationResponse? {
        var item: PhoneAuthentication? = null
        var error: LegacyErrorItem? = null
        // The Set flags record which inherited fields appeared, so absent keys are not overwritten
        // with null after construction.
        var errorSet = false
        var message: String? = null
        var messageSet = false
        var state: String? = null
        var stateSet = false
        reader.beginObject()
        // Bit mask for default arguments: a set bit tells the synthetic constructor to use that
        // parameter's default, so starting at -1 means every default applies.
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
        // Reading "items" clears bit 0, turning -1 into -2, so the plain constructor can be
        // called; otherwise the mask stays -1 and item takes its default null.
        val result: PhoneAuthenticationResponse = if (mask0 == -2) {
            PhoneAuthenticationResponse(item = item)
        } else {
            val localConstructor = constructorRef
            if (localConstructor == null) {
                // Parameters are the item, the int mask and the marker type that distinguishes the
                // synthetic constructor.
                val constructor: Constructor<PhoneAuthenticationResponse> =
                        PhoneAuthenticationResponse::class.java.getDeclaredConstructor(
                                PhoneAuthentication::class.java, Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = constructor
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
        return result.apply { 
            if (errorSet) this.error = error
            if (messageSet) this.message = message
            if (stateSet) this.state = state
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PhoneAuthenticationResponse?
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

    /**
     * Capacity 49 is 21 prefix characters, the 27-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String {
        return buildString(49) {
                append("GeneratedJsonAdapter(").append("PhoneAuthenticationResponse")
                append(')')
            }
    }
}

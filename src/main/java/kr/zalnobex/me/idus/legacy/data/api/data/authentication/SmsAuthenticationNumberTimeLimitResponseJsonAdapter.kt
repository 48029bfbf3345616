/*
 * Converts the JSON object for an SMS authentication number time limit response to and from its
 * model with Moshi. fromJson reads the "items", "state", "message" and "error" keys through three
 * delegate adapters and skips any other key. It then builds the object with its primary
 * constructor, or, when "items" is missing, with a cached reflective constructor that applies the
 * Kotlin default for that parameter. The three remaining values are assigned after construction,
 * and only for keys that appeared. toJson writes the same four keys in a fixed order.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyErrorItem
import json.JsonWriter2
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class SmsAuthenticationNumberTimeLimitResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SmsAuthenticationNumberTimeLimitResponse>() {

    /**
     * Caches the synthetic defaults constructor, which is looked up on first need. It is volatile
     * so a reference written by one thread is seen by others; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SmsAuthenticationNumberTimeLimitResponse>? = null

    /**
     * The index of each name here is the value selectName returns, so the when branches below
     * depend on this order.
     */
    private val options = JsonReader.Options.of("items", "state", "message", "error")

    private val limitAdapter = moshi.adapter<SmsAuthenticationNumberTimeLimit?>(
        SmsAuthenticationNumberTimeLimit::class.java,
        emptySet(), "item"
    )

    private val stringAdapter = moshi.adapter<String?>(String::class.java,
        emptySet(), "state"
    )

    private val errorItemAdapter = moshi.adapter<LegacyErrorItem?>(LegacyErrorItem::class.java,
        emptySet(), "error"
    )

    override fun fromJson(reader: JsonReader): SmsAuthenticationNumberTimeLimitResponse {
        reader.beginObject()

        var item: SmsAuthenticationNumberTimeLimit? = null
        var state: String? = null
        var stateSet = false
        var message: String? = null
        var messageSet = false
        var error: LegacyErrorItem? = null
        var errorSet = false

        // Bit 0 stands for the "items" parameter, and a set bit tells the synthetic constructor to
        // use that parameter's default; starting at -1 marks every parameter as defaulted.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // items
                0 -> {
                    item = limitAdapter.fromJson(reader)
                    // Reading "items" clears bit 0, since -1 and 1.inv() gives -2; this happens
                    // even when the JSON value was null.
                    mask0 = mask0 and 1.inv()
                }
                // state
                1 -> {
                    state = stringAdapter.fromJson(reader)
                    // The Set flags tell an absent key apart from an explicit null, so that only
                    // keys present in the JSON overwrite the properties later.
                    stateSet = true
                }
                // message
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                // error
                3 -> {
                    error = errorItemAdapter.fromJson(reader)
                    errorSet = true
                }
            }
        }

        reader.endObject()
        // Fall back to the defaults constructor when "items" was absent
        val result = if (mask0 == -2) {
            SmsAuthenticationNumberTimeLimitResponse(
                item
            )
        } else {
            val localConstructor = this.constructorRef
                ?: SmsAuthenticationNumberTimeLimitResponse::class.java.getDeclaredConstructor(
                    SmsAuthenticationNumberTimeLimit::class.java, Int::class.java,
                    DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }

            // For example, with no "items" key mask0 stays -1, so the constructor receives item =
            // null and mask -1 and substitutes the default for item; the trailing null fills the
            // marker parameter.
            localConstructor
                .newInstance(item, mask0, null)
        }
        // Absent keys leave these properties as the constructor initialized them, while a key
        // present with a null value sets its property to null.
        return result.apply {
            if (stateSet) this.state = state
            if (messageSet) this.message = message
            if (errorSet) this.error = error
        }
    }

    override fun toJson(writer: JsonWriter2, value: SmsAuthenticationNumberTimeLimitResponse?) {
        // A null value throws IllegalArgumentException instead of writing JSON null.
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        // The item property is written under "items", the same name fromJson reads it from.
        writer.name("items")
        limitAdapter.toJson(writer, value.item)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("error")
        errorItemAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("SmsAuthenticationNumberTimeLimitResponse").append(')')
    }
}

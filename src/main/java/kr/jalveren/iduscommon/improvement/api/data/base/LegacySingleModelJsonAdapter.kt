/*
 * Converts LegacySingleModel<MODEL> to and from JSON with Moshi. It uses the single type argument
 * as the adapter for the "items" value and shares one string adapter between message and state.
 * fromJson accepts keys in any order and skips unknown ones, constructs the model from the item,
 * then sets error, message and state only for keys that appeared; toJson always writes the four
 * keys in a fixed order.
 */
package kr.jalveren.iduscommon.improvement.api.data.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyErrorItem

class LegacySingleModelJsonAdapter<MODEL>(
    moshi: Moshi,
    types: Array<out Type>
) : JsonAdapter<LegacySingleModel<MODEL>>() {
    /**
     * Indices here drive the when in fromJson: 0 items, 1 error, 2 message, 3 state.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "items",
        "error",
        "message",
        "state"
    )

    private val MODELAdapter: JsonAdapter<MODEL>

    private val nullableLegacyErrorItemAdapter: JsonAdapter<LegacyErrorItem?>

    private val nullableStringAdapter: JsonAdapter<String?>

    init {
        // The type arguments of the requested type arrive here, for LegacySingleModel<X> that is
        // [X]; any other count throws IllegalArgumentException.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [MODEL], " +
                    "but received ${types.size}"
        }
        val type = types[0]

        // The JSON key is "items" but the field is item; the last argument only names the lookup
        // in error messages.
        MODELAdapter = moshi.adapter(type, emptySet(), "item")
        nullableLegacyErrorItemAdapter =
            moshi.adapter(LegacyErrorItem::class.java, emptySet(), "error")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "message")
    }

    override fun fromJson(reader: JsonReader): LegacySingleModel<MODEL> {
        var item: MODEL? = null
        var error: LegacyErrorItem? = null
        var message: String? = null
        var state: String? = null
        var errorSet = false
        var messageSet = false
        var stateSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    item = MODELAdapter.fromJson(reader)
                }

                1 -> {
                    error = nullableLegacyErrorItemAdapter.fromJson(reader)
                    errorSet = true
                }

                2 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }

                3 -> {
                    state = nullableStringAdapter.fromJson(reader)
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
        // MODEL is erased at runtime, so this cast checks nothing; when "items" was missing the
        // model is built with the null left in item.
        @Suppress("UNCHECKED_CAST")
        val result = LegacySingleModel<MODEL>(
            item = item as MODEL,
        )
        if (errorSet) {
            result.error = error
        }
        if (messageSet) {
            result.message = message
        }
        if (stateSet) {
            result.state = state
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: LegacySingleModel<MODEL>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        MODELAdapter.toJson(writer, value_.item)
        writer.name("error")
        nullableLegacyErrorItemAdapter.toJson(writer, value_.error)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length of the text: 20 + 1 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter").append('(').append("LegacySingleModel").append(')')
    }
}

/*
 * Moshi adapter for LegacySingleModel, given the item type as the single entry of types. The item
 * adapter comes straight from that type, while state and message share one string adapter and
 * error has its own. fromJson gathers the four known keys, skips others, constructs the model from
 * the item, and then assigns state, message and error only for keys that appeared. toJson writes
 * the item under "items", followed by the three error fields.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyErrorItem
import json.JsonWriter2
import java.lang.reflect.Type

class LegacySingleModelJsonAdapter<MODEL>(
    moshi: Moshi,
    types: Array<out Type>
) : JsonAdapter<LegacySingleModel<MODEL>>() {

    /**
     * Runs before the adapter properties are initialized; a count other than one throws
     * IllegalArgumentException.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [MODEL], but received " + types.size
        }
    }

    private val options = JsonReader.Options.of("items", "state", "message", "error")

    /**
     * Unlike the list adapter, this one uses types[0] as is, so "items" holds a single MODEL value
     * rather than an array.
     */
    private val itemAdapter = moshi.adapter<MODEL>(
        types[0], emptySet(), "item"
    )

    private val stringAdapter = moshi.adapter<String?>(String::class.java,
        emptySet(), "state"
    )

    private val errorItemAdapter = moshi.adapter<LegacyErrorItem?>(LegacyErrorItem::class.java,
        emptySet(), "error"
    )

    override fun fromJson(reader: JsonReader): LegacySingleModel<MODEL> {
        reader.beginObject()

        // Declared as MODEL? because it stays null until an "items" key is read.
        var item: MODEL? = null
        var state: String? = null
        var stateSet = false
        var message: String? = null
        var messageSet = false
        var error: LegacyErrorItem? = null
        var errorSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // items
                0 -> {
                    item = itemAdapter.fromJson(reader)
                }
                // state
                1 -> {
                    state = stringAdapter.fromJson(reader)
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
        // An absent "items" key leaves item null, and because MODEL is erased this cast does no
        // runtime check, so the null reaches the constructor unchanged.
        @Suppress("UNCHECKED_CAST")
        return LegacySingleModel(
            item = item as MODEL
        ).apply {
            // Each flag is true only when its key appeared, so an explicit null still overwrites
            // the property while a missing key keeps the inherited value.
            if (stateSet) this.state = state
            if (messageSet) this.message = message
            if (errorSet) this.error = error
        }
    }

    override fun toJson(writer: JsonWriter2, value: LegacySingleModel<MODEL>?) {
        // A null value throws IllegalArgumentException.
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("items")
        itemAdapter.toJson(writer, value.item)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("error")
        errorItemAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("LegacySingleModel").append(')')
    }
}

/*
 * Moshi adapter for LegacyListModel with one element type, received at construction as the single
 * entry of types. The element type is wrapped into List<MODEL> to obtain the items adapter, while
 * paging, state, message and error each use a fixed adapter. fromJson collects the five known keys
 * and ignores any other. It builds the model from items and paging, then copies in state, message
 * and error only for keys that were present. toJson writes all five keys in the same order they
 * are read.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyErrorItem
import json.JsonWriter2
import json.Types
import java.lang.reflect.Type

class LegacyListModelJsonAdapter<MODEL>(
    moshi: Moshi, types: Array<out Type>
) : JsonAdapter<LegacyListModel<MODEL>>() {

    init {
        // The init block is declared before the adapter properties, so it runs first; any count
        // other than one throws IllegalArgumentException before types[0] is ever read.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [MODEL], but received " + types.size
        }
    }

    private val options = JsonReader.Options.of("items", "paging", "state", "message", "error")

    /**
     * For MODEL given as some type T, this asks Moshi for an adapter of List<T>, so each array
     * element is decoded as T.
     */
    private val itemsAdapter = moshi.adapter<List<MODEL>?>(
        Types.newParameterizedType(List::class.java, types[0]),
        emptySet(), "items"
    )

    private val pagingAdapter = moshi.adapter<TimebasePaging?>(TimebasePaging::class.java,
        emptySet(), "paging"
    )

    /**
     * One adapter serves both the state and the message keys.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java,
        emptySet(), "state"
    )

    private val errorItemAdapter = moshi.adapter<LegacyErrorItem?>(LegacyErrorItem::class.java,
        emptySet(), "error"
    )

    override fun fromJson(reader: JsonReader): LegacyListModel<MODEL> {
        reader.beginObject()

        // items and paging have no defaults, so no mask is kept and a missing key simply leaves
        // its value null.
        var items: List<MODEL>? = null
        var paging: TimebasePaging? = null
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
                    items = itemsAdapter.fromJson(reader)
                }
                // paging
                1 -> {
                    paging = pagingAdapter.fromJson(reader)
                }
                // state
                2 -> {
                    state = stringAdapter.fromJson(reader)
                    stateSet = true
                }
                // message
                3 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                // error
                4 -> {
                    error = errorItemAdapter.fromJson(reader)
                    errorSet = true
                }
            }
        }

        reader.endObject()
        // Both constructor arguments are nullable, so missing keys never make construction fail;
        // the error fields are set afterwards because they are not constructor parameters.
        return LegacyListModel(
            items = items,
            paging = paging
        ).apply {
            if (stateSet) this.state = state
            if (messageSet) this.message = message
            if (errorSet) this.error = error
        }
    }

    override fun toJson(writer: JsonWriter2, value: LegacyListModel<MODEL>?) {
        // A null value throws IllegalArgumentException.
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("paging")
        pagingAdapter.toJson(writer, value.paging)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("error")
        errorItemAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("LegacyListModel").append(')')
    }
}

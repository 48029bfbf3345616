/*
 * Converts LegacyListModel<MODEL> to and from JSON with Moshi. The constructor receives the one
 * type argument for MODEL, builds a List<MODEL> adapter from it, and looks up adapters for paging,
 * the error item and strings. fromJson reads keys in any order, builds the model from items and
 * paging, then copies error, message and state onto it only when their keys appeared. toJson
 * writes all five keys in a fixed order.
 */
package kr.jalveren.iduscommon.improvement.api.data.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import kr.jalveren.iduscommon.improvement.api.data.TimebasePaging
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyErrorItem

class LegacyListModelJsonAdapter<MODEL>(
    moshi: Moshi,
    types: Array<out Type>
) : JsonAdapter<LegacyListModel<MODEL>>() {
    /**
     * selectName returns the index of a name in this list, so the order here must match the when
     * branches in fromJson: 0 items, 1 paging, 2 error, 3 message, 4 state.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "items",
        "paging",
        "error",
        "message",
        "state"
    )

    private val listOfMODELAdapter: JsonAdapter<List<MODEL>>

    private val nullableTimebasePagingAdapter: JsonAdapter<TimebasePaging?>

    private val nullableLegacyErrorItemAdapter: JsonAdapter<LegacyErrorItem?>

    private val nullableStringAdapter: JsonAdapter<String?>

    init {
        // Moshi passes the type arguments of the requested type, so LegacyListModel<X> arrives as
        // [X]; any other count fails here with IllegalArgumentException.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [MODEL], " +
                    "but received ${types.size}"
        }
        val type = types[0]

        // Builds List<MODEL> from the single type argument; the last argument only labels this
        // lookup in error messages.
        listOfMODELAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, type),
            emptySet(), "items")

        nullableTimebasePagingAdapter = moshi.adapter(TimebasePaging::class.java, emptySet(),
            "paging")

        nullableLegacyErrorItemAdapter =
            moshi.adapter(LegacyErrorItem::class.java, emptySet(), "error")

        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "message")
    }

    override fun fromJson(reader: JsonReader): LegacyListModel<MODEL> {
        var items: List<MODEL>? = null
        var paging: TimebasePaging? = null
        var error: LegacyErrorItem? = null
        var message: String? = null
        var state: String? = null
        // These flags record whether a key was present, so an absent key leaves the inherited
        // default in place instead of assigning over it.
        var errorSet = false
        var messageSet = false
        var stateSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    items = listOfMODELAdapter.fromJson(reader)
                }

                1 -> {
                    paging = nullableTimebasePagingAdapter.fromJson(reader)
                }

                2 -> {
                    error = nullableLegacyErrorItemAdapter.fromJson(reader)
                    errorSet = true
                }

                3 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }

                4 -> {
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
        // Only items and paging go through the constructor; the inherited fields are plain
        // properties set afterwards.
        val result = LegacyListModel<MODEL>(
            items = items,
            paging = paging,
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

    override fun toJson(writer: JsonWriter, value_: LegacyListModel<MODEL>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfMODELAdapter.toJson(writer, value_.items)
        writer.name("paging")
        nullableTimebasePagingAdapter.toJson(writer, value_.paging)
        writer.name("error")
        nullableLegacyErrorItemAdapter.toJson(writer, value_.error)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.endObject()
    }

    /**
     * The capacity 37 equals the length of the built text: 20 + 1 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter").append('(').append("LegacyListModel").append(')')
    }
}

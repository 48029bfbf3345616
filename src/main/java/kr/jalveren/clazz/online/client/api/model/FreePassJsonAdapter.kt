/*
 * Converts JSON objects to FreePass values and back with Moshi. Each field goes to a boxed Int,
 * Boolean or String adapter, so JSON nulls stay null. fromJson collects the four keys in any
 * order, skips unknown ones and calls the FreePass constructor with named arguments. toJson writes
 * the same four keys back.
 */
package kr.jalveren.clazz.online.client.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FreePassJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FreePass>() {
    /**
     * The index order here (id first) differs from the constructor order (isActive first). The
     * when branches in fromJson follow this list, so the two must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "is_active",
            "start_date",
            "end_date",
        )

    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "id",
        )

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isActive",
        )

    /**
     * Shared by start_date and end_date; the dates stay as raw strings, with no format check.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "startDate",
        )

    /**
     * Nothing is required: any of the four keys may be missing or null and still yields a FreePass
     * with that property null. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): FreePass {
        var isActive: Boolean? = null
        var id: Int? = null
        var startDate: String? = null
        var endDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = integerAdapter.fromJson(reader)
                }
                1 -> isActive = booleanAdapter.fromJson(reader)
                2 -> startDate = stringAdapter.fromJson(reader)
                3 -> endDate = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so skipName must come before
                    // skipValue discards the value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FreePass(
            isActive = isActive,
            id = id,
            startDate = startDate,
            endDate = endDate,
        )
    }

    /**
     * Writes id first, following the options order rather than the constructor order. Null
     * properties are passed to the delegates, and the writer decides whether to emit or drop them.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: FreePass?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        integerAdapter.toJson(writer, value_.id)
        writer.name("is_active")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.name("start_date")
        stringAdapter.toJson(writer, value_.startDate)
        writer.name("end_date")
        stringAdapter.toJson(writer, value_.endDate)
        writer.endObject()
    }

    /**
     * Capacity 30 is the length of 'GeneratedJsonAdapter(FreePass)': 21 + 8 + 1.
     */
    override fun toString(): String =
        buildString(30) {
            append("GeneratedJsonAdapter(").append("FreePass").append(')')
        }
}

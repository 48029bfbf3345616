/*
 * Converts between FreePassResponse and JSON objects keyed id, start_date and end_date using
 * Moshi's streaming reader and writer. On reading, each key is matched against a prebuilt options
 * table and its value is passed to a nullable Int or String adapter that was fetched from Moshi at
 * construction; the response is built once the object closes. On writing, the three keys are
 * always emitted in that fixed order.
 */
package kr.jalveren.clazz.online.client.api.model.freepass

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FreePassResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FreePassResponse>() {
    /**
     * The order of names here drives the when branches in fromJson: 0 is id, 1 is start_date and 2
     * is end_date.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "start_date", "end_date")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "id",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "startDate",
        )

    override fun fromJson(reader: JsonReader): FreePassResponse {
        var startDate: String? = null
        var endDate: String? = null
        var id: Int? = null

        reader.beginObject()
        // A key missing from the JSON leaves its field null, and a repeated key overwrites the
        // earlier value with the later one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> startDate = nullableStringAdapter.fromJson(reader)
                2 -> endDate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unrecognised key is consumed along with its value, so the loop moves on
                    // to the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FreePassResponse(
            startDate = startDate,
            id = id,
            endDate = endDate,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: FreePassResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("start_date")
        nullableStringAdapter.toJson(writer, value.startDate)
        writer.name("end_date")
        nullableStringAdapter.toJson(writer, value.endDate)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(")
            append("FreePassResponse")
            append(')')
        }
}

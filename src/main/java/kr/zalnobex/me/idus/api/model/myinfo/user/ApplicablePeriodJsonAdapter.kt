/*
 * Converts ApplicablePeriod to and from a JSON object with "start_date" and "end_date" strings.
 * fromJson reads names in any order and maps options index 0 and 1 to the two fields. It skips
 * unknown names with their values, and a key given twice keeps its last value. toJson writes both
 * keys in a fixed order, start_date first.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class ApplicablePeriodJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApplicablePeriod>() {

    private val options: JsonReader.Options = JsonReader.Options.of("start_date", "end_date")
    /**
     * One nullable-string adapter is shared by both fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "startDate")

    override fun fromJson(reader: JsonReader): ApplicablePeriod {
        var startDate: String? = null
        var endDate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> startDate = stringAdapter.fromJson(reader)
                1 -> endDate = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent keys stay null, so {} yields ApplicablePeriod(null, null).
        return ApplicablePeriod(
            startDate = startDate,
            endDate = endDate,
        )

    }

    override fun toJson(writer: JsonWriter2, resultSet: ApplicablePeriod?) {
        // Null input throws rather than writing JSON null.
        if (resultSet == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start_date")
        stringAdapter.toJson(writer, resultSet.startDate)

        writer.name("end_date")
        stringAdapter.toJson(writer, resultSet.endDate)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApplicablePeriod)"
    }

}

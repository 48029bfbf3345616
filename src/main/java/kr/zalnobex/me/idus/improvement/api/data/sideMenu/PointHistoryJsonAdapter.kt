/*
 * Converts PointHistory to and from a JSON object of eight string fields, all through a single
 * nullable String adapter. fromJson collects the values into locals by key index and constructs
 * the model at the end, so a missing key gives a null field. toJson writes all eight keys in a
 * fixed order.
 */
package kr.zalnobex.me.idus.improvement.api.data.sideMenu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import json.JsonOutput

class PointHistoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PointHistory>() {
    /**
     * Index order is the contract with the when in fromJson: id is 0 and product_name is 7, so
     * inserting a key here means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "user_id", "date", "desc", "state", "point", "product_uuid",
            "product_name")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * The capacity of 34 is the exact length of the result: 21 characters for the prefix, 12 for
     * PointHistory and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PointHistory").append(')')
    }

    override fun fromJson(reader: JsonReader): PointHistory {
        reader.beginObject()
        var id: String? = null
        var userId: String? = null
        var date: String? = null
        var desc: String? = null
        var state: String? = null
        var point: String? = null
        var productUuid: String? = null
        var productName: String? = null
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> userId = stringAdapter.fromJson(reader)
                2 -> date = stringAdapter.fromJson(reader)
                3 -> desc = stringAdapter.fromJson(reader)
                4 -> state = stringAdapter.fromJson(reader)
                5 -> point = stringAdapter.fromJson(reader)
                6 -> productUuid = stringAdapter.fromJson(reader)
                7 -> productName = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PointHistory(
            id = id,
            userId = userId,
            date = date,
            desc = desc,
            state = state,
            point = point,
            productUuid = productUuid,
            productName = productName
        )
    }

    override fun toJson(writer: JsonOutput, value: PointHistory?) {
        // A null model is rejected here, and nullable callers must use the nullSafe wrapper named
        // in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("user_id")
        stringAdapter.toJson(writer, value.userId)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("point")
        stringAdapter.toJson(writer, value.point)
        writer.name("product_uuid")
        stringAdapter.toJson(writer, value.productUuid)
        writer.name("product_name")
        stringAdapter.toJson(writer, value.productName)
        writer.endObject()
    }
}

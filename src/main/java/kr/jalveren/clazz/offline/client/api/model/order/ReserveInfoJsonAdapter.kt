/*
 * Converts between a JSON object of four string fields and a `ReserveInfo` using Moshi. `fromJson`
 * accepts the keys in any order by matching each key against `options`, so the key's index picks
 * the branch. Unknown keys are skipped. A missing key leaves its field null. `toJson` always
 * writes all four keys in a fixed order. A single string adapter serves every field, both when
 * reading and when writing.
 */
package kr.jalveren.clazz.offline.client.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter

@Suppress("DEPRECATION")
class ReserveInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ReserveInfo>() {

    /**
     * Each name's position here is the number of its branch in `fromJson`, so reordering this list
     * means renumbering those branches.
     */
    private val options = JsonReader.Options.of(
        "reserve_name",
        "reserve_cellphone",
        "reserve_safe_num",
        "reserve_req_message"
    )

    /**
     * No null check follows any read through this adapter, so whatever it returns is stored,
     * including null.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "reserveName")

    override fun fromJson(reader: JsonReader): ReserveInfo {
        var reserveName: String? = null
        var reserveCellphone: String? = null
        var reserveSafeNum: String? = null
        var reserveReqMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reserveName = stringAdapter.fromJson(reader)
                1 -> reserveCellphone = stringAdapter.fromJson(reader)
                2 -> reserveSafeNum = stringAdapter.fromJson(reader)
                3 -> reserveReqMessage = stringAdapter.fromJson(reader)
                -1 -> {
                    // The name must be consumed before its value can be skipped, and skipping the
                    // value keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are passed by position, so their order must match `ReserveInfo`'s constructor.
        // A repeated key leaves only its last value.
        return ReserveInfo(reserveName, reserveCellphone, reserveSafeNum, reserveReqMessage)
    }

    override fun toJson(writer: JsonWriter, value: ReserveInfo?) {
        // A null value throws here instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reserve_name")
        stringAdapter.toJson(writer, value.reserveName)
        writer.name("reserve_cellphone")
        stringAdapter.toJson(writer, value.reserveCellphone)
        writer.name("reserve_safe_num")
        stringAdapter.toJson(writer, value.reserveSafeNum)
        writer.name("reserve_req_message")
        stringAdapter.toJson(writer, value.reserveReqMessage)
        writer.endObject()
    }

    /**
     * The capacity of 33 is exactly the result's length: 21 characters for the prefix, 11 for the
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ReserveInfo").append(')')
    }
}

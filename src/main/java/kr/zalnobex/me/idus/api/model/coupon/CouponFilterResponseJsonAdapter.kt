package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes CouponFilterResponse. Every property is nullable, so a missing or null key leaves it null.
 */
class CouponFilterResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CouponFilterResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label", "value", "selected", "activated")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "label")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSelected")

    override fun fromJson(reader: JsonReader): CouponFilterResponse {
        var label: String? = null
        var filterTypeStr: String? = null
        var isSelected: Boolean? = null
        var isActivated: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = nullableStringAdapter.fromJson(reader)
                1 -> filterTypeStr = nullableStringAdapter.fromJson(reader)
                2 -> isSelected = nullableBooleanAdapter.fromJson(reader)
                3 -> isActivated = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = CouponFilterResponse(
            label = label,
            filterTypeStr = filterTypeStr,
            isSelected = isSelected,
            isActivated = isActivated
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: CouponFilterResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.filterTypeStr)
        writer.name("selected")
        nullableBooleanAdapter.toJson(writer, value_.isSelected)
        writer.name("activated")
        nullableBooleanAdapter.toJson(writer, value_.isActivated)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CouponFilterResponse)"
}

package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Reads and writes DralaZaDetailResponse. Every property is nullable, so a missing or null key leaves it null.
 */
class DralaZaDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DralaZaDetailResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("detail", "items", "next", "navigation_header")

    private val nullableViralProductAdapter: JsonAdapter<ViralProduct?> =
        moshi.adapter(ViralProduct::class.java, emptySet(), "detail")

    private val nullableListViralProductAdapter: JsonAdapter<List<ViralProduct>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ViralProduct::class.java), emptySet(), "items")

    private val nullableDralaZaPagingAdapter: JsonAdapter<DralaZaPaging?> =
        moshi.adapter(DralaZaPaging::class.java, emptySet(), "next")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "navigationHeader")

    override fun fromJson(reader: JsonReader): DralaZaDetailResponse {
        var detail: ViralProduct? = null
        var items: List<ViralProduct>? = null
        var next: DralaZaPaging? = null
        var navigationHeader: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> detail = nullableViralProductAdapter.fromJson(reader)
                1 -> items = nullableListViralProductAdapter.fromJson(reader)
                2 -> next = nullableDralaZaPagingAdapter.fromJson(reader)
                3 -> navigationHeader = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = DralaZaDetailResponse(
            detail = detail,
            items = items,
            next = next,
            navigationHeader = navigationHeader
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: DralaZaDetailResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("detail")
        nullableViralProductAdapter.toJson(writer, value_.detail)
        writer.name("items")
        nullableListViralProductAdapter.toJson(writer, value_.items)
        writer.name("next")
        nullableDralaZaPagingAdapter.toJson(writer, value_.next)
        writer.name("navigation_header")
        nullableStringAdapter.toJson(writer, value_.navigationHeader)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DralaZaDetailResponse)"
}

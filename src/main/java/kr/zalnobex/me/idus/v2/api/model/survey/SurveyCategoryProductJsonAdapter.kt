/*
 * Converts SurveyCategoryProduct to and from a two-key JSON object. fromJson scans the members and
 * uses the option index to send "category_id" to an Int delegate and "product_uuid" to a String
 * delegate. Anything else is skipped. toJson writes both keys, category first.
 */
package kr.zalnobex.me.idus.v2.api.model.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SurveyCategoryProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SurveyCategoryProduct>() {
    /**
     * selectName returns 0 for category_id and 1 for product_uuid, matching the branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
      JsonReader.Options.of("category_id", "product_uuid")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaObjectType,
        emptySet(), "categoryId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "productUuid")

    /**
     * 43 is the exact length of the label.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(SurveyCategoryProduct)")
    }

    override fun fromJson(reader: JsonReader): SurveyCategoryProduct {
        // Both start null so omitted keys stay null; for example {"product_uuid":"a"} gives a null
        // categoryId.
        var categoryId: Int? = null
        var productUuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> categoryId = intAdapter.fromJson(reader)
                1 -> productUuid = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object after the loop leaves the reader just past it for any enclosing
        // adapter.
        reader.endObject()
        return SurveyCategoryProduct(
            categoryId = categoryId,
            productUuid = productUuid
        )
    }

    override fun toJson(writer: JsonWriter, value: SurveyCategoryProduct?) {
        // Null input throws rather than writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category_id")
        intAdapter.toJson(writer, value.categoryId)
        writer.name("product_uuid")
        stringAdapter.toJson(writer, value.productUuid)
        writer.endObject()
    }
}

/*
 * Reads and writes CategoryProductListResponse, a JSON object wrapping a single "item" key whose
 * value is parsed by the CategoryProductItem adapter obtained from Moshi. Any other key is
 * skipped, and a missing "item" yields a response with a null item.
 */
package kr.zalnobex.me.idus.api.model.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class CategoryProductListResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CategoryProductListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("item")

    private val nullableCategoryProductItemAdapter: JsonAdapter<CategoryProductItem?> =
        moshi.adapter(CategoryProductItem::class.java, emptySet(), "item")

    override fun fromJson(reader: JsonReader): CategoryProductListResponse? {
        var item: CategoryProductItem? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Hands over the whole nested object, so that adapter, not this one, decodes the
                // category, product and pagination details.
                0 -> item = nullableCategoryProductItemAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CategoryProductListResponse(item = item)
    }

    override fun toJson(writer: JsonWriter, value_: CategoryProductListResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("item")
        nullableCategoryProductItemAdapter.toJson(writer, value_.item)
        writer.endObject()
    }

    /**
     * Capacity 49 matches the output: 21 prefix characters, 27 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("CategoryProductListResponse").append(')')
    }
}

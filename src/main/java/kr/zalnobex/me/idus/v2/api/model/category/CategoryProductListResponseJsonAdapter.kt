/*
 * Converts CategoryProductListResponse to and from JSON, passing the one "item" object to the
 * CategoryProductItem adapter obtained from Moshi.
 */
package kr.zalnobex.me.idus.v2.api.model.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CategoryProductListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryProductListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("item")

    private val itemAdapter: JsonAdapter<CategoryProductItem> =
        moshi.adapter(CategoryProductItem::class.java, emptySet(), "item")

    /**
     * Only "item" is read, and any other key is skipped along with its value. A missing "item"
     * leaves the field null.
     */
    override fun fromJson(reader: JsonReader): CategoryProductListResponse {
        var item: CategoryProductItem? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> item = itemAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CategoryProductListResponse(item)
    }

    override fun toJson(writer: JsonWriter, value: CategoryProductListResponse?) {
        // Null responses are refused, and the message points callers to nullSafe() for nullable
        // writes.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("item")
        itemAdapter.toJson(writer, value.item)

        writer.endObject()
    }

    /**
     * 49 is the exact length: 21 for the prefix, 27 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("CategoryProductListResponse").append(')')
    }
}

/*
 * Reads and writes CategoryShopInfo as a one-key JSON object for Moshi. fromJson keeps the last
 * "name" value it sees and ignores every other key, and toJson writes "name" alone.
 */
package kr.zalnobex.me.idus.v2.api.model.category.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CategoryShopInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryShopInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): CategoryShopInfo {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CategoryShopInfo(
            name
        )
    }

    override fun toJson(writer: JsonWriter, value_: CategoryShopInfo?) {
        // A null object is refused here; callers that need null output must use the nullSafe
        // wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Whether a null name is written depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 38 is 21 + 16 + 1 characters.
        return StringBuilder(38).run {
            append("GeneratedJsonAdapter(").append("CategoryShopInfo").append(')')
            this.toString()
        }
    }
}

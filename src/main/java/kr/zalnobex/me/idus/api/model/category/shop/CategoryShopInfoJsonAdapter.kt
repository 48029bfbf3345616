/*
 * Converts CategoryShopInfo to and from a JSON object whose only key is name. Any other key is
 * skipped while reading. Writing always emits just the name key.
 */
package kr.zalnobex.me.idus.api.model.category.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

internal class CategoryShopInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryShopInfo>() {

    private val options = JsonReader.Options.of("name")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): CategoryShopInfo {
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If name appears twice, the later value wins. If it never appears, name stays null
            // and the object is still built.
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
            name = name
        )
    }

    override fun toJson(writer: JsonWriter2, value: CategoryShopInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.endObject()
    }

    /**
     * The capacity of 38 is the exact output length: 21 characters for the prefix, 16 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CategoryShopInfo").append(')')
    }
}

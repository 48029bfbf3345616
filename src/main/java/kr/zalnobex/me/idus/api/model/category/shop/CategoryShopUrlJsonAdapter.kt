/*
 * Converts CategoryShopUrl to and from a JSON object with the keys tab and list. Reading skips any
 * other key and leaves a missing key null. Writing always emits both keys, tab first.
 */
package kr.zalnobex.me.idus.api.model.category.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

internal class CategoryShopUrlJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryShopUrl>() {

    /**
     * selectName returns 0 for tab and 1 for list, which matches the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("tab", "list")

    /**
     * A single string adapter handles both keys. "tab" only labels the property in Moshi's error
     * messages.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "tab")

    override fun fromJson(reader: JsonReader): CategoryShopUrl {
        var tab: String? = null
        var list: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated tab or list key overwrites the earlier value.
                0 -> tab = stringAdapter.fromJson(reader)
                1 -> list = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CategoryShopUrl(
            tab = tab,
            list = list
        )
    }

    override fun toJson(writer: JsonWriter2, value: CategoryShopUrl?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("tab")
        stringAdapter.toJson(writer, value.tab)
        writer.name("list")
        stringAdapter.toJson(writer, value.list)

        writer.endObject()
    }

    /**
     * The capacity of 37 is 21 prefix characters, 15 for the class name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CategoryShopUrl").append(')')
    }
}

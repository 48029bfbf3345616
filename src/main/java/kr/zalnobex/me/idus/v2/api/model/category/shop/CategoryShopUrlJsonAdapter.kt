/*
 * Moshi adapter for CategoryShopUrl. `fromJson` reads the `tab` and `list` strings in any order
 * and ignores other keys. `toJson` writes both keys back in fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.category.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CategoryShopUrlJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryShopUrl>() {

    /**
     * Key positions must match the `when` branches: 0 is `tab` and 1 is `list`.
     */
    private val options = JsonReader.Options.of("tab", "list")

    /**
     * One nullable String adapter handles both properties.
     */
    private val stringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "tab")

    override fun fromJson(reader: JsonReader): CategoryShopUrl? {
        reader.beginObject()
        var tab: String? = null
        var list: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tab = stringAdapter.fromJson(reader)
                1 -> list = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CategoryShopUrl(tab, list)
    }

    override fun toJson(writer: JsonWriter, value: CategoryShopUrl?) {
        // Throws on a null value rather than writing JSON null; use `nullSafe()` for that.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tab")
        stringAdapter.toJson(writer, value.tab)
        writer.name("list")
        stringAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CategoryShopUrl").append(')')
    }
}

/*
 * Converts between a JSON object and the imported CategoryShop, reading the four keys in any order
 * and writing them back in a fixed order. Three fields share one String delegate. title goes
 * through a delegate for a list of DecoratedString, which Moshi resolves from a parameterized
 * type. Both delegates are built once per adapter instance.
 */
package kr.zalnobex.me.idus.api.model.main.discovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.v2.api.model.main.discovery.CategoryShop

class CategoryShopJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CategoryShop>() {
    private val options = JsonReader.Options.of(
        "id",
        "title",
        "thumbnail_image_url",
        "link_label",
    )

    private val stringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * MutableList::class.java and List::class.java are both java.util.List, so Moshi's collection
     * adapter handles this type.
     */
    private val titleAdapter = moshi.adapter<List<DecoratedString>?>(
        Types.newParameterizedType(
            MutableList::class.java,
            DecoratedString::class.java,
        ),
        emptySet(),
        "title",
    )

    override fun fromJson(reader: JsonReader): CategoryShop {
        var id: String? = null
        var title: List<DecoratedString>? = null
        var thumbnailImageUrl: String? = null
        var linkLabel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> title = titleAdapter.fromJson(reader)
                2 -> thumbnailImageUrl = stringAdapter.fromJson(reader)
                3 -> linkLabel = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional, so their order must follow the constructor;
        // thumbnailImageUrl lands in the imageUrl property.
        return CategoryShop(
            id,
            title,
            thumbnailImageUrl,
            linkLabel,
        )
    }

    override fun toJson(writer: JsonWriter2, value_: CategoryShop?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("thumbnail_image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("link_label")
        stringAdapter.toJson(writer, value_.linkLabel)
        writer.endObject()
    }

    /**
     * 34 is exactly the length of the result: 21 for the prefix, 12 for CategoryShop and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CategoryShop").append(')')
    }
}

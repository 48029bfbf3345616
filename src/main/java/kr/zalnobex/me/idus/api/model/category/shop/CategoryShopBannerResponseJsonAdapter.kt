/*
 * Converts CategoryShopBannerResponse to and from a JSON object with the keys title, type and
 * items. Reading makes one pass over the object, matches each key against a fixed options table,
 * and hands the value to the string adapter or the banner-list adapter taken from Moshi. Writing
 * emits the same three keys, always in that order.
 */
package kr.zalnobex.me.idus.api.model.category.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.v2.api.model.category.shop.Banner

internal class CategoryShopBannerResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryShopBannerResponse>() {

    /**
     * The order of these names sets the indexes that selectName returns: title is 0, type is 1 and
     * items is 2. The when branches below must keep matching it.
     */
    private val options = JsonReader.Options.of("title", "type", "items")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")
    /**
     * The element type is built at runtime as List<Banner>, because a class literal alone loses
     * the generic argument.
     */
    private val bannerListAdapter = moshi.adapter<List<Banner>>(
        Types.newParameterizedType(List::class.java, Banner::class.java),
        emptySet(),
        "items"
    )

    override fun fromJson(reader: JsonReader): CategoryShopBannerResponse {
        var title: String? = null
        var type: String? = null
        var items: List<Banner>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                2 -> items = bannerListAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming a name it does not recognise, so
                    // both the name and its value must be skipped before the loop can move on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CategoryShopBannerResponse(
            title = title,
            type = type,
            items = items
        )
    }

    override fun toJson(writer: JsonWriter2, value: CategoryShopBannerResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("items")
        bannerListAdapter.toJson(writer, value.items)

        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("CategoryShopBannerResponse").append(')')
    }
}

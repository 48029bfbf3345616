/*
 * Converts CategoryShopTemplateItem to and from JSON with the keys title, extra_info, type and
 * urls. Reading fills four local variables and then calls the constructor, so templateType is
 * derived from the type value that was read. Writing emits the raw _type string rather than
 * templateType, so a round trip keeps an unrecognised type string unchanged.
 */
package kr.zalnobex.me.idus.api.model.category.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

internal class CategoryShopTemplateItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryShopTemplateItem>() {

    /**
     * These indexes are title 0, extra_info 1, type 2 and urls 3. Reordering this list without
     * also changing the when branches would send values to the wrong fields.
     */
    private val options = JsonReader.Options.of("title", "extra_info", "type", "urls")

    /**
     * One string adapter serves both title and type. Its "title" argument only names the property
     * that Moshi reports in errors.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")
    private val extraInfoAdapter = moshi.adapter<TemplateExtraInfo>(TemplateExtraInfo::class.java, emptySet(), "extraInfo")
    private val urlsAdapter = moshi.adapter<CategoryShopUrl>(CategoryShopUrl::class.java, emptySet(), "urls")

    override fun fromJson(reader: JsonReader): CategoryShopTemplateItem {
        var title: String? = null
        var extraInfo: TemplateExtraInfo? = null
        var type: String? = null
        var urls: CategoryShopUrl? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> extraInfo = extraInfoAdapter.fromJson(reader)
                // The JSON key "type" fills the constructor parameter _type and never sets
                // templateType directly.
                2 -> type = stringAdapter.fromJson(reader)
                3 -> urls = urlsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CategoryShopTemplateItem(
            title = title,
            extraInfo = extraInfo,
            _type = type,
            urls = urls
        )
    }

    override fun toJson(writer: JsonWriter2, value: CategoryShopTemplateItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("extra_info")
        extraInfoAdapter.toJson(writer, value.extraInfo)
        writer.name("type")
        stringAdapter.toJson(writer, value._type)
        writer.name("urls")
        urlsAdapter.toJson(writer, value.urls)

        writer.endObject()
    }

    /**
     * The capacity of 46 is 21 prefix characters plus 24 for the class name plus 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CategoryShopTemplateItem").append(')')
    }
}

/*
 * Moshi adapter that reads and writes CategoryShopTemplateItem by hand. `fromJson` walks the
 * object's keys, matching each by position in `options` and sending its value to the adapter for
 * that property. It then hands the four values to the constructor, which derives `type`. `toJson`
 * writes the same four keys in a fixed order, using the raw `_type` string.
 */
package kr.zalnobex.me.idus.v2.api.model.category.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CategoryShopTemplateItemJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryShopTemplateItem>() {

    /**
     * The position of each key here is the index that `selectName` returns and the `when` in
     * `fromJson` matches, so reordering this list breaks field mapping.
     */
    private val options = JsonReader.Options.of("title", "extra_info", "type", "urls")

    /**
     * One nullable String adapter serves both `title` and the raw `type` string.
     */
    private val stringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(),
        "title")

    private val extraInfoAdapter = moshi.adapter<TemplateExtraInfo?>(
        TemplateExtraInfo::class.java, emptySet(),
        "extraInfo")

    private val urlsAdapter = moshi.adapter<CategoryShopUrl?>(
        CategoryShopUrl::class.java, emptySet(),
        "urls")

    /**
     * Keys absent from the JSON leave their local at null, and a duplicate key overwrites the
     * earlier value.
     */
    override fun fromJson(reader: JsonReader): CategoryShopTemplateItem? {
        reader.beginObject()
        var title: String? = null
        var extraInfo: TemplateExtraInfo? = null
        var _type: String? = null
        var urls: CategoryShopUrl? = null
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> extraInfo = extraInfoAdapter.fromJson(reader)
                2 -> _type = stringAdapter.fromJson(reader)
                3 -> urls = urlsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the raw string is passed in, and the data class turns it into the enum `type`
        // itself.
        return CategoryShopTemplateItem(
            title, extraInfo, _type, urls)
    }

    override fun toJson(writer: JsonWriter,
        value: CategoryShopTemplateItem?): Unit {
        // This adapter does not accept null; callers wanting null support must wrap it with
        // `nullSafe()`.
        if(value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("extra_info")
        extraInfoAdapter.toJson(writer, value.extraInfo)
        writer.name("type")
        // The raw `_type` is written back, not the derived enum, so an unrecognised type string
        // survives a read-write round trip.
        stringAdapter.toJson(writer, value._type)
        writer.name("urls")
        urlsAdapter.toJson(writer, value.urls)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CategoryShopTemplateItem").append(')')}
}

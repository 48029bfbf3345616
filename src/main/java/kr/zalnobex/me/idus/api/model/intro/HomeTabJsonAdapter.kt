/*
 * Reads and writes HomeTab as a JSON object with eight snake_case keys. Keys are matched to
 * indices by selectName, and the values go through one shared String adapter or one shared Boolean
 * adapter. Because every HomeTab property is nullable and has no default, the reader needs no mask
 * or reflective constructor: it always calls the constructor by name, and absent keys stay null.
 * Writing emits all eight keys in the same order as the options.
 */
package kr.zalnobex.me.idus.api.model.intro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

class HomeTabJsonAdapter(moshi: Moshi) : JsonAdapter<HomeTab>() {
    /**
     * The position of each name here is the index that selectName returns and that the when in
     * fromJson matches on, so both lists must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "scheme_type",
        "title",
        "icon_new",
        "icon_url",
        "url",
        "category_id",
        "start_page"
    )

    /**
     * Shared by all six String properties, for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * The boxed Boolean class is used so that a JSON null can be held in iconNew and startPage.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "iconNew")

    /**
     * A key that is absent leaves its local null, and a key that appears twice keeps the value
     * read last.
     */
    override fun fromJson(reader: JsonReader): HomeTab? {
        var type: String? = null
        var scheme_type: String? = null
        var title: String? = null
        var iconNew: Boolean? = null
        var iconUrl: String? = null
        var url: String? = null
        var categoryId: String? = null
        var startPage: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value keeps the reader lined up on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = stringAdapter.fromJson(reader)
                1 -> scheme_type = stringAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                3 -> iconNew = booleanAdapter.fromJson(reader)
                4 -> iconUrl = stringAdapter.fromJson(reader)
                5 -> url = stringAdapter.fromJson(reader)
                6 -> categoryId = stringAdapter.fromJson(reader)
                7 -> startPage = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Named arguments bind each local to its property; the local scheme_type feeds schemeType.
        return HomeTab(
            type = type,
            schemeType = scheme_type,
            title = title,
            iconNew = iconNew,
            iconUrl = iconUrl,
            url = url,
            categoryId = categoryId,
            startPage = startPage
        )
    }

    /**
     * Each of the eight keys is written even when its value is null, and the null goes to the
     * delegate adapter.
     */
    override fun toJson(writer: l_2, value: HomeTab?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("scheme_type")
        stringAdapter.toJson(writer, value.schemeType)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("icon_new")
        booleanAdapter.toJson(writer, value.iconNew)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("category_id")
        stringAdapter.toJson(writer, value.categoryId)
        writer.name("start_page")
        booleanAdapter.toJson(writer, value.startPage)
        writer.endObject()
    }

    /**
     * The capacity 29 matches the length of "GeneratedJsonAdapter(HomeTab)".
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("HomeTab").append(")")
    }
}

/*
 * Maps the JSON keys title, extra_info, sort, type and urls onto ZalnoTraTemplateItem's five
 * constructor parameters and back. fromJson fills local nullable variables and delegates nested
 * objects to adapters Moshi supplies for TemplateExtraInfo and ZalnoTraUrlList. It calls the
 * constructor once at the end, which is where templateType is computed from the type string.
 * toJson writes only the five stored properties and never templateType.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * 선물샵 페이지 템플릿 아이템 JSON 어댑터
 */
class ZalnoTraTemplateItemJsonAdapter(moshi: Moshi) : JsonAdapter<ZalnoTraTemplateItem>() {
    /**
     * Position here is the case number in fromJson: sort is 2 and feeds index, and type is 3 and
     * feeds the constructor's _type.
     */
    private val options = JsonReader.Options.of("title", "extra_info", "sort", "type", "urls")

    /**
     * One String adapter serves both title and type.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")
    private val extraInfoAdapter = moshi.adapter<TemplateExtraInfo>(TemplateExtraInfo::class.java, emptySet(), "extraInfo")
    private val integerAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "index")
    private val urlListAdapter = moshi.adapter<ZalnoTraUrlList>(ZalnoTraUrlList::class.java, emptySet(), "urls")

    override fun fromJson(reader: JsonReader): ZalnoTraTemplateItem? {
        reader.beginObject()
        var title: String? = null
        var extraInfo: TemplateExtraInfo? = null
        var index: Int? = null
        var type: String? = null
        var urls: ZalnoTraUrlList? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> extraInfo = extraInfoAdapter.fromJson(reader)
                2 -> index = integerAdapter.fromJson(reader)
                // The raw string is kept as is, so a type the enum does not know still comes back
                // out of toJson unchanged while templateType falls back to UNKNOWN.
                3 -> type = stringAdapter.fromJson(reader)
                4 -> urls = urlListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ZalnoTraTemplateItem(
                title,
                extraInfo,
                index,
                type,
                urls
        )
    }

    override fun toJson(writer: JsonWriter, value: ZalnoTraTemplateItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("extra_info")
        extraInfoAdapter.toJson(writer, value.extraInfo)
        writer.name("sort")
        integerAdapter.toJson(writer, value.index)
        writer.name("type")
        stringAdapter.toJson(writer, value._type)
        writer.name("urls")
        urlListAdapter.toJson(writer, value.urls)
        writer.endObject()
    }

    /**
     * Capacity 42 is the length of "GeneratedJsonAdapter(ZalnoTraTemplateItem)".
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("ZalnoTraTemplateItem")
        append(')')
    }
}

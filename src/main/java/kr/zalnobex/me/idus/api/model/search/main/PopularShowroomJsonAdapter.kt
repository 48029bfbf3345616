/*
 * Converts PopularShowroom to and from a JSON object with seven keys. fromJson matches each key
 * against the options table, stores the value in a local and passes the locals to the constructor
 * in declaration order. toJson writes the keys back in that same order. A Long adapter covers the
 * id and one shared String adapter covers the six text fields.
 */
package kr.zalnobex.me.idus.api.model.search.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class PopularShowroomJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PopularShowroom>() {
    /**
     * Positions here are the indices returned by selectName below, so reordering the names means
     * renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "bg_color", "ad_bg_color", "bg_url", "banner_uri",
        "web_banner_uri", "scheme_url"
    )
    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "showroomId")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "bgColor")

    override fun fromJson(reader: JsonReader): PopularShowroom {
        var id: Long? = null
        var bgColor: String? = null
        var adBgColor: String? = null
        var bgUrl: String? = null
        // The locals showroomBannerUrl and webshowroomBannerUrl hold banner_uri and
        // web_banner_uri, and they feed the bannerUrl and webBannerUrl constructor parameters by
        // position.
        var showroomBannerUrl: String? = null
        var webshowroomBannerUrl: String? = null
        var scheme: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> bgColor = stringAdapter.fromJson(reader)
                2 -> adBgColor = stringAdapter.fromJson(reader)
                3 -> bgUrl = stringAdapter.fromJson(reader)
                4 -> showroomBannerUrl = stringAdapter.fromJson(reader)
                5 -> webshowroomBannerUrl = stringAdapter.fromJson(reader)
                6 -> scheme = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional, so their order must match PopularShowroom's constructor, and
        // any key not seen stays null.
        return PopularShowroom(id, bgColor, adBgColor, bgUrl, showroomBannerUrl, webshowroomBannerUrl, scheme)
    }

    override fun toJson(writer: JsonWriter2, value_: PopularShowroom?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.showroomId)
        writer.name("bg_color")
        stringAdapter.toJson(writer, value_.bgColor)
        writer.name("ad_bg_color")
        stringAdapter.toJson(writer, value_.adBgColor)
        writer.name("bg_url")
        stringAdapter.toJson(writer, value_.bgUrl)
        writer.name("banner_uri")
        stringAdapter.toJson(writer, value_.bannerUrl)
        writer.name("web_banner_uri")
        stringAdapter.toJson(writer, value_.webBannerUrl)
        writer.name("scheme_url")
        stringAdapter.toJson(writer, value_.scheme)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 37 equals 21 + 15 + 1, the length of the built string.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("PopularShowroom").append(')')
        }
    }
}

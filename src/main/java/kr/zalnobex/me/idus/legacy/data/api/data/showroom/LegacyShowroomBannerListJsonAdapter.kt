/*
 * Maps a JSON object of the form {"list": [...]} to LegacyShowroomBannerList and back. The list
 * adapter is requested from Moshi for a List of the imported LegacyShowroomBannerItem type, so
 * each element goes through whichever adapter Moshi supplies for that item type.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.showroom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import kr.zalnobex.me.idus.improvement.api.data.showroom.LegacyShowroomBannerList
import kr.zalnobex.me.idus.improvement.api.data.showroom.LegacyShowroomBannerItem

class LegacyShowroomBannerListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LegacyShowroomBannerList>() {

    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * Built with Types.newParameterizedType so Moshi sees the element type and not a raw List.
     */
    private val showroomBannersAdapter: JsonAdapter<List<LegacyShowroomBannerItem>> = 
        moshi.adapter(Types.newParameterizedType(List::class.java, LegacyShowroomBannerItem::class.java), emptySet(), "showroomBanners")

    override fun fromJson(reader: JsonReader): LegacyShowroomBannerList {
        reader.beginObject()

        var showroomBanners: List<LegacyShowroomBannerItem>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skips any key other than list, together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated list key replaces the earlier list.
                0 -> showroomBanners = showroomBannersAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // showroomBanners stays null when the list key is absent.
        return LegacyShowroomBannerList(showroomBanners = showroomBanners)
    }

    override fun toJson(writer: JsonWriter, value: LegacyShowroomBannerList?) {
        if (value == null) {
            // Null values are rejected; wrap with nullSafe() to write nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("list")
        showroomBannersAdapter.toJson(writer, value.showroomBanners)
        writer.endObject()
    }

    /**
     * 46 = 21 for GeneratedJsonAdapter( + 24 for the type name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
            .append("LegacyShowroomBannerList")
            .append(')')
    }
}

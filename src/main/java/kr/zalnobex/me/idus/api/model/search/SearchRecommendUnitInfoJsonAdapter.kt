/*
 * Converts SearchRecommendUnitInfo to and from a JSON object with six keys: the type string, the
 * position and four nested unit objects. Each nested value goes through its own Moshi adapter, so
 * parsing a unit also parses its lists and titles. fromJson accepts keys in any order and builds
 * the object at endObject, where templateType is derived. toJson writes the six keys in a fixed
 * order and does not write templateType.
 */
package kr.zalnobex.me.idus.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter
import kr.zalnobex.me.idus.v2.api.model.search.ZalnoTraShortcut

class SearchRecommendUnitInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchRecommendUnitInfo>() {
    /**
     * Each index from 0 to 5 must match a when branch in fromJson; an index with no branch would
     * leave its value unconsumed.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type",
            "position",
            "gift_shop_route",
            "occasion_gift_unit",
            "review_unit",
            "rising_artist_unit")

    private val typeAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "strType")

    /**
     * javaObjectType requests boxed Integer rather than primitive int, matching the nullable Int?
     * rowCount.
     */
    private val positionAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "rowCount")

    private val zalnoTraRouteAdapter: JsonAdapter<ZalnoTraShortcut?> =
        moshi.adapter(
            ZalnoTraShortcut::class.java, emptySet(), "zalnoTraShortcut")

    private val occasionGiftUnitAdapter: JsonAdapter<SearchOccasionGiftUnit?> =
        moshi.adapter(
            SearchOccasionGiftUnit::class.java, emptySet(), "occasionUnit")

    private val reviewUnitAdapter: JsonAdapter<ReviewUnit?> =
        moshi.adapter(ReviewUnit::class.java, emptySet(), "reviewUnit")

    private val risingArtistUnitAdapter: JsonAdapter<RisingArtistUnit?> =
        moshi.adapter(
            RisingArtistUnit::class.java, emptySet(), "risingArtistUnit")

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): SearchRecommendUnitInfo {
        reader.beginObject()
        // All six start null; any key absent from the input stays null in the result.
        var type: String? = null
        var position: Int? = null
        var zalnoTraRoute: ZalnoTraShortcut? = null
        var occasionGiftUnit: SearchOccasionGiftUnit? = null
        var reviewUnit: ReviewUnit? = null
        var risingArtistUnit: RisingArtistUnit? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // The type is kept as raw text, e.g. "REVIEW_UNIT"; the enum lookup happens in
                // SearchRecommendUnitInfo's templateType.
                0 -> type = typeAdapter.fromJson(reader)
                1 -> position = positionAdapter.fromJson(reader)
                2 -> zalnoTraRoute = zalnoTraRouteAdapter.fromJson(reader)
                3 -> occasionGiftUnit = occasionGiftUnitAdapter.fromJson(reader)
                4 -> reviewUnit = reviewUnitAdapter.fromJson(reader)
                5 -> risingArtistUnit = risingArtistUnitAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Positional arguments follow the constructor: type becomes strType, position becomes
        // rowCount, zalnoTraRoute becomes zalnoTraShortcut.
        return SearchRecommendUnitInfo(type, position, zalnoTraRoute,
            occasionGiftUnit, reviewUnit, risingArtistUnit)
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun toJson(writer: JsonWriter, value: SearchRecommendUnitInfo?) {
        // Null input throws; wrap with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.strType)
        writer.name("position")
        positionAdapter.toJson(writer, value.rowCount)
        writer.name("gift_shop_route")
        zalnoTraRouteAdapter.toJson(writer, value.zalnoTraShortcut)
        writer.name("occasion_gift_unit")
        occasionGiftUnitAdapter.toJson(writer, value.occasionUnit)
        writer.name("review_unit")
        reviewUnitAdapter.toJson(writer, value.reviewUnit)
        writer.name("rising_artist_unit")
        risingArtistUnitAdapter.toJson(writer, value.risingArtistUnit)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("SearchRecommendUnitInfo")
            .append(')')
    }
}

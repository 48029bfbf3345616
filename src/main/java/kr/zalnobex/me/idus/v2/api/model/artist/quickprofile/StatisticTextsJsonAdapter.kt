/*
 * Converts StatisticTexts to and from a JSON object with the same five keys that
 * StatisticsJsonAdapter reads, but every value here goes through one shared String adapter rather
 * than numeric ones. fromJson consumes the object key by key, matches names against options by
 * position and skips the rest. It returns a StatisticTexts built from the collected strings, and
 * toJson writes the five keys back in the same order.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.quickprofile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonOutput

class StatisticTextsJsonAdapter(moshi: Moshi) : JsonAdapter<StatisticTexts>() {
    /**
     * Position in this list is the branch number below: 0 is count_followers through 4,
     * count_supporters.
     */
    val options: JsonReader.Options = JsonReader.Options.of("count_followers",
            "count_product_reviews", "average_product_review_ratings", "count_user_favorite_products",
            "count_supporters")

    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "followerCount")

    /**
     * Any key absent from the input leaves its property null; for {"count_followers":"1.2k"} only
     * followerCount is set.
     */
    override fun fromJson(reader: JsonReader): StatisticTexts {
        var followerCount: String? = null
        var reviewCount: String? = null
        var reviewAverage: String? = null
        var favoriteCount: String? = null
        var supportCount: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both calls are needed: skipName consumes the unmatched key and skipValue its
                    // value, whatever its shape.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> followerCount = stringAdapter.fromJson(reader)
                1 -> reviewCount = stringAdapter.fromJson(reader)
                2 -> reviewAverage = stringAdapter.fromJson(reader)
                3 -> favoriteCount = stringAdapter.fromJson(reader)
                4 -> supportCount = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return StatisticTexts(
            followerCount = followerCount,
            reviewCount = reviewCount,
            reviewAverage = reviewAverage,
            favoriteCount = favoriteCount,
            supportCount = supportCount,
        )
    }

    override fun toJson(writer: JsonOutput, value: StatisticTexts?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count_followers")
        stringAdapter.toJson(writer, value.followerCount)
        writer.name("count_product_reviews")
        stringAdapter.toJson(writer, value.reviewCount)
        writer.name("average_product_review_ratings")
        stringAdapter.toJson(writer, value.reviewAverage)
        writer.name("count_user_favorite_products")
        stringAdapter.toJson(writer, value.favoriteCount)
        writer.name("count_supporters")
        stringAdapter.toJson(writer, value.supportCount)
        writer.endObject()
    }

    /**
     * 36 is exactly the length of GeneratedJsonAdapter(StatisticTexts): 21 + 14 + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
            .append("StatisticTexts")
            .append(')')
    }
}

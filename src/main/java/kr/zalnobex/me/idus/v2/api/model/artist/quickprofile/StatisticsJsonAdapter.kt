/*
 * Parses and writes Statistics as a JSON object with five numeric keys. The four counts share
 * intAdapter and the review average uses floatAdapter. fromJson routes each key by its index in
 * options, skips unknown keys and builds Statistics from the collected values, while toJson writes
 * the keys back in the same fixed order. The key set matches StatisticTextsJsonAdapter, so the
 * same object shape can be read either as numbers or as strings.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.quickprofile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonOutput

class StatisticsJsonAdapter(moshi: Moshi) : JsonAdapter<Statistics>() {
    /**
     * Index 2, average_product_review_ratings, is the only one routed to floatAdapter; the rest go
     * to intAdapter.
     */
    val options: JsonReader.Options = JsonReader.Options.of("count_followers",
            "count_product_reviews", "average_product_review_ratings", "count_user_favorite_products",
            "count_supporters")

    val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "followerCount")

    val floatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "reviewAverage")

    /**
     * Missing keys leave nulls; for {"count_followers":12,"average_product_review_ratings":4.5}
     * the result has followerCount 12, reviewAverage 4.5f and the other three null.
     */
    override fun fromJson(reader: JsonReader): Statistics {
        var followerCount: Int? = null
        var reviewCount: Int? = null
        var reviewAverage: Float? = null
        var favoriteCount: Int? = null
        var supportCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> followerCount = intAdapter.fromJson(reader)
                1 -> reviewCount = intAdapter.fromJson(reader)
                2 -> reviewAverage = floatAdapter.fromJson(reader)
                3 -> favoriteCount = intAdapter.fromJson(reader)
                4 -> supportCount = intAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Statistics(
            followerCount = followerCount,
            reviewCount = reviewCount,
            reviewAverage = reviewAverage,
            favoriteCount = favoriteCount,
            supportCount = supportCount,
        )
    }

    override fun toJson(writer: JsonOutput, value: Statistics?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count_followers")
        intAdapter.toJson(writer, value.followerCount)
        writer.name("count_product_reviews")
        intAdapter.toJson(writer, value.reviewCount)
        writer.name("average_product_review_ratings")
        floatAdapter.toJson(writer, value.reviewAverage)
        writer.name("count_user_favorite_products")
        intAdapter.toJson(writer, value.favoriteCount)
        writer.name("count_supporters")
        intAdapter.toJson(writer, value.supportCount)
        writer.endObject()
    }

    /**
     * 32 equals the length of GeneratedJsonAdapter(Statistics): 21 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
            .append("Statistics")
            .append(')')
    }
}

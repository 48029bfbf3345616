/*
 * Converts Statistics to and from a JSON object with the same six keys as StatisticTexts. fromJson
 * routes each key, by its options index, to either the integer or the float adapter and builds the
 * data class after endObject. toJson writes the keys in the same fixed order. Only
 * average_product_review_ratings uses the float adapter; the other five keys use the integer one.
 */
package kr.zalnobex.me.idus.api.model.artist.quickprofile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import un.JsonWriter

class StatisticsJsonAdapter(moshi: Moshi) : JsonAdapter<Statistics>() {

    private val options = JsonReader.Options.of(
        "count_followers", "count_product_reviews", "average_product_review_ratings",
        "count_user_favorite_products", "count_supporters", "count_loyal_customer")

    /**
     * The boxed Integer class is used so that the adapter fits Int?, the nullable type each count
     * property holds.
     */
    private val integerAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, setOf(), "followerCount")

    /**
     * Used only for reviewAverage, so a value such as 4.75 stays fractional while the counts
     * remain integers.
     */
    private val floatAdapter = moshi.adapter<Float?>(Float::class.javaObjectType, setOf(), "reviewAverage")

    override fun toString() = "GeneratedJsonAdapter(Statistics)"

    override fun fromJson(reader: JsonReader): Statistics? {
        var followerCount: Int? = null
        var reviewCount: Int? = null
        var reviewAverage: Float? = null
        var favoriteCount: Int? = null
        var supportCount: Int? = null
        var loyalCustomerCount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys outside the list yield -1 and are skipped along with their values. Repeated
            // keys keep the last value read.
            when (reader.selectName(options)) {
                // An integer adapter cannot hold a fractional count, so reading 12.5 into
                // followerCount fails with an exception instead of rounding.
                0 -> followerCount = integerAdapter.fromJson(reader)
                1 -> reviewCount = integerAdapter.fromJson(reader)
                2 -> reviewAverage = floatAdapter.fromJson(reader)
                3 -> favoriteCount = integerAdapter.fromJson(reader)
                4 -> supportCount = integerAdapter.fromJson(reader)
                5 -> loyalCustomerCount = integerAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return Statistics(
            followerCount = followerCount,
            reviewCount = reviewCount,
            reviewAverage = reviewAverage,
            favoriteCount = favoriteCount,
            supportCount = supportCount,
            loyalCustomerCount = loyalCustomerCount
        )
    }

    override fun toJson(writer: JsonWriter, value_: Statistics?) {
        // Null input throws rather than producing JSON null; wrap the adapter with nullSafe when
        // null must be written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count_followers")
        integerAdapter.toJson(writer, value_.followerCount)
        writer.name("count_product_reviews")
        integerAdapter.toJson(writer, value_.reviewCount)
        writer.name("average_product_review_ratings")
        floatAdapter.toJson(writer, value_.reviewAverage)
        writer.name("count_user_favorite_products")
        integerAdapter.toJson(writer, value_.favoriteCount)
        writer.name("count_supporters")
        integerAdapter.toJson(writer, value_.supportCount)
        writer.name("count_loyal_customer")
        integerAdapter.toJson(writer, value_.loyalCustomerCount)
        writer.endObject()
    }
}

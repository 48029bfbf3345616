/*
 * Converts StatisticTexts to and from a JSON object with six string-valued keys. fromJson starts
 * every property at null, routes each recognized key by its index to a local, and builds the data
 * class after endObject. toJson writes all six keys in the order of the options list.
 * StatisticsJsonAdapter uses the same key set, so the two adapters read one object shape into text
 * and numeric forms.
 */
package kr.zalnobex.me.idus.api.model.artist.quickprofile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import un.JsonWriter

class StatisticTextsJsonAdapter(moshi: Moshi) : JsonAdapter<StatisticTexts>() {

    /**
     * Positions 0 to 5 here must line up with the when branches. For example,
     * average_product_review_ratings is index 2 and fills reviewAverage.
     */
    private val options = JsonReader.Options.of(
        "count_followers", "count_product_reviews", "average_product_review_ratings",
        "count_user_favorite_products", "count_supporters", "count_loyal_customer")

    /**
     * One string adapter serves all six properties.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, setOf(), "followerCount")

    override fun toString() = "GeneratedJsonAdapter(StatisticTexts)"

    override fun fromJson(reader: JsonReader): StatisticTexts? {
        var followerCount: String? = null
        var reviewCount: String? = null
        var reviewAverage: String? = null
        var favoriteCount: String? = null
        var supportCount: String? = null
        var loyalCustomerCount: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An index of -1 means an unlisted key, whose name and value are both skipped. A key
            // seen twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> followerCount = stringAdapter.fromJson(reader)
                1 -> reviewCount = stringAdapter.fromJson(reader)
                2 -> reviewAverage = stringAdapter.fromJson(reader)
                3 -> favoriteCount = stringAdapter.fromJson(reader)
                4 -> supportCount = stringAdapter.fromJson(reader)
                5 -> loyalCustomerCount = stringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return StatisticTexts(
            followerCount = followerCount,
            reviewCount = reviewCount,
            reviewAverage = reviewAverage,
            favoriteCount = favoriteCount,
            supportCount = supportCount,
            loyalCustomerCount = loyalCustomerCount
        )
    }

    override fun toJson(writer: JsonWriter, value_: StatisticTexts?) {
        // Null input throws instead of writing JSON null; wrap the adapter with nullSafe to allow
        // it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count_followers")
        stringAdapter.toJson(writer, value_.followerCount)
        writer.name("count_product_reviews")
        stringAdapter.toJson(writer, value_.reviewCount)
        writer.name("average_product_review_ratings")
        stringAdapter.toJson(writer, value_.reviewAverage)
        writer.name("count_user_favorite_products")
        stringAdapter.toJson(writer, value_.favoriteCount)
        writer.name("count_supporters")
        stringAdapter.toJson(writer, value_.supportCount)
        writer.name("count_loyal_customer")
        stringAdapter.toJson(writer, value_.loyalCustomerCount)
        writer.endObject()
    }
}

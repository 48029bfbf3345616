/*
 * Maps DiscountPriceInfo to and from a JSON object in which three of the four key names differ
 * from the property names. The options table fixes each key's index, and fromJson routes that
 * index to a local. The constructor call binds the locals by name, so the order in which they are
 * declared does not matter. One string adapter serves title, description and price, and a list
 * adapter handles badges. Unknown keys are skipped, missing ones stay null, and toJson writes the
 * keys in the options order.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.product.Badge
import json.JsonWriter2
import json.Types

/**
 * JsonAdapter for [DiscountPriceInfo].
 */
@Suppress("unused")
public class DiscountPriceInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DiscountPriceInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("badges", "title",
        "description", "price")

    private val nullableListOfBadgeAdapter: JsonAdapter<List<Badge>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Badge::class.java),
            emptySet(), "badges")

    /**
     * Shared by all three string properties; the name discountLabel only labels the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "discountLabel")

    override fun fromJson(reader: JsonReader): DiscountPriceInfo {
        var discountLabel: String? = null
        var discountDescription: String? = null
        var discountPriceLabel: String? = null
        var badges: List<Badge>? = null
        reader.beginObject()

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    // badges
                    badges = nullableListOfBadgeAdapter.fromJson(reader)

                // Index 1 means title because title is second in options; reordering that list
                // would shift every index in this when.
                1 ->
                    // title
                    discountLabel = nullableStringAdapter.fromJson(reader)

                2 ->
                    // description
                    discountDescription = nullableStringAdapter.fromJson(reader)

                3 ->
                    // price
                    discountPriceLabel = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Named arguments let this order differ from the declaration order without mixing up the
        // properties.
        return DiscountPriceInfo(
            discountLabel = discountLabel,
            discountDescription = discountDescription,
            discountPriceLabel = discountPriceLabel,
            badges = badges,
        )
    }

    override fun toJson(writer: JsonWriter2, value: DiscountPriceInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("badges")
        nullableListOfBadgeAdapter.toJson(writer, value.badges)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value.discountLabel)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value.discountDescription)

        writer.name("price")
        nullableStringAdapter.toJson(writer, value.discountPriceLabel)
        writer.endObject()
    }

    /**
     * Capacity 39 matches the label length.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(DiscountPriceInfo)") }
}

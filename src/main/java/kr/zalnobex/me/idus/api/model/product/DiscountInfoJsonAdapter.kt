/*
 * Converts DiscountInfo to and from a JSON object with keys badges, title, description and price.
 * fromJson dispatches each name by its options index, skips unknown ones, and builds the result
 * with named arguments. toJson writes the four keys in that order. Two list adapters are built
 * once at construction: one for Badge elements, and one for DecoratedString elements that title,
 * description and price share.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.l_2
import com.squareup.moshi.Types

class DiscountInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountInfo>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("badges", "title", "description", "price")

    private val badgeListAdapter: JsonAdapter<List<Badge>?> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, Badge::class.java),
            emptySet(), "badges"
        )

    /**
     * Labelled title but reused for description and price, since all three keys hold lists of
     * DecoratedString.
     */
    private val decoratedStringListAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, DecoratedString::class.java),
            emptySet(), "title"
        )

    override fun fromJson(reader: JsonReader): DiscountInfo? {
        var badges: List<Badge>? = null
        var title: List<DecoratedString>? = null
        var description: List<DecoratedString>? = null
        var price: List<DecoratedString>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key absent from the object leaves its list null, which differs from an empty JSON
            // array, which is read as an empty list.
            when (reader.selectName(options)) {
                0 -> {
                    badges = badgeListAdapter.fromJson(reader)
                }
                1 -> {
                    title = decoratedStringListAdapter.fromJson(reader)
                }
                2 -> {
                    description = decoratedStringListAdapter.fromJson(reader)
                }

                3 -> {
                    price = decoratedStringListAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments keep each list in its slot even if the constructor's parameter order
        // changes.
        return DiscountInfo(
            badges = badges,
            title = title,
            description = description,
            price= price
        )
    }

    override fun toJson(writer: l_2, value: DiscountInfo?) {
        // A null DiscountInfo is rejected here; callers that need null output must use the
        // nullSafe wrapper the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("badges")
        badgeListAdapter.toJson(writer, value.badges)

        writer.name("title")
        decoratedStringListAdapter.toJson(writer, value.title)

        writer.name("description")
        decoratedStringListAdapter.toJson(writer, value.description)

        writer.name("price")
        decoratedStringListAdapter.toJson(writer, value.price)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "DiscountInfo" + ")"
    }
}

/*
 * Converts the JSON object for a Price, which holds top, middle and bottom price lists each paired
 * with a badge list, to and from the Price model through Moshi. Reading walks the object's keys
 * once and matches each against a fixed option table. Matched values go into six locals, which are
 * then passed positionally to the Price constructor, and keys that don't match are skipped.
 * Writing always emits all six keys in the same fixed order. The two delegate adapters are built
 * once in the constructor and shared by every call and every tier.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString

class PriceJsonAdapter(moshi: Moshi) : JsonAdapter<Price>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this exact order; inserting or reordering a name shifts every later
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("top", "top_badge", "middle", "middle_badge", "bottom", "bottom_badge")

    /**
     * This adapter serves the top, middle and bottom lists because all three have the same list
     * type; likewise the badge adapter below serves all three badge keys.
     */
    private val topPriceAdapter: JsonAdapter<List<DecoratedString>?>
    private val topPriceBadgeAdapter: JsonAdapter<List<Badge>?>

    init {
        val topPriceType = Types.newParameterizedType(List::class.java, DecoratedString::class.java)
        topPriceAdapter = moshi.adapter<List<DecoratedString>?>(topPriceType, setOf(), "topPrice")

        val topPriceBadgeType = Types.newParameterizedType(List::class.java, Badge::class.java)
        topPriceBadgeAdapter = moshi.adapter<List<Badge>?>(topPriceBadgeType, setOf(), "topPriceBadge")
    }

    override fun fromJson(reader: JsonReader): Price? {
        reader.beginObject()

        var topPrice: List<DecoratedString>? = null
        var topPriceBadge: List<Badge>? = null
        var middlePrice: List<DecoratedString>? = null
        var middlePriceBadge: List<Badge>? = null
        var bottomPrice: List<DecoratedString>? = null
        var bottomPriceBadge: List<Badge>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    topPrice = topPriceAdapter.fromJson(reader)
                }
                1 -> {
                    topPriceBadge = topPriceBadgeAdapter.fromJson(reader)
                }
                2 -> {
                    middlePrice = topPriceAdapter.fromJson(reader)
                }
                3 -> {
                    middlePriceBadge = topPriceBadgeAdapter.fromJson(reader)
                }
                4 -> {
                    bottomPrice = topPriceAdapter.fromJson(reader)
                }
                5 -> {
                    bottomPriceBadge = topPriceBadgeAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A key that is absent from the input leaves its argument null, and if a key appears twice
        // the later value wins.
        return Price(
          topPrice,
          topPriceBadge,
          middlePrice,
          middlePriceBadge,
          bottomPrice,
          bottomPriceBadge
        )
    }

    override fun toJson(writer: JsonWriter2, value_: Price?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("top")
        topPriceAdapter.toJson(writer, value_.topPrice)
        writer.name("top_badge")
        topPriceBadgeAdapter.toJson(writer, value_.topPriceBadge)
        writer.name("middle")
        topPriceAdapter.toJson(writer, value_.middlePrice)
        writer.name("middle_badge")
        topPriceBadgeAdapter.toJson(writer, value_.middlePriceBadge)
        writer.name("bottom")
        topPriceAdapter.toJson(writer, value_.bottomPrice)
        writer.name("bottom_badge")
        topPriceBadgeAdapter.toJson(writer, value_.bottomPriceBadge)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Price)".toString()
}

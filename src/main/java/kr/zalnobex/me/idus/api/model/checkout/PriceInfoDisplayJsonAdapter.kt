/*
 * Converts a PriceInfoDisplay to and from a JSON object with five keys: one list of badges and
 * four lists of decorated strings. The constructor asks the given Moshi for two delegate adapters
 * once, and fromJson and toJson then route each key's value through them, so parsing of the list
 * elements is done by the Badge and DecoratedString adapters. The key names in options and in
 * toJson must stay identical, or a written object will not read back the same.
 */
package kr.zalnobex.me.idus.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.Badge

class PriceInfoDisplayJsonAdapter(moshi: Moshi) : JsonAdapter<PriceInfoDisplay>() {
    /**
     * selectName returns the position of the matched name in this list, so the when branches in
     * fromJson depend on this exact order; for example "price" is index 3.
     */
    private val options = JsonReader.Options.of("badges", "title", "title_description", "price",
        "price_description")

    private val badgesAdapter: JsonAdapter<List<Badge>?> =
        moshi.adapter<List<Badge>?>(Types.newParameterizedType(List::class.java, Badge::class.java),
        emptySet(), "badges")

    /**
     * This single adapter serves all four decorated-string keys: title, title_description, price
     * and price_description.
     */
    private val decoratedStringListAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter<List<DecoratedString>?>(Types.newParameterizedType(List::class.java,
        DecoratedString::class.java), emptySet(), "title")

    override fun fromJson(reader: JsonReader): PriceInfoDisplay {
        var badges: List<Badge>? = null
        var title: List<DecoratedString>? = null
        var titleDescription: List<DecoratedString>? = null
        var price: List<DecoratedString>? = null
        var priceDescription: List<DecoratedString>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites its earlier value, and a key that never appears
            // leaves its field null, so {} yields a PriceInfoDisplay with all five fields null.
            when (reader.selectName(options)) {
                0 -> badges = badgesAdapter.fromJson(reader)
                1 -> title = decoratedStringListAdapter.fromJson(reader)
                2 -> titleDescription = decoratedStringListAdapter.fromJson(reader)
                3 -> price = decoratedStringListAdapter.fromJson(reader)
                4 -> priceDescription = decoratedStringListAdapter.fromJson(reader)
                -1 -> {
                    // For an unmatched key, selectName returns -1 without consuming the name, so
                    // both the name and then its value must be skipped to keep the reader
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PriceInfoDisplay(
            badges = badges,
            title = title,
            titleDescription = titleDescription,
            price = price,
            priceDescription = priceDescription
        )
    }

    override fun toJson(writer: JsonWriter, value: PriceInfoDisplay?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("badges")
        badgesAdapter.toJson(writer, value.badges)
        writer.name("title")
        decoratedStringListAdapter.toJson(writer, value.title)
        writer.name("title_description")
        decoratedStringListAdapter.toJson(writer, value.titleDescription)
        writer.name("price")
        decoratedStringListAdapter.toJson(writer, value.price)
        writer.name("price_description")
        decoratedStringListAdapter.toJson(writer, value.priceDescription)
        writer.endObject()
    }

    /**
     * 38 is the exact length of the built text: 21 characters for the prefix, 16 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PriceInfoDisplay").append(')')
    }
}

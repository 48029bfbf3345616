/*
 * Converts BundleDiscountResponse to and from a JSON object with title, subtitle and items keys.
 * One shared list adapter handles both decorated-text lists. Items are parsed as a list whose
 * elements go through the adapter Moshi supplies for BundleDiscountItems.
 */
package kr.zalnobex.me.idus.api.model.artist.bundle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import moshi.JsonWriter
import moshi.Types

internal class BundleDiscountResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BundleDiscountResponse>() {
    /**
     * selectName returns 0, 1 or 2 by position here, matching the when branches below, and
     * unlisted keys give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "items")

    // Shared by title and subtitle
    private val listDecoratedStringAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            DecoratedString::class.java
        ),
        emptySet(),
        "bundleDiscountTitle"
    )

    private val itemsAdapter: JsonAdapter<List<BundleDiscountItems>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            BundleDiscountItems::class.java
        ),
        emptySet(),
        "bundleDiscountItems"
    )

    override fun fromJson(reader: JsonReader): BundleDiscountResponse? {
        // A non-object value makes the reader raise an error.
        reader.beginObject()

        var title: List<DecoratedString>? = null
        var subtitle: List<DecoratedString>? = null
        var items: List<BundleDiscountItems>? = null

        while (reader.hasNext()) {
            // Keys may come in any order. A repeated key overwrites the earlier value, and a
            // missing key leaves null.
            when (reader.selectName(options)) {
                -1 -> {
                    // Consumes both the unknown name and its whole value, including any nested
                    // objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = listDecoratedStringAdapter.fromJson(reader)
                1 -> subtitle = listDecoratedStringAdapter.fromJson(reader)
                2 -> items = itemsAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // The local names differ from the property names, so the mapping is done with named
        // arguments.
        return BundleDiscountResponse(
            bundleDiscountTitle = title,
            bundleDiscountSubtitle = subtitle,
            bundleDiscountItems = items
        )
    }

    override fun toJson(writer: JsonWriter, value: BundleDiscountResponse?) {
        // Null input is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("title")
            listDecoratedStringAdapter.toJson(writer, value.bundleDiscountTitle)
            writer.name("subtitle")
            listDecoratedStringAdapter.toJson(writer, value.bundleDiscountSubtitle)
            writer.name("items")
            itemsAdapter.toJson(writer, value.bundleDiscountItems)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BundleDiscountResponse)"
    }

}

/*
 * Reads and writes OrderCancelArtistGroup as a JSON object with the keys artist and bundle_list.
 * Each value goes to an adapter that the supplied Moshi instance provides at construction.
 * fromJson walks the names once, fills locals as names match, skips unknown entries, and builds
 * the group after the closing brace. toJson writes both names in fixed order through the same
 * delegates.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class OrderCancelArtistGroupJsonAdapter(`moshi`: Moshi) :
        JsonAdapter<OrderCancelArtistGroup>() {
    /**
     * selectName returns the position in this list, 0 for artist and 1 for bundle_list, or -1 for
     * any other name. The when branches below rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("artist", "bundle_list")

    private val artistAdapter: JsonAdapter<OrderCancelArtist> =
            moshi.adapter(OrderCancelArtist::class.java, emptySet(), "artist")

    /**
     * newParameterizedType describes List<OrderCancelBundleItem>, so Moshi supplies a list adapter
     * that parses each element as OrderCancelBundleItem.
     */
    private val bundleListAdapter: JsonAdapter<List<OrderCancelBundleItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, OrderCancelBundleItem::class.java),
            emptySet(), "bundleList")

    override fun fromJson(reader: JsonReader): OrderCancelArtistGroup {
        // Both locals start null, so a key missing from the JSON yields a null property rather
        // than an error.
        var artist: OrderCancelArtist? = null
        var bundleList: List<OrderCancelBundleItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key just reassigns the local, so the last value in the object wins.
            when (reader.selectName(options)) {
                0 -> artist = artistAdapter.fromJson(reader)
                1 -> bundleList = bundleListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, which leaves the reader at the next token of any
        // enclosing array or object.
        reader.endObject()
        return OrderCancelArtistGroup(
            artist = artist,
            bundleList = bundleList
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderCancelArtistGroup?) {
        // A null top-level group throws here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("artist")
        artistAdapter.toJson(writer, value.artist)
        writer.name("bundle_list")
        bundleListAdapter.toJson(writer, value.bundleList)
        writer.endObject()
    }

    /**
     * The capacity 44 equals the exact length of the result: 21 characters for the prefix, 22 for
     * the class name, 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("OrderCancelArtistGroup").append(')') }
}

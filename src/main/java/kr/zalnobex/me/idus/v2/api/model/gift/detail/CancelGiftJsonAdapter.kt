/*
 * Converts CancelGift to and from a JSON object. One String adapter serves five fields and a
 * TextBadge adapter serves the badge; both are fetched from Moshi once, at construction. fromJson
 * fills local variables as keys arrive, in any order, and builds the object at the end. A key
 * absent from the input leaves its field null, and a key repeated in the input keeps its last
 * value.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import kr.jalveren.iduscommon.v2.api.model.badge.TextBadge

class CancelGiftJsonAdapter(moshi: Moshi) : JsonAdapter<CancelGift>() {

    /**
     * selectName returns a position in this list; for example "product_price" gives 4, which the
     * when in fromJson maps to productPrice.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "state",
        "badge",
        "product_name",
        "product_image",
        "product_price",
        "artist_name",
    )
    /**
     * The third argument is a field name passed to Moshi's lookup; the same instance is reused for
     * all five string fields.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "state")
    private val textBadgeAdapter: JsonAdapter<TextBadge?> =
        moshi.adapter(TextBadge::class.java, emptySet(), "badge")

    override fun toString(): String {
        // 32 equals the length of the appended text.
        return StringBuilder(32)
            .append("GeneratedJsonAdapter(CancelGift)")
            .toString()
    }

    override fun fromJson(reader: JsonReader): CancelGift {
        var state: String? = null
        var badge: TextBadge? = null
        var productName: String? = null
        var productImage: String? = null
        var productPrice: String? = null
        var artistName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> state = stringAdapter.fromJson(reader)
                1 -> badge = textBadgeAdapter.fromJson(reader)
                2 -> productName = stringAdapter.fromJson(reader)
                3 -> productImage = stringAdapter.fromJson(reader)
                4 -> productPrice = stringAdapter.fromJson(reader)
                5 -> artistName = stringAdapter.fromJson(reader)
                -1 -> {
                    // Keys not found in options return -1; the name and its whole value are
                    // skipped so the loop can move on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CancelGift(
            state = state,
            badge = badge,
            productName = productName,
            productImage = productImage,
            productPrice = productPrice,
            artistName = artistName,
        )
    }

    override fun toJson(writer: JsonWriter, value: CancelGift?) {
        // A null top-level value is refused here, so callers that write nullable values need the
        // nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("badge")
        textBadgeAdapter.toJson(writer, value.badge)
        writer.name("product_name")
        stringAdapter.toJson(writer, value.productName)
        writer.name("product_image")
        stringAdapter.toJson(writer, value.productImage)
        writer.name("product_price")
        stringAdapter.toJson(writer, value.productPrice)
        writer.name("artist_name")
        stringAdapter.toJson(writer, value.artistName)
        writer.endObject()
    }
}

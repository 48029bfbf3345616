/*
 * Converts CancelGift to and from a JSON object with six keys. Five are strings that share one
 * String adapter, and one is a nested TextBadge object. fromJson reads the keys in any order,
 * skips unknown keys, and leaves a field null when its key is missing. toJson calls writer.name
 * for all six keys in the order of the options list.
 */
package kr.zalnobex.me.idus.api.model.gift.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import kr.zalnobex.me.idus.api.model.badge.TextBadge

class CancelGiftJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CancelGift>() {

    /**
     * selectName returns a position in this list, so indices 0 to 5 in fromJson rely on this
     * order; adding a key needs both an entry here and a branch there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "state",
        "badge",
        "product_name",
        "product_image",
        "product_price",
        "artist_name",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "state",
    )

    /**
     * This adapter comes from Moshi, which reads and writes the badge object's inner keys.
     */
    private val textBadgeAdapter: JsonAdapter<TextBadge> = moshi.adapter(
        TextBadge::class.java,
        emptySet(),
        "badge"
    )

    override fun fromJson(reader: JsonReader): CancelGift {
        var state: String? = null
        var badge: TextBadge? = null
        var productName: String? = null
        var productImage: String? = null
        var productPrice: String? = null
        var artistName: String? = null

        reader.beginObject()

        // For example {"state":"x","foo":1} matches state at index 0, sends foo to -1 where its
        // name and value are skipped, and returns the other fields as null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> state = stringAdapter.fromJson(reader)
                1 -> badge = textBadgeAdapter.fromJson(reader)
                2 -> productName = stringAdapter.fromJson(reader)
                3 -> productImage = stringAdapter.fromJson(reader)
                4 -> productPrice = stringAdapter.fromJson(reader)
                5 -> artistName = stringAdapter.fromJson(reader)
                -1 -> {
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
            artistName = artistName
        )
    }

    /**
     * A null CancelGift throws here; callers that need null output wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CancelGift?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("badge")
        textBadgeAdapter.toJson(writer, value_.badge)
        writer.name("product_name")
        stringAdapter.toJson(writer, value_.productName)
        writer.name("product_image")
        stringAdapter.toJson(writer, value_.productImage)
        writer.name("product_price")
        stringAdapter.toJson(writer, value_.productPrice)
        writer.name("artist_name")
        stringAdapter.toJson(writer, value_.artistName)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CancelGift").append(')')
    }
}

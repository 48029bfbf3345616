/*
 * Converts FavoriteArtistManageResponse to and from JSON with the keys state, state_code and item.
 * It delegates the nested item object to the adapter for FavoriteArtistCouponItem. As in the other
 * adapters, fields are collected during the read loop and checked once the object closes, and
 * state is the only required field.
 */
package kr.zalnobex.me.idus.v2.api.model.artist

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.o_2
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class FavoriteArtistManageResponseJsonAdapter(moshi: o_2) : k_2<FavoriteArtistManageResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("state", "state_code", "item")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "state"
    )

    /**
     * The boxed Integer class matches the nullable code property.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "code"
    )

    /**
     * The nested item object is parsed in full by this adapter, including its own required id
     * check.
     */
    private val couponItemAdapter: JsonAdapter<FavoriteArtistCouponItem> = moshi.adapter(
        FavoriteArtistCouponItem::class.java,
        emptySet(),
        "couponItem"
    )

    override fun toString(): String = StringBuilder(50)
        .append("GeneratedJsonAdapter(FavoriteArtistManageResponse)")
        .toString()

    override fun fromJson(reader: JsonReader): FavoriteArtistManageResponse {
        reader.beginObject()

        var state: String? = null
        var stateCode: Int? = null
        var couponItem: FavoriteArtistCouponItem? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // {"state":null} fails here with unexpectedNull, whereas a missing state key fails
                // later when the response is built.
                0 -> state = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("state", "state", reader)

                // The local is named stateCode after the JSON key and is passed to the property
                // code.
                1 -> stateCode = integerAdapter.fromJson(reader)
                2 -> couponItem = couponItemAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // The state value is checked only after endObject, so an absent key throws missingProperty
        // at this point.
        return FavoriteArtistManageResponse(
            state = state
                ?: throw Util.missingProperty("state", "state", reader),
            code = stateCode,
            couponItem = couponItem
        )
    }

    /**
     * All three keys are written in a fixed order even when code or couponItem is null.
     */
    override fun toJson(writer: JsonWriter, value: FavoriteArtistManageResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("state_code")
        integerAdapter.toJson(writer, value.code)
        writer.name("item")
        couponItemAdapter.toJson(writer, value.couponItem)
        writer.endObject()
    }
}

/*
 * Reads and writes LegacyShowroomBannerResponse. The items value goes through the constructor,
 * while state, message and error are assigned as properties after construction. Each of those
 * three has a flag that records whether its key appeared, so only keys present in the JSON replace
 * the values the object starts with. A key present with a JSON null does store null. toJson writes
 * all four keys in a fixed order.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.showroom

import kr.zalnobex.me.idus.improvement.api.data.showroom.LegacyShowroomBannerList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyErrorItem

class LegacyShowroomBannerResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LegacyShowroomBannerResponse>() {

    /**
     * Index 0 feeds the constructor; indices 1 to 3 are set afterwards on the built object.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "state", "message", "error")

    private val nullableLegacyShowroomBannerListAdapter: JsonAdapter<LegacyShowroomBannerList?> =
        moshi.adapter(LegacyShowroomBannerList::class.java, emptySet(), "items")

    /**
     * One String adapter serves both state and message.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "state")

    private val nullableLegacyErrorItemAdapter: JsonAdapter<LegacyErrorItem?> = 
        moshi.adapter(LegacyErrorItem::class.java, emptySet(), "error")

    override fun fromJson(reader: JsonReader): LegacyShowroomBannerResponse {
        var items: LegacyShowroomBannerList? = null
        var state: String? = null
        var message: String? = null
        var error: LegacyErrorItem? = null

        // These flags tell an absent key from one present with a null value, which the nullable
        // locals alone cannot do.
        var stateSet: Boolean = false
        var messageSet: Boolean = false
        var errorSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // items has no flag because it is passed to the constructor, which receives null
                // when the key is missing.
                0 -> {
                    items = nullableLegacyShowroomBannerListAdapter.fromJson(reader)
                }
                1 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    stateSet = true
                }
                2 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }
                3 -> {
                    error = nullableLegacyErrorItemAdapter.fromJson(reader)
                    errorSet = true
                }
            }
        }
        reader.endObject()
        
        // Assignment happens after construction; without the flags, missing keys would overwrite
        // the starting values with null.
        return LegacyShowroomBannerResponse(items = items).apply {
            if (stateSet) this.state = state
            if (messageSet) this.message = message
            if (errorSet) this.error = error
        }
    }

    override fun toJson(writer: JsonWriter, value: LegacyShowroomBannerResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("items")
        nullableLegacyShowroomBannerListAdapter.toJson(writer, value.items)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value.state)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("error")
        nullableLegacyErrorItemAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    /**
     * 50 = 21 for GeneratedJsonAdapter( + 28 for LegacyShowroomBannerResponse + 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(")
            .append("LegacyShowroomBannerResponse")
            .append(')')
    }
}

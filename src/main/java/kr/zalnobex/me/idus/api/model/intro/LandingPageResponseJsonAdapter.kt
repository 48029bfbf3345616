/*
 * Moshi adapter that turns a JSON object with the keys items, state, message and error into a
 * LandingPageResponse and back. fromJson reads the keys in any order and skips unknown ones. It
 * builds the object from the "items" value alone. It then assigns state, message and error
 * afterwards, and only for keys that actually appeared, so an absent key leaves the property as
 * the class set it. toJson writes all four keys on every call, taking "items" from the item
 * property.
 */
package kr.zalnobex.me.idus.api.model.intro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import jsonbind.JsonWriter2
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyErrorItem
import kr.zalnobex.me.idus.v2.api.model.intro.LandingPageInfo

internal class LandingPageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LandingPageResponse>() {
    /**
     * selectName returns the position of a key in this list (0 items, 1 state, 2 message, 3
     * error), so the order here must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "items",
        "state",
        "message",
        "error"
    )
    private val infoAdapter: JsonAdapter<LandingPageInfo> =
        moshi.adapter<LandingPageInfo>(LandingPageInfo::class.java, emptySet(), "item")

    /**
     * A single string adapter serves both state and message, in both directions.
     */
    private val stringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter<kotlin.String?>(
        kotlin.String::class.java, emptySet(), "state"
    )

    private val errorAdapter: JsonAdapter<LegacyErrorItem> =
        moshi.adapter<LegacyErrorItem>(LegacyErrorItem::class.java, emptySet(), "error")

    public override fun fromJson(reader: JsonReader): LandingPageResponse {
        var info: LandingPageInfo? = null
        var state: String? = null

        var message: String? = null
        var error: LegacyErrorItem? = null
        // These flags tell a key sent as null apart from a missing key: {"state":null} sets state
        // to null, while leaving state out keeps the value the constructor gave it.
        var stateSet = false
        var messageSet = false
        var errorSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The info value has no flag because it goes straight to the constructor; without
                // an "items" key it stays null. If a key repeats, the last value wins.
                0 -> info = infoAdapter.fromJson(reader)
                1 -> {
                    state = stringAdapter.fromJson(reader)
                    stateSet = true
                }

                2 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }

                3 -> {
                    error = errorAdapter.fromJson(reader)
                    errorSet = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The three later assignments go to mutable properties, so they happen after construction,
        // inside apply.
        return LandingPageResponse(info).apply {
            if (stateSet) {
                this.state = state
            }
            if (messageSet) {
                this.message = message
            }
            if (errorSet) {
                this.error = error
            }
        }
    }

    /**
     * Every key is written even when its value is null; the null handling then falls to each
     * sub-adapter.
     */
    public override fun toJson(writer: JsonWriter2, value_: LandingPageResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        infoAdapter.toJson(writer, value_.item)
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("message")

        stringAdapter.toJson(writer, value_.message)
        writer.name("error")
        errorAdapter.toJson(writer, value_.error)
        writer.endObject()
    }

    public override fun toString(): kotlin.String = "GeneratedJsonAdapter(LandingPageResponse)"
}
